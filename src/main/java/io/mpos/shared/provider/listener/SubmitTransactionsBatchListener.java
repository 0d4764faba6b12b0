package io.mpos.shared.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.offline.SubmittedTransaction;

import java.util.List;

/** What became of the submitted offline transactions, and the error that stopped the submission, if any. */
public interface SubmitTransactionsBatchListener {
    void onSubmitTransactionsBatchCompleted(List<SubmittedTransaction> submittedTransactions, MposError error);
}
