/*
 * Runs a gift-card payment on a payment accessory. After a delayed swipe prompt it waits for a
 * magstripe card, or for a keyed card number if the shopper opts out, and builds payment details
 * from whichever arrives. For charges and cashouts it then asks for an EAN of up to eight digits,
 * stores it as the security code on those details, and starts an execute fragment. The fragment's
 * outcome picks the closing screen (approved amount or balance, or completion with status code) or
 * ends in error, void or abort handling. Each step runs from the previous step's accessory
 * callback, and the shared transaction carries the payment details that later steps read.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.interaction.AbortReason;
import io.mpos.accessories.components.interaction.AskForCardDataListener;
import io.mpos.accessories.components.interaction.AskForNumberListener;
import io.mpos.accessories.components.interaction.CardData;
import io.mpos.accessories.components.interaction.CardDataPrompt;
import io.mpos.accessories.components.interaction.DefaultCardData;
import io.mpos.accessories.components.interaction.InteractionComponent;
import io.mpos.accessories.components.interaction.InteractionPrompt;
import io.mpos.accessories.components.interaction.parameters.AskForCardDataParameters;
import io.mpos.accessories.components.interaction.parameters.AskForNumberInteractionParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingDetectCardListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsManualInputWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer;
import io.mpos.shared.provider.CardHelper;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionWorkflowType;

import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.Locale;

import javax.inject.Inject;

public class GiftCardPaymentWorkflow extends AbstractPaymentWorkflow {
    /**
     * Log tag for warnings in this workflow; it is also given to the TransactionLogger.
     */
    private final String tag;
    private final Locale locale;
    /**
     * Digit bounds for the EAN prompt in askForEan. With a minimum of zero an empty entry can be
     * confirmed, and setSecurityCode turns that empty string into null.
     */
    private final byte minDigits;
    private final byte maxDigits;
    private final TransactionLogger logger;
    /**
     * Supplies the wait applied in displayCardPrompt before the card prompt is shown.
     */
    private final DelayConfig delayConfig;

    /**
     * Everything except delayConfig goes to the superclass; the locale is also kept here because
     * amount formatting in this class reads it.
     */
    @Inject
    public GiftCardPaymentWorkflow(TransactionProcessor2 transactionProcessor, final Configuration configuration,
                                   final Locale locale, final DefaultTransaction transaction,
                                   final TransactionFlowFactory transactionFlowFactory,
                                   final Profiler profiler, final PaymentTextDisplayer paymentTextDisplayer,
                                   final AccessoryPromptModule state, final DelayConfig delayConfig) {
        super(transactionProcessor, configuration, locale, transaction, transactionFlowFactory, profiler, paymentTextDisplayer, state);
        this.minDigits = 0;
        this.maxDigits = 8;
        this.tag = "gm";
        this.locale = locale;
        this.logger = new TransactionLogger(tag);
        this.delayConfig = delayConfig;
    }
    /**
     * Builds gift-card details for a keyed card number. The scheme is fixed to VALUE_LINK rather
     * than derived from the number, unlike the magstripe path, and only the sred, KSN and masked
     * PAN values are copied into the new card data.
     */
    private void processManualCardData(CardData enteredCardData) {
        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        paymentDetails.setWorkflowType(TransactionWorkflowType.GIFT_CARD);
        paymentDetails.setScheme(PaymentDetailsScheme.VALUE_LINK);
        paymentDetails.setSource(PaymentDetailsSource.MANUAL);
        paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);

        PaymentDetailsManualInputWrapper detailsManualInputWrapper = new PaymentDetailsManualInputWrapper(paymentDetails);
        DefaultCardData cardData = new DefaultCardData(enteredCardData.getSred(), enteredCardData.getKsn(), enteredCardData.getMaskedPan());
        detailsManualInputWrapper.setCardData(cardData);

        // The details reach the transaction only when the wrapper accepts the card data; otherwise
        // the transaction is voided with DECLINED_CARD_INVALID_PAN and no second entry is offered.
        if (detailsManualInputWrapper.isCardDataValid()) {
            transaction.setPaymentDetails(paymentDetails);
            routeToNextStep();
        } else {
            voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_INVALID_PAN);
        }
    }

    /**
     * Maps a card-module cancel reason to an abort code. CARD_REMOVED and USER_CANCELED abort with
     * their own codes, and UNKNOWN is logged and aborted without a code. Any other reason returns
     * without ending the transaction; detectMagstripeCard handles USER_OPTED_OUT before calling
     * here.
     */
    private void abortOnCancel(final AbstractCardProcessingModule.CancelReason cancelReason) {
        final TransactionStatusDetailsCodes code;
        switch (cancelReason) {
            case CARD_REMOVED:
                code = TransactionStatusDetailsCodes.ABORTED_SHOPPER_REMOVED_CARD;
                break;
            case USER_CANCELED:
                code = TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED;
                break;
            case UNKNOWN:
                Log.w(tag, "cancelReason == UNKNOWN");
                abortTransaction();
                return;
            default:
                return;
        }
        abortTransaction(code);
    }

    private void processMagstripeData(final MagstripeInformation magstripeInformation) {
        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        paymentDetails.setWorkflowType(TransactionWorkflowType.GIFT_CARD);
        paymentDetails.setSource(PaymentDetailsSource.MAGNETIC_STRIPE);
        paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);

        PaymentDetailsMagstripeWrapper detailsMagstripeWrapper = new PaymentDetailsMagstripeWrapper(paymentDetails);
        detailsMagstripeWrapper.setMagstripeInformation(magstripeInformation);
        // The scheme is derived from the masked account number, so a swiped card of another scheme
        // is detected here and not trusted by default.
        final PaymentDetailsScheme scheme = CardHelper.schemeForAccountNumber(magstripeInformation.getMaskedAccountNumber(), true);
        paymentDetails.setScheme(scheme);

        detailsMagstripeWrapper.setSchemeName(PaymentDetailsSchemesContainer.schemeNameForScheme(paymentDetails.getScheme()));

        // Only VALUE_LINK cards continue. Any other scheme closes the measurement as "card not
        // supported" and re-shows the prompt with the not-supported text, which leads back into
        // card detection for another swipe.
        if (paymentDetails.getScheme() == PaymentDetailsScheme.VALUE_LINK) {
            ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
            transaction.setPaymentDetails(paymentDetails);
            routeToNextStep();
        } else {
            ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "card not supported");
            displayCardPrompt(false);
        }

    }
    /**
     * The code is stored on the payment details first, so the details already hold it when
     * execution starts.
     */
    private void applySecurityCodeAndExecute(String code) {
        setSecurityCode(code);
        startExecutionFragment();
    }

    /**
     * Closes the TRANSACTION_PROCESSING_EXECUTE measurement opened in startExecutionFragment. For
     * example, the reason "transaction declined" is recorded as "transaction declined, status:
     * '<status>'".
     */
    private void logExecuteEnd(String reason, Transaction transaction) {
        getProfiler().endMeasurement(
                Profiler.Category.TRANSACTION_PROCESSING_EXECUTE,
                reason + ", status: '" + transaction.getStatus() + "'");
    }
    /**
     * firstTime selects SWIPE_CARD for the initial prompt and CARD_NOT_SUPPORTED_MAGSTRIPE when
     * re-prompting after a rejected swipe.
     */
    private void displayCardPrompt(boolean firstTime) {
        // message is built but not logged
        String.format("displayCardPrompt, firstTime: '%s'", firstTime);

        final PaymentAccessory accessory = transaction.getAccessory();
        final LocalizationPrompt prompt;
        if (firstTime) {
            prompt = LocalizationPrompt.SWIPE_CARD;
        } else {
            prompt = LocalizationPrompt.CARD_NOT_SUPPORTED_MAGSTRIPE;
        }

        // The formatted amount is computed now, at call time, not inside the delayed continuation.
        final String[] amountStrings = formatAmountStrings();
        // The Task result is not kept, so this method returns before the prompt appears. After the
        // configured delay the state becomes AWAITING_CARD and the prompt is shown. Card detection
        // starts only once the accessory reports the prompt displayed; a display error is stored
        // on the transaction and errors it.
        Task.delay(delayConfig.getGiftCardTransactionDelay())
                .continueWith(task -> {
                    transaction.propagateStateChange(TransactionState.AWAITING_CARD);
                    paymentTextDisplayerHelper.showPromptWithTypes(accessory,
                            GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                                    (accessory1, prompt1) -> detectMagstripeCard(), (accessory1, error) -> {
                                        transaction.setError(error);
                                        errorTransaction();
                                    }),
                            prompt, transaction.getType(), transaction.getWorkflow(),
                            transaction.getAmount(), transaction.getCurrency(),
                            amountStrings);
                    return null;
                }
        );
    }

    /**
     * Returns a one-element array. The element stays null when the currency or amount is missing;
     * otherwise it holds the amount and currency formatted for the workflow's locale.
     */
    private String[] formatAmountStrings() {
        final String[] formatted = {null};
        if (transaction.getCurrency() != null && transaction.getAmount() != null) {
            formatted[0] = new CurrencyWrapper(transaction.getCurrency(), locale).formatAmountAndCurrency(
                    transaction.getAmount());
        }
        return formatted;
    }




    /**
     * Listens on the magstripe interface only, with opt-out allowed. The measurement begun here is
     * closed in cancel and failure, and on success inside processMagstripeData.
     */
    private void detectMagstripeCard() {
        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());

        transaction.getAccessory().getCardProcessingModule().detectCardOnInterface(
                EnumSet.of(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE),
                EnumSet.of(AbstractCardProcessingModule.CardProcessingTrait.OPT_OUT_AVAILABLE),
                new CardProcessingDetectCardListener() {

                    @Override
                    public void cancel(PaymentAccessory accessory, AbstractCardProcessingModule.CancelReason reason) {
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "cancel");

                        // An opt-out switches to manual card-number entry instead of ending the
                        // transaction.
                        if (reason == AbstractCardProcessingModule.CancelReason.USER_OPTED_OUT) {
                            askForCardData();
                        } else {
                            abortOnCancel(reason);
                        }
                    }

                    @Override
                    public void failure(PaymentAccessory accessory, MposError e) {
                        ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);
                        transaction.setError(e);
                        errorTransaction();
                    }

                    @Override
                    public void success(PaymentAccessory accessory, AbstractCardProcessingModule.CardType cardType, MagstripeInformation magstripeInformation) {

                        processMagstripeData(magstripeInformation);
                    }
                });
    }



    /**
     * An empty or null code is stored as null. Both wrappers wrap the same details object, and the
     * one matching the data source receives the code. The transaction's details must already be
     * set and be a DefaultPaymentDetails; both card paths do this before routeToNextStep.
     */
    private void setSecurityCode(String securityCode) {
        if(securityCode==null || securityCode.isEmpty()){
            securityCode = null;
        }

        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
        PaymentDetailsManualInputWrapper detailsManualInputWrapper = new PaymentDetailsManualInputWrapper(paymentDetails);
        PaymentDetailsMagstripeWrapper detailsMagstripeWrapper = new PaymentDetailsMagstripeWrapper(paymentDetails);

        if (paymentDetails.sourceHasManualData()) {
            detailsManualInputWrapper.setSecurityCode(securityCode);
        } else {
            detailsMagstripeWrapper.setSecurityCode(securityCode);
        }
    }

    private void askForCardData() {
        transaction.propagateStateChange(TransactionState.AWAITING_CARD_DATA_INPUT);
        // Only the card number is requested, and the builder is told to show the idle screen.
        AskForCardDataParameters parameters = new AskForCardDataParameters.Builder(new CardDataPrompt[]{CardDataPrompt.CARD_NUMBER}).showIdleScreen().build();
        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());
        final InteractionComponent interactionComponent = (InteractionComponent)
                transaction.getAccessory().getAccessoryComponent(AccessoryComponentType.INTERACTION);
        interactionComponent.askForCardDataWithParameters(parameters, new AskForCardDataListener() {
            @Override
            public void success(CardData cardData) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
                processManualCardData(cardData);
            }

            @Override
            public void aborted(AbortReason reason) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "cancel");
                // A timeout aborts with the present-card timeout code and a user abort with
                // shopper-aborted. Any other reason leaves the transaction as it is.
                switch (reason) {
                    case TIMED_OUT: {
                        abortTransaction(TransactionStatusDetailsCodes.ABORTED_PRESENT_CARD_TIMED_OUT);
                    }
                    break;
                    case USER_ABORTED: {
                        abortTransaction(TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED);
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void failure(MposError error) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);
                // Device failures are reported as ERROR_TERMINAL_ERROR together with the
                // accessory's error.
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }
        });
    }
    /**
     * Join point for both card paths once valid gift-card details are on the transaction.
     */
    private void routeToNextStep() {
        if (isEanRequired()) {
            askForEan();
        } else {
            startExecutionFragment();
        }
    }
    /**
     * Only CHARGE and CASHOUT ask for an EAN. Other types, such as BALANCE_INQUIRY or ACTIVATION,
     * go straight to execution without calling setSecurityCode.
     */
    private boolean isEanRequired() {
        switch (transaction.getType()) {
            case CHARGE:
            case CASHOUT:
                return true;
            default:
                return false;
        }
    }
    private void askForEan() {
        final InteractionComponent interactionComponent = (InteractionComponent)
                transaction.getAccessory().getAccessoryComponent(AccessoryComponentType.INTERACTION);
        // The shopper may enter between minDigits and maxDigits digits, that is zero to eight.
        AskForNumberInteractionParameters parameters =
                new AskForNumberInteractionParameters.Builder(InteractionPrompt.ENTER_EAN, InteractionPrompt.PRESS_GREEN_TO_BYPASS)
                .maximumNumberOfDigits(maxDigits).minimumNumberOfDigits(minDigits).build();
        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());
        interactionComponent.askForNumber(parameters, new AskForNumberListener() {
            @Override
            public void success(String code) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
                // The entered digits become the security code on the payment details before
                // execution starts.
                applySecurityCodeAndExecute(code);
            }

            @Override
            public void skip() {
                Log.e(tag, "Skip not implemented");
                aborted(AbortReason.USER_ABORTED);
            }

            @Override
            public void aborted(AbortReason reason) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "cancel");
                // Same mapping as the card-data prompt, including the present-card timeout code
                // for a timed-out number entry.
                switch (reason) {
                    case TIMED_OUT:
                        abortTransaction(TransactionStatusDetailsCodes.ABORTED_PRESENT_CARD_TIMED_OUT);
                        break;
                    case USER_ABORTED:
                        abortTransaction(TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void failure(MposError error) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }
        });
    }

    /**
     * Opens the execute measurement, marks the workflow IN_PAYMENT and the transaction
     * AWAITING_EXECUTION, then builds and runs the fragment stored in the inherited
     * workflowFragment field. Every callback except onTransactionUpdated closes the measurement
     * through logExecuteEnd before acting.
     */
    private void startExecutionFragment() {
        getProfiler().beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE,
                "starting execute fragment for transaction");
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);
        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);
        workflowFragment = getFragmentFactory().createExecuteTransactionStep(
                transaction, this, transactionProcessor, new WorkflowFragmentListener() {

                    @Override
                    public void onApproved() {
                        logExecuteEnd("transaction approved", transaction);
                        displayApprovedResult();
                    }

                    @Override
                    public void onDeclined() {
                        logExecuteEnd("transaction declined", transaction);
                        displayCompletion();
                    }

                    @Override
                    public void onUnableToGoOnline(final MposError error) {
                        logExecuteEnd("transaction is unable to go online", transaction);
                        errorTransaction(error);
                    }

                    // Updates from the fragment are ignored here; the other callbacks read the
                    // shared transaction instead.
                    @Override
                    public void onTransactionUpdated(final DefaultTransaction transaction, DefaultTransaction cloneTransaction) {
                    }

                    @Override
                    public void onPending() {
                        logExecuteEnd("transaction is pending", transaction);
                        // A pending result is not kept: the transaction is voided.
                        voidTransaction();
                    }

                    @Override
                    public void onFailed(MposError error) {
                        logExecuteEnd("transaction failed", transaction);
                        errorTransaction(error);
                    }
                }
        );
        workflowFragment.execute();
    }

    /**
     * Shown after a decline. Both listener outcomes end in returnFailure: with the transaction's
     * stored error once the prompt is shown, or with the display error if showing it fails.
     */
    private void displayCompletion() {
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);

        LocalizationPrompt prompt = LocalizationPrompt.COMPLETED_WITH_STATUS;
        TransactionStatusDetailsCodes statusDetailsCode = transaction.getStatusDetails().getCode();

        paymentTextDisplayerHelper.showPromptWithCodes(transaction.getAccessory(),
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                        (accessory, prompt1) -> returnFailure(transaction.getError()),
                        (accessory, error) -> returnFailure(error)
                ), prompt, statusDetailsCode, transaction.getType(), transaction.getWorkflow(),
                transaction.getAmount(), transaction.getCurrency());

    }

    /**
     * Picks the amount for the approved screen. CHARGE and BALANCE_INQUIRY show the transaction
     * amount when partially approved, the card's current balance when fully approved, and nothing
     * when not approved. CASHOUT shows the previous balance. ACTIVATION shows the transaction
     * amount in the transaction's currency.
     */
    private void displayApprovedResult() {
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);

        BigDecimal amount;
        // Gift-card details are read before the switch, so they must be present for every
        // transaction type that reaches this screen.
        Currency currency =transaction.getGiftCardDetails().getCurrency();

        switch (transaction.getType()) {
            case CHARGE:
            case BALANCE_INQUIRY:
                if (transaction.getStatus() == TransactionStatus.APPROVED) {
                    if (transaction.getStatusDetails().getCode() == TransactionStatusDetailsCodes.APPROVED_PARTIALLY) {
                        amount = transaction.getAmount();
                    } else {
                        amount = transaction.getGiftCardDetails().getCurrentBalance();
                    }
                } else {
                    amount = null;
                }
                break;
            case CASHOUT:
                amount = transaction.getGiftCardDetails().getPreviousBalance();
                break;
            case ACTIVATION:
                amount = transaction.getAmount();
                currency = transaction.getCurrency();
                break;
            default:
                amount = null;
        }

        // The chosen amount is passed as the single prompt argument. For example, a fully approved
        // charge leaving a balance of 15.00 shows 15.00 formatted with the card's currency.
        final String[] arguments = {new CurrencyWrapper(currency, locale).formatAmountAndCurrency(amount)};
        paymentTextDisplayerHelper.showPromptWithCodesAndArgs(transaction.getAccessory(),
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                        (accessory, prompt) -> returnSuccess(),
                        (accessory, error) -> returnFailure(error)
                ), LocalizationPrompt.COMPLETED_WITH_STATUS, transaction.getStatusDetails().getCode(),
                transaction.getType(), transaction.getWorkflow(), transaction.getAmount(),
                transaction.getCurrency(), arguments);

    }

    /**
     * Shows the processing prompt and cancels the accessory's idle-screen timeout, then starts the
     * first swipe prompt.
     */
    @Override
    protected void internalStart() {
        paymentTextDisplayerHelper.showWorkflowPrompt(
                transaction.getAccessory(), LocalizationPrompt.PROCESSING_TRANSACTION, null,
                transaction.getType()
        );
        transaction.getAccessory().getDisplayModule().cancelDisplayIdleScreenAfterTimeout();
        displayCardPrompt(true);

    }
    /**
     * ENDED is propagated before the superclass reports the failure.
     */
    @Override
    public void returnFailure(MposError error) {
        transaction.propagateStateChange(TransactionState.ENDED);
        super.returnFailure(error);
    }

    /**
     * ENDED is propagated before the superclass reports the success.
     */
    @Override
    public void returnSuccess() {
        transaction.propagateStateChange(TransactionState.ENDED);
        super.returnSuccess();
    }
}
