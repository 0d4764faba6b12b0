package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.transactions.Transaction;

import java.util.Locale;

public class AccessoryTransactionRequest {

    private TransactionProcessor2 accessory;

    public AccessoryTransactionRequest(final TransactionProcessor2 accessory) {
        this.accessory = accessory;
    }

    /**
     * Adapts the accessory callback to TransactionLookupListener. Only the error or the transaction is
     * forwarded. The identifier echoed by the accessory and the additional capabilities are not
     * passed on.
     */
    public void requestTransaction(final String identifier, final Locale locale, final TransactionLookupListener listener) {
        this.accessory.retrieveTransactionById(identifier, new AccessoryOperationListener() {
            @Override
            public void failure(final String transactionIdentifier, final MposError error) {
                listener.onError(error);
            }

            @Override
            public void success(final String transactionIdentifier, final Transaction transaction, final AdditionalAccessoryCapabilities additionalAccessoryCapabilities) {
                listener.onTransaction(transaction);
            }
        });
    }

}
