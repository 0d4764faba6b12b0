package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

/** The transaction the backend answered with, or why the call failed. */
public interface ProcessTransactionCallback {
    void success(Transaction transaction);

    void failure(MposError error);
}
