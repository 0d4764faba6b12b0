package io.mpos.transactionprovider;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

import java.util.List;

/** A page of transactions, with the query that asked for it, or the error. */
public interface QueryTransactionsListener {
    void onCompleted(FilterParameters filterParameters, boolean sortDescending, int pageIndex, int itemCount, List<Transaction> transactions, MposError error);
}
