package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.transactions.Transaction;

/** The transaction (or terminal) answered for the identifier asked for, or why it failed. */
public interface AccessoryOperationListener {
    void success(String identifier, Transaction transaction, AdditionalAccessoryCapabilities capabilities);

    void failure(String identifier, MposError error);
}
