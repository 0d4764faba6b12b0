package io.mpos.core.common.obfuscated;

import io.mpos.provider.Provider;
import io.mpos.transactionprovider.FilterParameters;

/**
 * Queries the merchant's transactions at the backend: a page of them, one by identifier, or a
 * cancellation. Each answers once through its callback.
 */
public abstract class BaseTransactionQueryProcessor {

    protected final Provider provider;

    public BaseTransactionQueryProcessor(Provider provider) {
        this.provider = provider;
    }

    public abstract void listTransactions(FilterParameters filters, boolean sortSense, int page, int pageSize, TransactionListCallback callback);

    public abstract void getTransactionWithAccessory(String transactionIdentifier, String accessoryName, AccessoryOperationListener callback);

    public abstract void cancelTransaction(String transactionIdentifier, String accessoryName, CancelCallback callback);
}
