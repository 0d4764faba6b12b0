package io.mpos.transactionprovider;

import io.mpos.errors.MposError;

/** Told when the stored offline configurations are deleted: the error is null on success. */
public interface DeleteStoredConfigurationsListener {
    void onCompleted(MposError error);
}
