/*
 * Implements the two accessory actions that the lookup process needs, turning each one into a
 * prompt on the payment accessory through the shared AccessoryPromptModule. Each method combines
 * the caller's separate success and failure listeners into one listener from
 * GenericOperationSuccessFailureListenerFactory and hands it to the module. The caller learns the
 * outcome only through those callbacks, never through a return value.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessListener;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;

import java.math.BigDecimal;

public class PaymentAccessoryActionsImpl implements WrappingLookupTransactionProcess.PaymentAccessoryActions {

    /**
     * The module that renders every prompt; both actions go through it.
     */
    private AccessoryPromptModule helper;

    public PaymentAccessoryActionsImpl(AccessoryPromptModule helper) {
        this.helper = helper;
    }

    @Override
    public void completeAbortedTransaction(PaymentAccessory accessory, Transaction transaction, TransactionType transactionType, GenericOperationSuccessListener<Accessory, LocalizationPrompt> successListener, GenericOperationFailureListener<Accessory> failureListener) {
        // Shows COMPLETED_WITH_STATUS with the merchant-aborted status code. The workflow comes
        // from getWorkflowOrNull. Amount and currency come from the transaction and are null when
        // the transaction is null. The success callback reports the accessory argument rather than
        // the source the module passes back, while a failure forwards that source unchanged.
        helper.showPromptWithCodes(
                accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                        (source, p) -> successListener.onOperationSuccess(accessory, p),
                        (source, e) -> failureListener.onOperationFailure(source, e)
                ),
                LocalizationPrompt.COMPLETED_WITH_STATUS,
                TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED,
                transactionType,
                DefaultTransaction.getWorkflowOrNull(transaction),
                transaction == null ? null : transaction.getAmount(),
                transaction == null ? null : transaction.getCurrency()
        );
    }

    @Override
    public void processPayment(PaymentAccessory accessory, BigDecimal amount, Currency currency, GenericOperationSuccessListener<Accessory, LocalizationPrompt> successListener, GenericOperationFailureListener<Accessory> failureListener) {
        // Shows PROCESSING_TRANSACTION with the given amount and currency, either of which the
        // lookup process may pass as null. Both callbacks forward the module's source unchanged.
        helper.showAmountPrompt(
                accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                        (source, p) -> successListener.onOperationSuccess(source, p),
                        (source, e) -> failureListener.onOperationFailure(source, e)
                ),
                LocalizationPrompt.PROCESSING_TRANSACTION,
                amount,
                currency
        );
    }
}
