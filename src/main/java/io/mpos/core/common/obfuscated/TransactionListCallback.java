package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;
import io.mpos.transactionprovider.FilterParameters;

import java.util.List;

/** One page of the merchant's transactions for the filter, or why it could not be listed. */
public interface TransactionListCallback {
    void success(FilterParameters filters, boolean sortSense, int page, int pageSize, List<Transaction> transactions);

    void failure(FilterParameters filters, boolean sortSense, int page, int pageSize, MposError error);
}
