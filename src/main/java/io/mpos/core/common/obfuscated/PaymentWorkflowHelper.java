/*
 * Formats and shows payment prompts on a payment accessory and reports each display through a
 * success/failure listener. Text is localized twice: once with accessory-specific settings for the
 * device display, and once without the accessory for the text posted on the event bus as a
 * displayed-text update. Each prompt also gets a display data type, chosen from the prompt and,
 * for status prompts, from the status code, and this is built into DisplayHtmlData. On the display
 * paths, success is reported only after a bus event is posted and DISPLAY_UPDATE_DELAY has passed,
 * while display failures are forwarded at once. A null accessory is logged and, in listener-based
 * methods, reported as a success with null values, so callers proceed.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ContactlessIndicatorState;
import io.mpos.shared.accessories.displayupdate.DefaultContactlessStatusDisplayUpdateSupport;
import io.mpos.shared.accessories.displayupdate.DefaultDisplayUpdateSupport;
import io.mpos.shared.accessories.modules.DisplayHtmlData;
import io.mpos.shared.accessories.modules.DisplayHtmlDataType;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.events.providercomponent.AccessoryDisplayedTextUpdateBusEvent;
import io.mpos.shared.helper.Log;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.processors.payworks.services.response.dto.serialization.TransactionStatusDetailsCodesSerializer;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;

import java.math.BigDecimal;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Holds no fields; every method works only from its arguments and the shared LocalizationServer
 * and BusProvider instances.
 */
public class PaymentWorkflowHelper implements AccessoryPromptModule {
    @Inject
    public PaymentWorkflowHelper() {
    }

    /**
     * Builds a status screen in two localization passes: the status code, serialized to its string
     * form, is localized as a sub-prompt with the transaction type, workflow type and caller's
     * arguments, and those lines become the arguments of the main prompt, whose lines the device
     * shows.
     */
    private void displayStatusPrompt(PaymentAccessory accessory, final GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, final LocalizationPrompt prompt, final TransactionStatusDetailsCodes statusCode, TransactionType type, TransactionWorkflowType workflowType, BigDecimal amount, Currency currency, String... arguments) {
        if (accessory == null) {
            Log.e("PaymentWorkflowHelperCommon", "Unknown accessory==null error");

            listener.onOperationSuccess(null, null);
            return;
        }

        LocalizationServer localizationServer = LocalizationServer.getInstance();

        DisplayHtmlData htmlData;

        String transactionStatusDetailsCode = TransactionStatusDetailsCodesSerializer.getInstance().serialize(statusCode);
        String[] subPrompt = localizationServer.getCenteredLocalizationArray(new LocalizationPromptParameters.Builder(transactionStatusDetailsCode)
                .initFromPaymentAccessory(accessory)
                .subPromptFromTransactionTypeAndWorkflowType(type, workflowType)
                .arguments(arguments)
                .build()
        );

        String[] args = localizationServer.getCenteredLocalizationArray(new LocalizationPromptParameters.Builder(prompt)
                .initFromPaymentAccessory(accessory)
                .arguments(subPrompt)
                .build()
        );

        // Prompts not matched below keep the generic type; the remove-card cases read the first
        // one or two localized lines, so those prompts must localize to at least that many lines.
        DisplayHtmlDataType dataType = DisplayHtmlDataType.GenericType.INSTANCE;
        switch (prompt) {
            case REMOVE_CARD_WITH_PROCESSING:
                dataType = new DisplayHtmlDataType.StandardType.RemoveCard(currency, amount, args[0], args[1]);
                break;
            case REMOVE_CARD:
                dataType = new DisplayHtmlDataType.StandardType.RemoveCard(currency, amount, null, args[0]);
                break;
            case PROCESSING_TRANSACTION:
            case COMPLETING_TRANSACTION:
            case PROVIDE_SIGNATURE:
                dataType = new DisplayHtmlDataType.StandardType.Processing(currency, amount);
                break;
            case COMPLETED_WITH_STATUS:
            case REMOVE_CARD_WITH_STATUS:
                // Status prompts are styled by code: APPROVED as approved,
                // PENDING_AWAITING_FINALIZATION as processing, and any code whose lower-case name
                // contains "declined", for example DECLINED_CARD_OR_TERMINAL_DECLINED, as
                // declined; any other code keeps the generic type.
                if (statusCode == TransactionStatusDetailsCodes.APPROVED) {
                    dataType = new DisplayHtmlDataType.StandardType.ResultType.Approved(currency, amount, accessory.isCardPresent());
                } else if (statusCode == TransactionStatusDetailsCodes.PENDING_AWAITING_FINALIZATION) {
                    dataType = new DisplayHtmlDataType.StandardType.Processing(currency, amount);
                } else if (statusCode.name().toLowerCase(Locale.ROOT).contains("declined")) {
                    dataType = new DisplayHtmlDataType.StandardType.ResultType.Declined(currency, amount, accessory.isCardPresent());
                }
                break;
            default:
        }

        htmlData = new DisplayHtmlData.Builder(args, dataType).build();

        // After the device shows the text, the status code is localized again without the
        // accessory and without a workflow type and posted through showWorkflowPrompt; only after
        // the display update delay is the caller told of success, with the prompt as result.
        accessory.displayText(htmlData, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((success, result) -> {
            String[] subPromptArgs = localizationServer.getCenteredLocalizationArray(new LocalizationPromptParameters.Builder(transactionStatusDetailsCode)
                    .subPromptFromTransactionTypeAndWorkflowType(type, null)
                    .arguments(arguments)
                    .build()
            );

            showWorkflowPrompt(accessory, prompt, null, type, subPromptArgs);
            Task.delay(PaymentWorkflowUtils.DISPLAY_UPDATE_DELAY).continueWith((it) -> {
                listener.onOperationSuccess(success, prompt);
                return null;
            });
        }, (fail, error) -> listener.onOperationFailure(fail, error)));
    }

    /**
     * Adapts the caller's prompt listener to the String[] listener that displayHtml expects: both
     * outcomes report the accessory given to this method, and success reports the prompt passed as
     * args, ignoring what the display returned.
     */
    private void showHtmlPrompt2(PaymentAccessory accessory, final LocalizationPrompt args, DisplayHtmlData htmlData, String[] preLocalized, final GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener) {
        if (accessory == null) {
            Log.e("PaymentWorkflowHelperCommon", "Unknown accessory==null error");

            listener.onOperationSuccess(null, null);
            return;
        }

        GenericOperationSuccessFailureListener<Accessory, String[]> displayListener = new GenericOperationSuccessFailureListener<Accessory, String[]>() {
            @Override
            public void onOperationSuccess(Accessory accessory, String[] result) {
                notifySuccess();
            }

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                notifyFailure(error);
            }

            public void notifySuccess() {
                listener.onOperationSuccess(accessory, args);
            }

            public void notifyFailure(MposError error) {
                listener.onOperationFailure(accessory, error);
            }
        };

        displayHtml(accessory, htmlData, preLocalized, displayListener);
    }

    @Override
    public void setContactlessIndicator(PaymentAccessory accessory, ContactlessIndicatorState indicatorState) {
        if (accessory == null) {
            Log.e("PaymentWorkflowHelperCommon", "Unknown accessory==null error");
            return;
        }

        // Only the lights are updated: the indicator state is wrapped for this accessory and
        // posted as a LIGHTS event with no text, and nothing is sent to the accessory here.
        DefaultContactlessStatusDisplayUpdateSupport contactlessStatusDisplayUpdateSupport = new DefaultContactlessStatusDisplayUpdateSupport(accessory, new TransactionProcessConstants(indicatorState));
        contactlessStatusDisplayUpdateSupport.toString();

        BusProvider.getInstance().post(new AccessoryDisplayedTextUpdateBusEvent(null, DisplayUpdateType.LIGHTS, contactlessStatusDisplayUpdateSupport));
    }

    @Override
    public void displayHtml(PaymentAccessory accessory, DisplayHtmlData htmlData, String[] preLocalized, final GenericOperationSuccessFailureListener<Accessory, String[]> listener) {
        if (accessory == null) {
            Log.e("PaymentWorkflowHelperCommon", "Unknown accessory==null error");

            listener.onOperationSuccess(null, null);
            return;
        }

        // The bus event carries the caller's pre-localized lines rather than the HTML data; the
        // listener receives the accessory and result reported by displayText, after the delay.
        accessory.displayText(htmlData, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((success, result) -> {
            AccessoryDisplayedTextUpdateBusEvent e = new AccessoryDisplayedTextUpdateBusEvent(preLocalized, DisplayUpdateType.TEXT, new DefaultDisplayUpdateSupport(accessory));
            BusProvider.getInstance().post(e);

            Task.delay(PaymentWorkflowUtils.DISPLAY_UPDATE_DELAY).continueWith((it) -> {
                listener.onOperationSuccess(success, result);
                return null;
            });
        }, (fail, error) -> listener.onOperationFailure(fail, error)));
    }

    /**
     * Same as showPromptWithCodesAndArgs without extra arguments; the status code selects both the
     * sub-prompt text and the screen style.
     */
    @Override
    public void showPromptWithCodes(PaymentAccessory accessory, final GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, final LocalizationPrompt prompt, final TransactionStatusDetailsCodes statusCode, TransactionType type, TransactionWorkflowType workflowType, BigDecimal amount, Currency currency) {
        if (accessory == null) {
            Log.e("PaymentWorkflowHelperCommon", "Unknown accessory==null error");

            listener.onOperationSuccess(null, null);
            return;
        }

        displayStatusPrompt(accessory, listener, prompt, statusCode, type, workflowType, amount, currency);
    }

    @Override
    public void showPromptWithCodesAndArgs(PaymentAccessory accessory, final GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, final LocalizationPrompt prompt, final TransactionStatusDetailsCodes statusCode, TransactionType type, TransactionWorkflowType workflowType, BigDecimal amount, Currency currency, String... args) {
        if (accessory == null) {
            Log.e("PaymentWorkflowHelperCommon", "Unknown accessory==null error");

            listener.onOperationSuccess(null, null);
            return;
        }

        displayStatusPrompt(accessory, listener, prompt, statusCode, type, workflowType, amount, currency, args);
    }

    /**
     * Goes through the generic localized prompt path, so status-based styling never applies here,
     * even for status prompts.
     */
    @Override
    public void showPromptWithTypes(PaymentAccessory accessory, final GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, final LocalizationPrompt prompt, final TransactionType type, final TransactionWorkflowType workflowType, BigDecimal amount, Currency currency, String... args) {
        if (accessory == null) {
            Log.e("PaymentWorkflowHelperCommon", "Unknown accessory==null error");

            listener.onOperationSuccess(null, null);
            return;
        }

        showLocalizedPrompt(type, workflowType, accessory, prompt, listener, amount, currency, args);
    }

    /**
     * Passes no workflow type, so the sub-prompt depends on the transaction type alone; the
     * null-accessory check happens in showPromptWithTypes.
     */
    @Override
    public void showPromptForType(PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, LocalizationPrompt prompt, TransactionType type, BigDecimal amount, Currency currency, String... args) {
        showPromptWithTypes(accessory, listener, prompt, type, null, amount, currency, args);
    }

    /**
     * Passes neither transaction type nor workflow type, so no sub-prompt comes from them; amount
     * and currency still feed the screen style.
     */
    @Override
    public void showAmountPrompt(PaymentAccessory accessory, final GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, final LocalizationPrompt prompt, BigDecimal amount, Currency currency, String... args) {
        if (accessory == null) {
            Log.e("PaymentWorkflowHelperCommon", "Unknown accessory==null error");

            listener.onOperationSuccess(null, null);
            return;
        }

        showLocalizedPrompt(null, null, accessory, prompt, listener, amount, currency, args);
    }

    /**
     * Plain prompt with no type, amount or currency, so a Processing or RemoveCard style built for
     * it carries a null amount and currency.
     */
    @Override
    public void showPrompt(PaymentAccessory accessory, final GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, final LocalizationPrompt prompt, String... args) {
        if (accessory == null) {
            Log.e("PaymentWorkflowHelperCommon", "Unknown accessory==null error");

            listener.onOperationSuccess(null, null);
            return;
        }

        showLocalizedPrompt(null, null, accessory, prompt, listener, null, null, args);
    }

    @Override
    public void showHtmlPrompt(PaymentAccessory accessory, final LocalizationPrompt args, DisplayHtmlData htmlData, String[] preLocalized, final GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener) {
        if (accessory == null) {
            Log.e("PaymentWorkflowHelperCommon", "Unknown accessory==null error");

            listener.onOperationSuccess(null, null);
            return;
        }

        // Caller-built HTML skips localization here; on success the listener gets back the prompt
        // passed as args.
        showHtmlPrompt2(accessory, args, htmlData, preLocalized, listener);
    }

    /**
     * Does not write to the device: it localizes without the accessory and posts the lines as a
     * TEXT update on the bus, with no listener to report to.
     */
    @Override
    public void showWorkflowPrompt(PaymentAccessory accessory, LocalizationPrompt args, TransactionWorkflowType workflowType, TransactionType type, String... args2) {
        if (accessory == null) {
            Log.e("PaymentWorkflowHelperCommon", "Unknown accessory==null error");
            return;
        }

        String[] formattedArgs = localizePromptWithoutAccessory(type, workflowType, args, args2);

        AccessoryDisplayedTextUpdateBusEvent e = new AccessoryDisplayedTextUpdateBusEvent(formattedArgs, DisplayUpdateType.TEXT, new DefaultDisplayUpdateSupport(accessory));
        BusProvider.getInstance().post(e);
    }

    /**
     * Localizes the prompt twice: preLocalized, without the accessory but with the workflow type,
     * becomes the bus text, while localizedArgs, with the accessory but without the workflow type,
     * fills the device display. Unlike displayStatusPrompt, no status-based styling is applied.
     */
    public void showLocalizedPrompt(TransactionType type, TransactionWorkflowType workflowType, PaymentAccessory accessory, LocalizationPrompt prompt, final GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, BigDecimal amount, Currency currency, String... args) {
        if (accessory == null) {
            Log.e("PaymentWorkflowHelperCommon", "Unknown accessory==null error");

            listener.onOperationSuccess(null, null);
            return;
        }

        String[] preLocalized = localizePromptWithoutAccessory(type, workflowType, prompt, args);

        DisplayHtmlData htmlData;

        DisplayHtmlDataType dataType = DisplayHtmlDataType.GenericType.INSTANCE;
        String[] localizedArgs = localizePrompt(accessory, type, null, prompt, args);
        switch (prompt) {
            // As in displayStatusPrompt, REMOVE_CARD_WITH_PROCESSING reads two localized lines and
            // REMOVE_CARD one.
            case REMOVE_CARD_WITH_PROCESSING:
                dataType = new DisplayHtmlDataType.StandardType.RemoveCard(currency, amount, localizedArgs[0], localizedArgs[1]);
                break;
            case REMOVE_CARD:
                dataType = new DisplayHtmlDataType.StandardType.RemoveCard(currency, amount, null, localizedArgs[0]);
                break;
            case PROCESSING_TRANSACTION:
            case COMPLETING_TRANSACTION:
            case PROVIDE_SIGNATURE:
                dataType = new DisplayHtmlDataType.StandardType.Processing(currency, amount);
                break;
            default:
        }

        htmlData = new DisplayHtmlData.Builder(localizedArgs, dataType).build();

        showHtmlPrompt2(accessory, prompt, htmlData, preLocalized, listener);
    }

    /**
     * Returns an empty array for a null accessory instead of reporting through a listener;
     * otherwise localizes with accessory-specific settings, the arguments and the type-based
     * sub-prompt.
     */
    @Override
    public String[] localizePrompt(PaymentAccessory accessory, TransactionType transactionType, TransactionWorkflowType workflowType, LocalizationPrompt args, String... args2) {
        if (accessory == null) {
            Log.e("PaymentWorkflowHelperCommon", "Unknown accessory==null error");
            return new String[0];
        }

        LocalizationPromptParameters parameters = new LocalizationPromptParameters.Builder(args)
                .initFromPaymentAccessory(accessory)
                .arguments(args2)
                .subPromptFromTransactionTypeAndWorkflowType(
                        transactionType,
                        workflowType
                )
                .build();

        return LocalizationServer.getInstance().getCenteredLocalizationArray(parameters);
    }

    /**
     * Like localizePrompt but without accessory settings, so it needs no accessory and has no null
     * check; its output is the text posted in bus events.
     */
    @Override
    public String[] localizePromptWithoutAccessory(TransactionType type, TransactionWorkflowType workflowType, LocalizationPrompt args, String... args2) {
        LocalizationPromptParameters parameters = new LocalizationPromptParameters.Builder(args)
                .subPromptFromTransactionTypeAndWorkflowType(
                        type,
                        workflowType
                )
                .arguments(args2)
                .build();

        return LocalizationServer.getInstance().getCenteredLocalizationArray(parameters);
    }
}
