/*
 * Carries the transaction, the state it reached and an abortable flag, all final and set once by
 * the constructor, so a subscriber on another thread sees exactly the values that were posted.
 */
package io.mpos.shared.events.providercomponent;

import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;

/** A transaction's state changed, or whether it can still be aborted. */
public class TransactionStateChangedBusEvent {
    private final Transaction transaction;
    private final TransactionState state;
    private final boolean abortable;

    public TransactionStateChangedBusEvent(Transaction transaction, TransactionState state, boolean abortable) {
        this.transaction = transaction;
        this.state = state;
        this.abortable = abortable;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public TransactionState getState() {
        return state;
    }

    public boolean isAbortable() {
        return abortable;
    }
}
