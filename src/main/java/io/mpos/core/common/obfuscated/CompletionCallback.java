package io.mpos.core.common.obfuscated;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;

/**
 * Shows the end of a card transaction on the accessory: onApproved runs for an approved
 * transaction, onApprovalFailure for any other outcome, onCompletionFailure when the display fails.
 * It shows the payment's other prompts as its PaymentTextDisplayer does.
 */
public interface CompletionCallback extends PaymentTextDisplayer {

    void awaitCompletion(PaymentAccessory paymentAccessory, DefaultTransaction transaction, Runnable onApproved,
                         GenericOperationFailureListener<Void> onApprovalFailure,
                         GenericOperationFailureListener<TransactionStatusDetailsCodes> onCompletionFailure);
}
