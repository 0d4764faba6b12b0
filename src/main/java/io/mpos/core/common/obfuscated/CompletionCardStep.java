/*
 * Shows the completed-with-status prompt on the payment accessory, then reports the outcome
 * through one of three callbacks. When the prompt succeeds, the transaction's status decides:
 * APPROVED runs onApprovedCallback, and any other status passes the transaction's error to
 * onApprovalFailureListener. When the prompt itself fails, onCompletionFailureListener receives
 * ERROR_TERMINAL_ERROR with the prompt's error.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;

public class CompletionCardStep extends CardStep implements CompletionCallback {

    @Override
    public void awaitCompletion(PaymentAccessory paymentAccessory, DefaultTransaction transaction, Runnable onApprovedCallback, GenericOperationFailureListener<Void> onApprovalFailureListener, GenericOperationFailureListener<TransactionStatusDetailsCodes> onCompletionFailureListener) {
        promptModule.showPromptWithCodes(
                paymentAccessory, 
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                        (a, v) -> {
                            // The status is read when the prompt's success callback fires, not
                            // when awaitCompletion is called, so a status change made while the
                            // prompt is on screen is seen here.
                            if (transaction.getStatus() == TransactionStatus.APPROVED) {
                                onApprovedCallback.run();
                            } else {
                                onApprovalFailureListener.onOperationFailure(null, transaction.getError());
                            }
                        }, 
                        (a, error) -> {
                            // Every prompt failure maps to ERROR_TERMINAL_ERROR, whatever the
                            // error's type; the original error is passed along unchanged as the
                            // second argument.
                            onCompletionFailureListener.onOperationFailure(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
                        }
                ), 
                LocalizationPrompt.COMPLETED_WITH_STATUS, 
                transaction.getStatusDetails().getCode(),
                transaction.getType(),
                transaction.getWorkflow(),
                transaction.getAmount(),
                transaction.getCurrency());
    }
}
