/*
 * Writes the finalized transaction over its stored record while holding the data access, then
 * returns the same object to the callback, or the storage error if the update fails. It calls
 * update, not insert, so it relies on the record that OfflineTransactionStarter inserted.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

/**
 * Stores the transaction as the workflow finalized it (its status, details and payment details),
 * in place of the one stored at the start.
 */
public class OfflineTransactionUpdater {
    private final Transaction transaction;
    private final TransactionStorage storage;
    private final DataAccess dataAccess;
    private final ResultCallback callback;

    public OfflineTransactionUpdater(Transaction transaction, TransactionStorage storage, DataAccess dataAccess, ResultCallback callback) {
        this.transaction = transaction;
        this.storage = storage;
        this.dataAccess = dataAccess;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void execute() {
        dataAccess.acquire();
        storage.updateTransaction(transaction, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Released before the callback, matching the other offline storage tasks.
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
