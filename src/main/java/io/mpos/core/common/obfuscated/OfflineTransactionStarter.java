/*
 * Takes a transaction the workflow has built and stamps it with a new identifier, offline mode and
 * ACCEPTED status. It then inserts the transaction into storage while holding the data access. The
 * changes are made on the passed object itself, so the caller's reference sees them before the
 * insert finishes. On success that same object comes back through the callback, and
 * OfflineTransactionUpdater later stores its final state.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.DefaultTransactionStatusDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;

/**
 * Starts an offline transaction: it gets its identifier here and is stored ACCEPTED (the backend
 * authorizes it when the batch is submitted); the workflow then finalizes it.
 */
public class OfflineTransactionStarter {
    private final Transaction transaction;
    private final ProviderMode providerMode;
    private final TransactionStorage storage;
    private final DataAccess dataAccess;
    private final ResultCallback callback;

    public OfflineTransactionStarter(Transaction transaction, ProviderMode providerMode, TransactionStorage storage, DataAccess dataAccess, ResultCallback callback) {
        this.transaction = transaction;
        this.providerMode = providerMode;
        this.storage = storage;
        this.dataAccess = dataAccess;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void execute() {
        // The cast expects a DefaultTransaction; any other Transaction implementation fails here
        // with a ClassCastException before anything is stored.
        DefaultTransaction started = (DefaultTransaction) transaction;
        started.setIdentifier(new IdGenerator().nextId());
        started.setMode(TransactionMode.OFFLINE);
        started.setStatus(TransactionStatus.ACCEPTED);
        started.setStatusDetails(new DefaultTransactionStatusDetails(TransactionStatusDetailsCodes.ACCEPTED, "", ""));
        dataAccess.acquire();
        storage.insertTransaction(started, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Released before the callback in both branches, as in the other offline storage
                // tasks.
                dataAccess.release();
                callback.onSuccess(started);
            }

            @Override
            public void onFailure(MposError error) {
                dataAccess.release();
                callback.onFailure(error);
            }
        });
    }
}
