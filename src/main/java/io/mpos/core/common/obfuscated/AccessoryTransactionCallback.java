package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.transactions.Transaction;

/** The transaction started on an accessory and what the accessory may do, or why it failed. */
public interface AccessoryTransactionCallback {
    void success(Transaction transaction, AdditionalAccessoryCapabilities capabilities);

    void failure(MposError error);
}
