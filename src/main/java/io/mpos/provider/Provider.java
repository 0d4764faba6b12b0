/*
 * Declares the SDK's transaction engine. A caller starts a transaction on an accessory, may abort
 * it with or without a reason, can disconnect the accessory, and asks for incremental
 * authorisations by parameters. None of these returns a result, so outcomes reach the listeners
 * registered through the add and remove pairs.
 */
package io.mpos.provider;

import io.mpos.provider.listener.IncrementalAuthorizationTransactionListener;
import io.mpos.transactions.parameters.TransactionParameters;
import io.mpos.accessories.Accessory;
import io.mpos.provider.listener.AccessoryConnectionStateListener;
import io.mpos.provider.listener.ProviderComponentListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;

/** The SDK's transaction engine: starts and aborts transactions on accessories and tells its listeners. */
public interface Provider {
    /**
     * The transaction's end is reported through TransactionListener callbacks, not a return value.
     */
    void startTransaction(Transaction transaction, Accessory accessory);

    void abortTransaction(Transaction transaction);

    void abortTransaction(Transaction transaction, AbortReason reason);

    void disconnectFromAccessory(Accessory accessory);

    /** Authorises a further amount on the pre-authorised transaction the parameters reference. */
    void incrementalAuthorizationTransaction(TransactionParameters parameters);

    /**
     * Its callbacks carry the referenced transaction identifier, which
     * DefaultIncrementalAuthorizationTransactionListener compares with its own parameters before
     * acting.
     */
    void addIncrementalAuthorizationTransactionListener(IncrementalAuthorizationTransactionListener listener);

    void removeIncrementalAuthorizationTransactionListener(IncrementalAuthorizationTransactionListener listener);

    void addTransactionListener(TransactionListener listener);

    void removeTransactionListener(TransactionListener listener);

    void addProviderComponentListener(ProviderComponentListener listener);

    void removeProviderComponentListener(ProviderComponentListener listener);

    void addAccessoryConnectionStateListener(AccessoryConnectionStateListener listener);

    void removeAccessoryConnectionStateListener(AccessoryConnectionStateListener listener);
}
