package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;

/** The cancelled transaction's identifier, or why it could not be cancelled. */
public interface CancelCallback {
    void success(String transactionIdentifier);

    void failure(String transactionIdentifier, MposError error);
}
