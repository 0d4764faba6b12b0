/*
 * Reads one stored transaction by identifier and holds the data access from before the query until
 * the result comes back. It then passes on the transaction or the storage error.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

/**
 * Looks one stored offline transaction up, in full, under the data access, and hands it to the
 * callback.
 */
public class OfflineTransactionLookup {
    private final String identifier;
    private final TransactionStorage storage;
    private final DataAccess dataAccess;
    private final ResultCallback callback;

    public OfflineTransactionLookup(String identifier, TransactionStorage storage, DataAccess dataAccess, ResultCallback callback) {
        this.identifier = identifier;
        this.storage = storage;
        this.dataAccess = dataAccess;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void execute() {
        dataAccess.acquire();
        // The identifier is the one given at construction; OfflineTransactionStatusUpdater passes
        // the transaction's own identifier here.
        storage.lookupTransaction(identifier, true, new ResultCallback<Transaction>() {
            @Override
            public void onSuccess(Transaction transaction) {
                // Release comes first in both branches, so the data access is free again before
                // the caller acts on the result.
                dataAccess.release();
                callback.onSuccess(transaction);
            }

            @Override
            public void onFailure(MposError error) {
                dataAccess.release();
                callback.onFailure(error);
            }
        });
    }
}
