/*
 * Wraps one paged storage query in the data access. The data access is acquired before the query
 * and released in whichever storage callback fires, and only then is the caller's callback
 * invoked.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

import java.util.List;

/**
 * Loads a page of the stored offline transactions (offset entries skipped, newest first) under the
 * data access, and hands it to the callback.
 */
public class OfflineTransactionListLoader {
    private final TransactionStorage storage;
    private final int offset;
    private final int limit;
    private final boolean detailed;
    private final DataAccess dataAccess;
    private final ResultCallback callback;

    public OfflineTransactionListLoader(TransactionStorage storage, int offset, int limit, boolean detailed, DataAccess dataAccess, ResultCallback callback) {
        this.storage = storage;
        this.offset = offset;
        this.limit = limit;
        this.detailed = detailed;
        this.dataAccess = dataAccess;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void execute() {
        // Acquired before the query starts, so the storage stays held for the whole asynchronous
        // query.
        dataAccess.acquire();
        storage.queryTransactions(offset, limit, detailed, new ResultCallback<List<Transaction>>() {
            @Override
            public void onSuccess(List<Transaction> transactions) {
                // Released before the caller hears back, so a caller that starts another storage
                // task from its callback finds the data access free.
                dataAccess.release();
                callback.onSuccess(transactions);
            }

            @Override
            public void onFailure(MposError error) {
                dataAccess.release();
                callback.onFailure(error);
            }
        });
    }
}
