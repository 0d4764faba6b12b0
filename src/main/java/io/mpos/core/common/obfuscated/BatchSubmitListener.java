package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactions.offline.SubmittedTransaction;

import java.util.List;

/** What became of each transaction of a submitted batch, or why the batch failed. */
public interface BatchSubmitListener {
    void success(List<SubmittedTransaction> submittedTransactions);

    void failure(MposError error);
}
