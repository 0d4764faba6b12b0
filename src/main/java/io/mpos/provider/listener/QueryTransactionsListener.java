/*
 * Callbacks for a transaction query. Both echo the filter, sort order, page index and item count,
 * so the listener can tell which query answered.
 */
package io.mpos.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactions.Transaction;

import java.util.List;

/** Hears every transaction query. */
public interface QueryTransactionsListener {
    void onQueryTransactionsSuccess(FilterParameters filterParameters, boolean sortDescending, int pageIndex, int itemCount, List<Transaction> transactions);

    void onQueryTransactionsFailure(FilterParameters filterParameters, boolean sortDescending, int pageIndex, int itemCount, MposError error);
}
