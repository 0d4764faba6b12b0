/*
 * Sends payment workflow messages to an accessory. PIN entry text is posted as an event on the
 * shared bus. Completion, processing and remove-card messages go to the injected prompt module as
 * localized prompts. Most show methods take the status code, workflow, amount and currency from
 * the given transaction and pass them to showPromptWithCodes with a prompt key; showProcessing
 * takes its values from its arguments, and showProcessingForAccessory sends the prompt alone.
 * Every show method merges the caller's Runnable and, where given, failure listener into one
 * success/failure listener, which tells the caller when the accessory has finished with the
 * prompt.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.displayupdate.DefaultPINDisplayUpdateSupport;
import io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.events.providercomponent.AccessoryDisplayedTextUpdateBusEvent;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPinInformation;
import io.mpos.shared.provider.AbstractProvider;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;

import java.math.BigDecimal;

import javax.inject.Inject;

public class CardStep implements PaymentTextDisplayer  {
    /**
     * Prompt module that every show method delegates to; it is set once by a constructor and is
     * protected, so subclasses can reach it.
     */
    protected AccessoryPromptModule promptModule;

    /**
     * Dependency injection calls this constructor and supplies the prompt module.
     */
    @Inject
    public CardStep(AccessoryPromptModule promptModule) {
        this.promptModule = promptModule;
    }

    /**
     * Convenience constructor that uses a new PaymentWorkflowHelper as the prompt module, so
     * PaymentWorkflowHelper must be an AccessoryPromptModule.
     */
    public CardStep() {
        this(new PaymentWorkflowHelper());
    }

    @Override
    public void displayPinInformation(PaymentAccessory accessory, PinInformation pinInformation) {
        // Builds the PIN entry lines from the PIN information in the provider's shared static
        // locale; 40 is passed straight through to constructPINEntryText.
        String[] pinText = DefaultPinInformation.constructPINEntryText(pinInformation, 40, AbstractProvider.sLocale);

        // Posts to the bus instead of calling the prompt module, so bus listeners for
        // AccessoryDisplayedTextUpdateBusEvent do the display; the event is tagged as a PIN update
        // and carries the accessory and PIN information.
        BusProvider.getInstance().post(new AccessoryDisplayedTextUpdateBusEvent(pinText, DisplayUpdateType.PIN, new DefaultPINDisplayUpdateSupport(accessory, pinInformation)));
    }

    @Override
    public void showCompletedWithType(PaymentAccessory accessory,
                               DefaultTransaction transaction,
                               TransactionType type, Runnable listener) {
        // Success and failure both run the same Runnable, so the caller cannot tell whether the
        // prompt was shown; the given type is passed in place of transaction.getType().
        promptModule.showPromptWithCodes(accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((paymentAccessory, prompt) -> listener.run(),
                        (paymentAccessory, mposError) -> listener.run()),
                LocalizationPrompt.COMPLETED_WITH_STATUS,
                transaction.getStatusDetails().getCode(),
                type,
                transaction.getWorkflow(),
                transaction.getAmount(),
                transaction.getCurrency());
    }

    @Override
    public void showCompletedWithTypeAndListener(final PaymentAccessory accessory, final DefaultTransaction transaction, final TransactionType type, final Runnable listener, final GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener) {
        // Shows REMOVE_CARD_WITH_STATUS, not COMPLETED_WITH_STATUS, with the given type; a prompt
        // failure reaches failureListener as ERROR_TERMINAL_ERROR together with the module's
        // MposError.
        promptModule.showPromptWithCodes(accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((paym, prompt) -> listener.run(),
                        (paym, mposError) -> failureListener.onOperationFailure(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, mposError)),
                LocalizationPrompt.REMOVE_CARD_WITH_STATUS,
                transaction.getStatusDetails().getCode(),
                type,
                transaction.getWorkflow(),
                transaction.getAmount(),
                transaction.getCurrency());
    }

    @Override
    public void showCompleted(final PaymentAccessory accessory, final DefaultTransaction transaction, Runnable listener) {
        // Like showCompletedWithType but uses the transaction's own type; a failure is not
        // reported separately, and the Runnable runs either way.
        promptModule.showPromptWithCodes(accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((paym, type) -> listener.run(),
                        (paym, mposError) -> listener.run()),
                LocalizationPrompt.COMPLETED_WITH_STATUS,
                transaction.getStatusDetails().getCode(),
                transaction.getType(),
                transaction.getWorkflow(),
                transaction.getAmount(),
                transaction.getCurrency());
    }

    @Override
    public void showCompletedWithListener(PaymentAccessory accessory, final DefaultTransaction transaction, Runnable listener, final GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener) {
        // Same prompt and values as showCompleted, but a prompt failure goes to failureListener as
        // ERROR_TERMINAL_ERROR instead of running the Runnable.
        promptModule.showPromptWithCodes(accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((paym, prompt) -> listener.run(),
                        (paym, mposError) -> failureListener.onOperationFailure(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, mposError)),
                LocalizationPrompt.COMPLETED_WITH_STATUS,
                transaction.getStatusDetails().getCode(),
                transaction.getType(),
                transaction.getWorkflow(),
                transaction.getAmount(),
                transaction.getCurrency());
    }

    @Override
    public void showProcessing(final PaymentAccessory accessory, final TransactionType type, Runnable listener, BigDecimal amount, Currency currency, final GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener) {
        // There is no transaction here, so type, amount and currency come from the arguments, no
        // status code is sent, and showPromptForType is used instead of showPromptWithCodes.
        promptModule.showPromptForType(accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((paym, prompt) -> listener.run(),
                        (paym, mposError) -> failureListener.onOperationFailure(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, mposError)),
                LocalizationPrompt.PROCESSING_TRANSACTION,
                type,
                amount,
                currency);
    }

    @Override
    public void showProcessingForAccessory(PaymentAccessory accessory, Runnable listener, GenericOperationFailureListener<Accessory> failureListener) {
        // Sends PROCESSING_TRANSACTION with no transaction details; unlike the other methods, the
        // failure listener is typed by accessory and gets the failing source unchanged rather than
        // a status code.
        promptModule.showPrompt(accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((source, data) -> listener.run(),
                        (s, mposError) -> failureListener.onOperationFailure(s, mposError)),
                LocalizationPrompt.PROCESSING_TRANSACTION);
    }

    @Override
    public void showRemoveCard(final PaymentAccessory accessory, final DefaultTransaction transaction, final Runnable listener, final GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener) {
        // Uses REMOVE_CARD_WITH_STATUS with the transaction's own type; showRemoveCardPrompt
        // differs only in using the plain REMOVE_CARD key.
        promptModule.showPromptWithCodes(accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((source, data) -> listener.run(),
                        (paym, mposError) -> failureListener.onOperationFailure(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, mposError)),
                LocalizationPrompt.REMOVE_CARD_WITH_STATUS,
                transaction.getStatusDetails().getCode(),
                transaction.getType(),
                transaction.getWorkflow(),
                transaction.getAmount(),
                transaction.getCurrency());
    }

    @Override
    public void showRemoveCardPrompt(final PaymentAccessory accessory, final DefaultTransaction transaction, final Runnable listener, final GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener) {
        // The status code and transaction values are still passed even though the key is
        // REMOVE_CARD rather than the status variant.
        promptModule.showPromptWithCodes(accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((paym, data) -> listener.run(),
                        (paym, mposError) -> failureListener.onOperationFailure(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, mposError)),
                LocalizationPrompt.REMOVE_CARD,
                transaction.getStatusDetails().getCode(),
                transaction.getType(),
                transaction.getWorkflow(),
                transaction.getAmount(),
                transaction.getCurrency());
    }
}
