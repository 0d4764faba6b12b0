/*
 * Lets the shopper choose credit or debit on the payment accessory itself. The step sets the
 * transaction state to AWAITING_CREDIT_DEBIT_SELECTION, shows a waiting prompt, and asks the
 * accessory's interaction module for the choice. The listener then maps a shopper abort to the
 * ABORTED_SHOPPER_ABORTED status details, an error to notifyFailure, and a DEBIT result to
 * notifyDebitSelected, with any other result counted as credit.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.InteractionCreditDebitSelectionListener;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.actionresponse.TransactionActionCreditDebitSelectionResponse;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatusDetailsCodes;

public class CreditDebitSelectionStep extends CallbackTransactionStep {

    private AccessoryPromptModule prompter;

    public CreditDebitSelectionStep(final DefaultTransaction transaction, final WorkflowCallbacks callbacks, final AccessoryPromptModule workflowHelper) {
        super(transaction, callbacks);
        this.prompter = workflowHelper;
    }

    private void requestCreditDebitSelection() {
        if (this.state == ContinueAbortDecision.ABORT) {
            return;
        }

        PaymentAccessory paymentAccessory = this.transaction.getAccessory();

        this.transaction.propagateStateChange(TransactionState.AWAITING_CREDIT_DEBIT_SELECTION);

        // The selection request is issued right after this call returns, not from any callback of
        // it.
        this.prompter.showWorkflowPrompt(paymentAccessory, LocalizationPrompt.WAITING_FOR_CREDIT_DEBIT_SELECTION, null, this.transaction.getType());

        InteractionCreditDebitSelectionListener listener = new InteractionCreditDebitSelectionListener() {

            @Override
            public void aborted(final Accessory accessory) {
                CreditDebitSelectionStep.this.notifyStatusDetails(TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED);
            }

            @Override
            public void failure(final Accessory accessory, final MposError error) {
                CreditDebitSelectionStep.this.notifyFailure(error);
            }

            @Override
            public void success(final Accessory accessory, final TransactionActionCreditDebitSelectionResponse.Type type) {
                // Any type other than DEBIT, including null, is treated as credit.
                if (type == TransactionActionCreditDebitSelectionResponse.Type.DEBIT) {
                    CreditDebitSelectionStep.this.notifyDebitSelected();
                } else {
                    CreditDebitSelectionStep.this.notifyCreditSelected();
                }
            }

        };
        // Every outcome is reported only through the listener; this method returns right after
        // sending the request.
        paymentAccessory.getInteractionModule().requestCreditDebitSelection(listener);
    }

    @Override
    public void execute() {
        this.requestCreditDebitSelection();
    }

}
