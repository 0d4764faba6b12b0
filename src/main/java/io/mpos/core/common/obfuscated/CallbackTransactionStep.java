/*
 * Base for workflow steps that report their outcome to WorkflowCallbacks. Each notify method first
 * drops the report when the inherited state is ABORT, so replies that arrive after an abort reach
 * no one, and then skips it when no callbacks were given.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;

public abstract class CallbackTransactionStep extends AbstractWorkflowStep {

    // ***************** Fields ***************** //
    private WorkflowCallbacks callbacks;

    protected DefaultTransaction transaction;

    public CallbackTransactionStep(final DefaultTransaction transaction, final WorkflowCallbacks callbacks) {
        this.transaction = transaction;
        this.callbacks = callbacks;
    }

    protected void notifyFailure(final MposError mposError) {
        if (this.state == ContinueAbortDecision.ABORT) {
            return;
        }

        if (this.callbacks != null) {
            this.callbacks.onFailure(mposError);
        }
    }

    protected void notifyStatusDetails(final TransactionStatusDetailsCodes statusDetails) {
        if (this.state == ContinueAbortDecision.ABORT) {
            return;
        }

        if (this.callbacks != null) {
            this.callbacks.onStatusDetails(statusDetails);
        }
    }

    /**
     * A credit choice is reported as onSuccess.
     */
    protected void notifyCreditSelected() {
        if (this.state == ContinueAbortDecision.ABORT) {
            return;
        }

        if (this.callbacks != null) {
            this.callbacks.onSuccess();
        }
    }

    /**
     * A debit choice is reported as onDismiss; callers tell the two choices apart only by which
     * callback fires.
     */
    protected void notifyDebitSelected() {
        if (this.state == ContinueAbortDecision.ABORT) {
            return;
        }

        if (this.callbacks != null) {
            this.callbacks.onDismiss();
        }
    }

}
