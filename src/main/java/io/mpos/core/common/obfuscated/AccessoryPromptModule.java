package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.paymentdetails.ContactlessIndicatorState;
import io.mpos.shared.accessories.modules.DisplayHtmlData;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;

import java.math.BigDecimal;

public interface AccessoryPromptModule {

    /**
     * Sets the contactless indicator of the given {@link PaymentAccessory}.
     *
     * @param accessory The {@link PaymentAccessory} whose indicator should be set.
     * @param indicatorState The state the indicator should be set to.
     */
    void setContactlessIndicator(PaymentAccessory accessory, ContactlessIndicatorState indicatorState);

    /**
     * Sends HTML data to the display of the {@link PaymentAccessory}.
     *
     * @param accessory    The paymentAccessory the HTML is shown on
     * @param htmlData     The {@link DisplayHtmlData} object to display
     * @param localization The localization of the replacement strings in the HTML
     * @param listener     The listener informed about the outcome
     */
    void displayHtml(final PaymentAccessory accessory, final DisplayHtmlData htmlData, final String[] localization, GenericOperationSuccessFailureListener<Accessory, String[]> listener);

    /**
     * Shows a prompt on the accessory.
     *
     * @param accessory    The paymentAccessory, where the prompt should be shown.
     * @param callback     The listener providing information about a successful and/or failed operation.
     * @param prompt       {@link LocalizationPrompt} the message should be taken from.
     * @param afterCodes   The {@link TransactionStatusDetailsCodes} of the transaction.
     * @param afterType    The {@link TransactionType} of the transaction.
     * @param afterWFT     The {@link TransactionWorkflowType} of the transaction.
     * @param afterAmount  The transaction's amount.
     * @param afterCurrency The transaction's currency, {@link Currency}.
     */
    void showPromptWithCodes(PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> callback, LocalizationPrompt prompt, TransactionStatusDetailsCodes afterCodes, TransactionType afterType, TransactionWorkflowType afterWFT, BigDecimal afterAmount, Currency afterCurrency);

    /**
     * Shows a prompt on the accessory.
     *
     * @param accessory    The paymentAccessory, where the prompt should be shown.
     * @param callback     The listener providing information about a successful and/or failed operation.
     * @param prompt       {@link LocalizationPrompt} the message should be taken from.
     * @param afterCodes   The {@link TransactionStatusDetailsCodes} of the transaction.
     * @param afterType    The {@link TransactionType} of the transaction.
     * @param afterWFT     The {@link TransactionWorkflowType} of the transaction.
     * @param afterAmount  The transaction's amount.
     * @param afterCurrency The transaction's currency, {@link Currency}.
     * @param afterArgs     Optional additional arguments.
     */
    void showPromptWithCodesAndArgs(PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> callback, LocalizationPrompt prompt, TransactionStatusDetailsCodes afterCodes, TransactionType afterType, TransactionWorkflowType afterWFT, BigDecimal afterAmount, Currency afterCurrency, String... afterArgs);

    /**
     * Shows a prompt on the accessory.
     *
     * @param accessory    The accessory, where the prompt should be shown.
     * @param callback     The listener providing information about a successful and/or failed operation.
     * @param prompt       {@link LocalizationPrompt} the message should be taken from.
     * @param afterType    The {@link TransactionType} of the transaction.
     * @param afterWFT     The {@link TransactionWorkflowType} of the transaction.
     * @param afterAmount  The transaction's amount.
     * @param afterCurrency The transaction's currency, {@link Currency}.
     * @param afterArgs     Optional additional arguments.
     */
    void showPromptWithTypes(PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> callback, LocalizationPrompt prompt, TransactionType afterType, TransactionWorkflowType afterWFT, BigDecimal afterAmount, Currency afterCurrency, String... afterArgs);

    /**
     * Shows a prompt on the accessory.
     *
     * @param accessory    The paymentAccessory, where the prompt should be displayed.
     * @param callback     The listener providing information about a successful and/or failed operation.
     * @param prompt       {@link LocalizationPrompt} the message should be taken from.
     * @param afterType    The {@link TransactionType} of the transaction.
     * @param afterAmount  The transaction's amount.
     * @param afterCurrency The transaction's currency, {@link Currency}.
     * @param afterArgs     Optional additional arguments.
     */
    void showPromptForType(PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> callback, LocalizationPrompt prompt, TransactionType afterType, BigDecimal afterAmount, Currency afterCurrency, String... afterArgs);

    /**
     * Shows a prompt together with an amount on the accessory.
     *
     * @param accessory    The paymentAccessory, where the prompt should be displayed.
     * @param callback     The listener providing information about a successful and/or failed operation.
     * @param prompt       {@link LocalizationPrompt} the message should be taken from.
     * @param afterAmount  The amount.
     * @param afterCurrency The currency of the amount.
     * @param afterArgs     Optional additional arguments.
     */
    void showAmountPrompt(PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> callback, LocalizationPrompt prompt, BigDecimal afterAmount, Currency afterCurrency, String... afterArgs);

    /**
     * Shows a prompt on the accessory.
     *
     * @param accessory The paymentAccessory, where the prompt should be shown.
     * @param callback  The listener providing information about a successful and/or failed operation.
     * @param prompt    {@link LocalizationPrompt} the message should be taken from.
     * @param arguments Optional additional arguments.
     */
    void showPrompt(PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> callback, LocalizationPrompt prompt, String... arguments);

    /**
     * Shows a prompt together with HTML data on the accessory.
     *
     * @param paymentAccessory the payment accessory to show the prompt on
     * @param htmlSheet        the htmlSheet to be displayed
     * @param listener         the listener informed about the outcome
     */
    void showHtmlPrompt(PaymentAccessory paymentAccessory, LocalizationPrompt prompt, DisplayHtmlData htmlSheet, String[] localizationArgs, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener);

    /**
     * Shows a prompt that depends on the workflow type and the transaction type.
     *
     * @param prompt          the {@link LocalizationPrompt} to be displayed
     * @param paymentAccessory the {@link PaymentAccessory} to show the prompt on
     * @param workflowType    the {@link TransactionWorkflowType} the prompt depends on
     * @param transactionType the {@link TransactionType} the prompt depends on
     * @param replaceStrings  replacement strings used by the prompt.
     * @see LocalizationPrompt
     * @see TransactionWorkflowType
     */
    void showWorkflowPrompt(PaymentAccessory paymentAccessory, LocalizationPrompt prompt, TransactionWorkflowType workflowType, TransactionType transactionType, String... replaceStrings);

    /**
     * Returns the localized lines of a prompt.
     *
     * @param paymentAccessory the payment accessory the localization is made for
     * @param transactionType the {@link TransactionType} for which the localization will be used.
     * @param prompt          the {@link LocalizationPrompt} to translate
     * @param replaceStrings  replacement strings used by the prompt.
     * @return The localized lines
     */
    String[] localizePrompt(PaymentAccessory paymentAccessory, TransactionType transactionType, TransactionWorkflowType workflowType, LocalizationPrompt prompt, String... replaceStrings);

    /**
     * Returns the localized lines of a prompt without an accessory.
     *
     * @param transactionType the {@link TransactionType} for which the localization will be used.
     * @param prompt          the {@link LocalizationPrompt} to translate
     * @param replaceStrings  replacement strings used by the prompt.
     * @return The localized lines
     */
    String[] localizePromptWithoutAccessory(TransactionType transactionType, TransactionWorkflowType workflowType, LocalizationPrompt prompt, String... replaceStrings);
}
