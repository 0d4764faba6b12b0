package io.mpos.core.common.obfuscated;

/**
 * Offline, a transaction's status is the one stored: the transaction is read back from the store.
 */
public class OfflineTransactionStatusUpdater {
    private final OfflineTransactionLookup lookup;

    public OfflineTransactionStatusUpdater(io.mpos.transactions.Transaction transaction, TransactionStorage storage, DataAccess dataAccess, ResultCallback callback) {
        this.lookup = new OfflineTransactionLookup(transaction.getIdentifier(), storage, dataAccess, callback);
    }

    public void execute() {
        lookup.execute();
    }
}
