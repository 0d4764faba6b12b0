/*
 * Workflow step that marks the transaction as awaiting completion and then runs the accessory
 * operation given to its constructor, finishing the step on success and passing the error on
 * through notifyError on failure.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionState;

public class AwaitCompletionStep extends AbstractPaymentWorkflowFragment {

    private AccessoryTransactionRequest operation;

    public AwaitCompletionStep(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, WorkflowFragmentListener fragmentListener, Profiler profiler, AccessoryTransactionRequest operation) {
        super(transaction, workflow, fragmentListener, profiler);
        this.operation = operation;
    }

    private void awaitOperation() {
        if (state == ContinueAbortDecision.ABORT) {
            return;
        }
        // The state change is propagated before the operation runs, so listeners see
        // AWAITING_COMPLETION while it is pending; an ABORT decision skips both.
        this.transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);

        runAndNotify(operation, new ResultCallback() {
            @Override
            public void onFailure(MposError error) {
                notifyError(error);
            }

            @Override
            public void onSuccess(Object result) {
                complete();
            }

            public void complete() {
                notifyCompleted();
            }
        });
    }

    @Override
    public void execute() {
        awaitOperation();
    }

}
