/*
 * Asks for the shopper's identification during a payment. execute moves the transaction to
 * AWAITING_IDENTIFICATION and shows an amount prompt. Once the prompt succeeds, the owning
 * workflow is asked for a CUSTOMER_IDENTIFICATION action, and the verified flag from the matching
 * action response is passed to the result listener. A prompt failure goes to notifyError instead.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.actionresponse.TransactionActionCustomerIdentificationResponse;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

public class CustomerIdentificationStep extends AbstractPaymentWorkflowFragment {

    /**
     * Receives true or false from the identification response; when null, the result is dropped.
     */
    private final BooleanResultListener resultListener;
    private AccessoryPromptModule prompter;

    /**
     * The result listener is kept here; the fragment listener goes to the superclass.
     */
    public CustomerIdentificationStep(final DefaultTransaction transaction, final AbstractPaymentWorkflow wrapper, final BooleanResultListener resultListener, final WorkflowFragmentListener fragmentListener, final AccessoryPromptModule workflowHelper, final Profiler profiler) {
        super(transaction, wrapper, fragmentListener, profiler);
        this.resultListener = resultListener;
        this.prompter = workflowHelper;
    }

    private void handleIdentificationResponse(final TransactionAction action, final TransactionActionResponse response) {
        if (this.state == ContinueAbortDecision.ABORT) {
            return;
        }

        if (action != TransactionAction.CUSTOMER_IDENTIFICATION) {
            return;
        }

        if (!(response instanceof TransactionActionCustomerIdentificationResponse)) {
            return;
        }

        // A false isVerified is still delivered as a success carrying false, not as an error.
        this.notifyVerified(((TransactionActionCustomerIdentificationResponse) response).isVerified());
    }
    private void requestIdentification() {
        if (this.state == ContinueAbortDecision.ABORT) {
            return;
        }

        this.transaction.propagateStateChange(TransactionState.AWAITING_IDENTIFICATION);

        AbstractPaymentAccessory paymentAccessory = this.transaction.getAccessory();
        // With quick chip on and the card still in the reader, the shopper is also told to remove
        // the card. For example, with quick chip off the prompt is PROVIDE_IDENTIFICATION whether
        // or not a card is present.
        LocalizationPrompt prompt = (isQuickChipEnabled() && this.transaction.getAccessory().isCardPresent()) ? LocalizationPrompt.REMOVE_CARD_WITH_IDENTIFICATION
                : LocalizationPrompt.PROVIDE_IDENTIFICATION;

        // The action request waits for the prompt's success callback, so the shopper sees the
        // amount before the workflow is asked for identification.
        this.prompter.showAmountPrompt(
                paymentAccessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((accessory, promptString) -> this.requestIdentificationAction(),
                        (accessory, error) -> {
                    this.notifyError(error);
                }),
                prompt,
                this.transaction.getAmount(), this.transaction.getCurrency());
    }

    private void requestIdentificationAction() {
        // Checked again because the prompt callback can come after an abort.
        if (this.state == ContinueAbortDecision.ABORT) {
            return;
        }

        this.getWorkflow().requestAction(TransactionAction.CUSTOMER_IDENTIFICATION, null);
    }

    @Override
    public void execute() {
        this.requestIdentification();
    }

    @Override
    public void onActionResponse(final TransactionAction action, final TransactionActionResponse response) {
        this.handleIdentificationResponse(action, response);
    }

    /**
     * Public, so it can be called outside the action-response path; it too does nothing after an
     * abort.
     */
    public void notifyVerified(boolean verified) {
        if (this.state == ContinueAbortDecision.ABORT) {
            return;
        }

        if (this.resultListener != null) {
            this.resultListener.success(verified);
        }
    }

}
