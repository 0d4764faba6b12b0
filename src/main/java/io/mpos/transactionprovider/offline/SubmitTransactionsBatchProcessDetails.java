package io.mpos.transactionprovider.offline;

import io.mpos.errors.MposError;
import io.mpos.transactions.offline.SubmittedTransaction;

import java.util.List;

/** The outcome of an offline batch submission: all transactions, and each of its three parts. */
public interface SubmitTransactionsBatchProcessDetails {
    List<SubmittedTransaction> getAllTransactions();

    MposError getError();

    List<SubmittedTransaction> getFailedTransactions();

    List<SubmittedTransaction> getSuccessfulTransactions();

    List<SubmittedTransaction> getTransactionsPendingManualReview();
}
