/*
 * Workflow step for a failed transaction. It first shows a generic error prompt with the amount
 * and currency, then marks the transaction as awaiting completion and runs the completion
 * operation, and finally shows a completed-with-status prompt built from the status code, type,
 * workflow, amount and currency. Each stage starts only from the success callback of the stage
 * before it. A profiler measurement in the TRANSACTION_PROCESSING_ERROR category is opened in
 * execute and closed by the overridden notifyError or notifyCompleted.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionState;

public class DisplayErrorStep extends AbstractPaymentWorkflowFragment {

    private AccessoryPromptModule promptDispatcher;
    private AccessoryTransactionRequest completionOperation;

    public DisplayErrorStep(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, WorkflowFragmentListener fragmentListener, AccessoryPromptModule promptDispatcher, Profiler profiler, AccessoryTransactionRequest completionOperation) {
        super(transaction, workflow, fragmentListener, profiler);
        this.promptDispatcher = promptDispatcher;
        this.completionOperation = completionOperation;
    }

    private void showError() {
        // Each of the three stages rechecks the ABORT decision, so an abort between prompts stops
        // the chain before the next accessory call.
        if (state == ContinueAbortDecision.ABORT) {
            return;
        }
        AbstractPaymentAccessory paymentAccessory = transaction.getAccessory();

        // If the error prompt cannot be shown, the error goes to notifyError and the completion
        // operation never runs.
        promptDispatcher.showAmountPrompt(paymentAccessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((promptAccessory, prompt) -> awaitCompletion(), (promptAccessory, error) -> notifyError(error)), LocalizationPrompt.GENERIC_ERROR, transaction.getAmount(), transaction.getCurrency());
    }

    private void awaitCompletion() {
        if (state == ContinueAbortDecision.ABORT) {
            return;
        }
        this.transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);

        runAndNotify(completionOperation, new ResultCallback() {
            @Override
            public void onFailure(MposError error) {
                notifyError(error);
            }

            @Override
            public void onSuccess(Object result) {
                complete();
            }

            public void complete() {
                showCompletedStatus();
            }
        });
    }

    private void showCompletedStatus() {
        if (state == ContinueAbortDecision.ABORT) {
            return;
        }
        AbstractPaymentAccessory paymentAccessory = transaction.getAccessory();
        // Both the success and the failure callback of the final prompt update the idle screen
        // timer and complete the step, so a failed status prompt never becomes a step error.
        promptDispatcher.showPromptWithCodes(paymentAccessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((promptAccessory, prompt) -> {
                    updateIdleScreenTimer();
                    notifyCompleted();
                },
                (promptAccessory, error) -> {
                    updateIdleScreenTimer();
                    notifyCompleted();
                }), LocalizationPrompt.COMPLETED_WITH_STATUS, transaction.getStatusDetails().getCode(), transaction.getType(), transaction.getWorkflow(), transaction.getAmount(), transaction.getCurrency());
    }

    @Override
    public void execute() {
        // The measurement opened here is ended in whichever notify override runs.
        this.getProfiler().beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ERROR, "transaction error");
        showError();
    }

    @Override
    protected void notifyError(MposError error) {
        // The measurement is ended with the error before delegating, so the error path closes it
        // as well.
        this.getProfiler().endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_ERROR, this.getProfiler().createTransactionMessage("transaction processing finished", error, transaction));
        super.notifyError(error);
    }

    @Override
    protected void notifyCompleted() {
        this.getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ERROR, this.getProfiler().createTransactionMessage("transaction processing finished", transaction));
        super.notifyCompleted();
    }
}
