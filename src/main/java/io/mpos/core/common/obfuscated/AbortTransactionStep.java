/*
 * Asks the provider to abort one transaction and reports the outcome once through a
 * CompletionListener. abort marks the step started, stores the callback, registers the inner
 * TransactionListener on the provider and only then calls abortTransaction, so events raised from
 * that call find both in place. An abort success or an aborted event yields a SUCCESS result
 * carrying the transaction. An abort failure or a general transaction failure yields a FAILED
 * result carrying the error. Either path tears down first, removing the provider listener and
 * clearing the started flag, and then runs the callback.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

public class AbortTransactionStep extends AbstractProcessStep {

    private final Provider provider;
    private CompletionListener<AbortTransactionResult> callback;

    /**
     * Approval, decline and action-required events are ignored, so only abort outcomes and
     * transaction failures end this step.
     */
    private final TransactionListener transactionListener = new TransactionListener() {

        @Override
        public void onTransactionAbortFailure(Transaction transaction, MposError error) {
            handleAbortFailed(transaction, error);
        }

        @Override
        public void onTransactionAbortSuccess(Transaction transaction) {
            handleAborted(transaction);
        }

        @Override
        public void onTransactionAborted(Transaction transaction) {
            handleAborted(transaction);
        }

        @Override
        public void onTransactionActionRequired(Transaction transaction, TransactionAction transactionAction, TransactionActionSupport transactionActionSupport) {
            // nothing to do here
        }

        @Override
        public void onTransactionApproved(Transaction transaction) {
            // nothing to do here
        }

        @Override
        public void onTransactionDeclined(Transaction transaction) {
            // nothing to do here
        }

        @Override
        public void onTransactionFailure(Transaction transaction, MposError error) {
            handleAbortFailed(transaction, error);
        }

    };

    public AbortTransactionStep(Provider provider, ProcessContext processContext) {
        super("AbortTransactionStep", processContext);
        this.provider = provider;
    }

    /**
     * Teardown runs before the callback, so the provider listener is already removed and the
     * started flag cleared if the callback starts this step again.
     */
    private void handleAborted(Transaction transaction) {
        logger.transactionStatus("completedSuccess", transaction);
        teardown();
        this.callback.completed(new AbortTransactionResult(ProcessResultCode.SUCCESS, transaction));
    }

    private void handleAbortFailed(Transaction transaction, MposError error) {
        logger.transactionError("completedFailed", transaction, error);
        teardown();
        this.callback.completed(new AbortTransactionResult(ProcessResultCode.FAILED, error));
    }

    @Override
    protected void teardown() {
        super.teardown();
        provider.removeTransactionListener(this.transactionListener);
    }

    /**
     * start throws MposRuntimeException with INTERNAL_INCONSISTENCY if this step is already
     * running. The callback is stored before the listener is added, so a handler triggered by
     * abortTransaction never sees a null callback.
     */
    public void abort(Transaction transaction, AbortReason reason, CompletionListener<AbortTransactionResult> callback) {
        super.start();
        this.callback = callback;
        this.provider.addTransactionListener(this.transactionListener);
        this.provider.abortTransaction(transaction, reason);
    }

    @Override
    public String toString() {
        return "AbortTransactionStep{" +
                "provider=" + provider +
                ", listener=" + callback +
                ", transactionListener=" + transactionListener +
                '}';
    }

    /**
     * Only one of the two payloads is filled in. The error constructor leaves transaction null,
     * and the transaction constructor does not set error.
     */
    public static class AbortTransactionResult extends StepResult {

        private Transaction transaction;

        public AbortTransactionResult(ProcessResultCode status, MposError error) {
            this.status = status;
            this.error = error;
        }

        public AbortTransactionResult(ProcessResultCode status, Transaction transaction) {
            this.status = status;
            this.transaction = transaction;
        }

    }
}
