package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

/** The transaction the backend answered with, or the local one (may be null) and why the call failed. */
public interface AccountTransactionCallback {
    void success(Transaction transaction);

    void failure(Transaction transaction, MposError error);
}
