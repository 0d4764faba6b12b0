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

/** The lookup wrapper's reader screens, shown through the prompt module: processing, and the merchant's abort. */
public class PromptPaymentAccessoryActions implements WrappingLookupTransactionProcess.PaymentAccessoryActions {
    private final AccessoryPromptModule promptModule;

    public PromptPaymentAccessoryActions(AccessoryPromptModule promptModule) {
        this.promptModule = promptModule;
    }

    @Override
    public void completeAbortedTransaction(PaymentAccessory accessory, Transaction transaction, TransactionType transactionType,
                                           GenericOperationSuccessListener<Accessory, LocalizationPrompt> successListener,
                                           GenericOperationFailureListener<Accessory> failureListener) {
        promptModule.showPromptWithCodes(accessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(successListener, failureListener),
                LocalizationPrompt.COMPLETED_WITH_STATUS, TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED, transactionType,
                DefaultTransaction.getWorkflowOrNull(transaction), transaction == null ? null : transaction.getAmount(), transaction == null ? null : transaction.getCurrency());
    }

    @Override
    public void processPayment(PaymentAccessory accessory, BigDecimal amount, Currency currency,
                               GenericOperationSuccessListener<Accessory, LocalizationPrompt> successListener,
                               GenericOperationFailureListener<Accessory> failureListener) {
        promptModule.showAmountPrompt(accessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(successListener, failureListener),
                LocalizationPrompt.PROCESSING_TRANSACTION, amount, currency);
    }
}
