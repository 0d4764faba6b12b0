/*
 * Builds a refund for the parameters' amount and currency, gives it a fresh identifier and offline
 * mode, marks it APPROVED and inserts it into storage while holding the data access. On success
 * the callback gets the same refund object that was stored. On failure it gets only the storage
 * error, not the refund.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters;

/**
 * An offline refund: stored as its own APPROVED offline transaction of type REFUND, submitted with
 * the next batch.
 */
public class OfflineTransactionRefunder {
    private final TransactionParameters parameters;
    private final TransactionStorage storage;
    private final DataAccess dataAccess;
    private final ResultCallback callback;

    public OfflineTransactionRefunder(TransactionParameters parameters, TransactionStorage storage, DataAccess dataAccess, ResultCallback callback) {
        this.parameters = parameters;
        this.storage = storage;
        this.dataAccess = dataAccess;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void execute() {
        DefaultTransaction refund = new DefaultTransaction(parameters.getAmount(), parameters.getCurrency(), TransactionType.REFUND);
        refund.setIdentifier(new IdGenerator().nextId());
        refund.setMode(TransactionMode.OFFLINE);
        refund.setSubject(parameters.getSubject());
        refund.setCustomIdentifier(parameters.getCustomIdentifier());
        // The status is set before the insert, so the stored record already carries APPROVED
        // instead of the ACCEPTED that OfflineTransactionStarter stores.
        refund.setStatus(TransactionStatus.APPROVED);
        dataAccess.acquire();
        storage.insertTransaction(refund, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The data access is released before either callback, so storage work the caller
                // starts from its callback is not held up.
                dataAccess.release();
                callback.onSuccess(refund);
            }

            @Override
            public void onFailure(MposError error) {
                dataAccess.release();
                callback.onFailure(error);
            }
        });
    }
}
