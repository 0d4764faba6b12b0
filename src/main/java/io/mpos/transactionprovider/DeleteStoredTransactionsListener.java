package io.mpos.transactionprovider;

import io.mpos.errors.MposError;

/** Told when the stored offline transactions are deleted: the error is null on success. */
public interface DeleteStoredTransactionsListener {
    void onCompleted(MposError error);
}
