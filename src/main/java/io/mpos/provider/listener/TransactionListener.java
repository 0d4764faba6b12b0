/*
 * Callbacks for a started transaction's outcomes: approved, declined, aborted or failed, the
 * result of an abort request, and an action the transaction needs from the app.
 */
package io.mpos.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

/** Hears how transactions started on the provider end. */
public interface TransactionListener {
    void onTransactionApproved(Transaction transaction);

    void onTransactionDeclined(Transaction transaction);

    void onTransactionAborted(Transaction transaction);

    void onTransactionFailure(Transaction transaction, MposError error);

    void onTransactionAbortSuccess(Transaction transaction);

    void onTransactionAbortFailure(Transaction transaction, MposError error);

    /**
     * The required action comes with a support object alongside it.
     */
    void onTransactionActionRequired(Transaction transaction, TransactionAction action, TransactionActionSupport support);
}
