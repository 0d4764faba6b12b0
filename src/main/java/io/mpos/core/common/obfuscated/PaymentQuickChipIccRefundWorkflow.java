/*
 * Runs a card-present refund as a chip transaction. The transaction is relabelled CHARGE before
 * the card processing module starts, and is set back to REFUND in the callbacks that end card
 * processing. The path is: internalStart, then prepareAccessory, then startIccProcessing. Card
 * callbacks lead to application selection, online authorization, fallback, an error, or
 * continueAfterCardIdentified. That method normalises the CVM, may run a PIN entry step, and then
 * runs the execute-transaction step, whose outcome completes, voids or fails the workflow. The
 * three overridden return methods each wait for card removal and show a completion prompt before
 * handing off to the base class. All steps share the transaction, the accessory field and the
 * inherited workflowFragment.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingRemoveCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessListener;
import io.mpos.shared.accessories.modules.listener.InteractionApplicationSelectionListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.PaymentDetailsCustomerVerificationHelper;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class PaymentQuickChipIccRefundWorkflow extends AbstractPaymentWorkflow {

    private static final String TAG = "PaymentQuickChipIccRefundWorkflow";

    /**
     * CVMs a debit or UnionPay card may keep after remapCustomerVerification. Any other CVM on
     * such a card is replaced by PIN_ONLINE.
     */
    private static final EnumSet<PaymentDetailsCustomerVerificationDetailed> supportedDebitCvms = EnumSet.of(
            PaymentDetailsCustomerVerificationDetailed.NONE,
            PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_PLAINTEXT,
            PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_ENCIPHERED,
            PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE);

    /**
     * Built once when the class loads. It maps each combined PIN-and-signature CVM to the same PIN
     * method without the signature.
     */
    private static final Map<PaymentDetailsCustomerVerificationDetailed, PaymentDetailsCustomerVerificationDetailed> cvmRemapTable = buildCvmRemapTable();

    /**
     * Shows every prompt on the accessory and calls back once the prompt has been shown or has
     * failed.
     */
    private final PaymentTextDisplayer promptController;

    /**
     * Taken from the transaction once, at construction. Most steps use it, but detectCardRemoval
     * and the return methods read the transaction's accessory instead.
     */
    private AbstractPaymentAccessory accessory;

    /**
     * Injected constructor. It hands the base workflow its services along with a new CardStep and
     * a new PaymentWorkflowHelper.
     */
    @Inject
    public PaymentQuickChipIccRefundWorkflow(TransactionProcessor2 workflowServices,
                                             Configuration configuration,
                                             Locale locale,
                                             DefaultTransaction transaction,
                                             TransactionFlowFactory fragmentFactory,
                                             PaymentTextDisplayer promptController,
                                             Profiler profiler) {
        super(workflowServices,
                configuration,
                locale,
                transaction,
                fragmentFactory,
                profiler,
                new CardStep(),
                new PaymentWorkflowHelper());

        this.promptController = promptController;
        // May be null. In that case awaitCardRemoval skips the removal prompt and calls its
        // listener directly.
        this.accessory = transaction.getAccessory();
    }

    /**
     * Only the two combined CVMs are keys. Any other CVM is left unchanged by the first step of
     * remapCustomerVerification.
     */
    private static Map<PaymentDetailsCustomerVerificationDetailed, PaymentDetailsCustomerVerificationDetailed> buildCvmRemapTable() {

        Map<PaymentDetailsCustomerVerificationDetailed, PaymentDetailsCustomerVerificationDetailed> map = new HashMap<>();

        map.put(PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_PLAINTEXT_AND_SIGNATURE, PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_PLAINTEXT);
        map.put(PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_ENCIPHERED_AND_SIGNATURE, PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_ENCIPHERED);

        return map;
    }

    /**
     * Waits until the card is out, then sets AWAITING_COMPLETION and shows the completed prompt.
     * Only after that prompt does it run the base abort. The qualified super call is needed: an
     * unqualified returnAbortSuccess() would re-enter this override and wait for removal again.
     */
    @Override
    public void returnAbortSuccess() {

        awaitCardRemoval((accessory, v) -> {

            transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);

            promptController.showCompleted(
                    transaction.getAccessory(),
                    transaction,
                    () -> PaymentQuickChipIccRefundWorkflow.super.returnAbortSuccess());
        });
    }

    /**
     * Same order as returnAbortSuccess, with the error passed through unchanged to the base
     * returnFailure. A failure while prompting for or detecting card removal calls this method,
     * which runs the removal check again.
     */
    @Override
    public void returnFailure(MposError error) {

        awaitCardRemoval((accessory, v) -> {

            transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);

            promptController.showCompleted(
                    transaction.getAccessory(),
                    transaction,
                    () -> PaymentQuickChipIccRefundWorkflow.super.returnFailure(error));
        });
    }

    /**
     * The completed prompt normally uses the transaction's type, which is REFUND by this point on
     * the card paths. It uses CHARGE when overrideDefaultPromptsToCharge() is true.
     */
    @Override
    public void returnSuccess() {

        awaitCardRemoval((accessory, v) -> {

            transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);

            promptController.showCompletedWithType(
                    transaction.getAccessory(),
                    transaction,
                    (overrideDefaultPromptsToCharge() ? TransactionType.CHARGE : transaction.getType()),
                    () -> PaymentQuickChipIccRefundWorkflow.super.returnSuccess());
        });
    }

    /**
     * After the shopper picks an application, the processing prompt is shown first. The card
     * module then continues with that application; if the prompt cannot be shown, the transaction
     * errors.
     */
    private void continueAfterApplicationSelection(ApplicationInformation selectedApplication) {

        promptController.showProcessingForAccessory(
                accessory,
                () -> continueWithAppSelection(selectedApplication),
                (accessory1, error) -> errorTransaction());
    }

    /**
     * Passes null as the listener's value on both paths. If the card is present, the state becomes
     * AWAITING_CARD_REMOVAL and the listener runs only after removal is detected. Otherwise,
     * including when the accessory is null, the listener runs at once.
     */
    private void awaitCardRemoval(GenericOperationSuccessListener<Accessory, Void> listener) {

        if (accessory != null && accessory.isCardPresent()) {

            transaction.propagateStateChange(TransactionState.AWAITING_CARD_REMOVAL);

            promptController.showRemoveCardPrompt(
                    accessory,
                    transaction,
                    () -> detectCardRemoval(listener),
                    (codes, error) -> returnFailure(error));

        } else {
            listener.onOperationSuccess(accessory, null);
        }
    }

    /**
     * Handles the card's online-authorization request. The profiling ends, the ARQC data is
     * recorded, and the derived CVM detail is stored on the payment details before
     * executeOnAccessory is invoked.
     */
    private void performOnlineAuthorization(DefaultTransaction transaction) {

        // Closes the on-device measurement begun in startIccProcessing, labelled "online auth".
        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "online auth");

        // The parameter shadows the field. The ARQC data and the CVM are read through
        // this.transaction, while the bypassed methods below are read from the parameter's payment
        // details.
        IccDataRecorder.recordIccData(
                new PaymentDetailsIccWrapper((DefaultPaymentDetails) this.transaction.getPaymentDetails()).getDataArqc(),
                this.transaction);

        final PaymentDetailsCustomerVerificationDetailed customerVerificationDetailed =
                PaymentDetailsCustomerVerificationHelper.getCustomerVerificationDetailed(this.transaction);

        ((DefaultPaymentDetails) this.transaction.getPaymentDetails()).setCustomerVerificationDetailed(customerVerificationDetailed);
        ((DefaultPaymentDetails) this.transaction.getPaymentDetails()).addBypassedVerificationMethods(((DefaultPaymentDetails) transaction.getPaymentDetails()).getBypassedVerificationMethods());

        executeOnAccessory(false);
    }

    /**
     * Builds centred, localised lines for the APPLICATION_SELECTION prompt from the transaction.
     * It then asks the interaction module to show the candidate applications. A failure drops the
     * error and calls errorTransaction(); a choice goes on through
     * continueAfterApplicationSelection.
     */
    private void selectApplication(List<ApplicationInformation> applications) {

        LocalizationPromptParameters parameters = LocalizationPromptParameters.createFromTransaction(
                transaction, LocalizationPrompt.APPLICATION_SELECTION).build();

        final String[] localization = LocalizationServer.getInstance().getCenteredLocalizationArray(parameters);

        transaction.propagateStateChange(TransactionState.AWAITING_APPLICATION_SELECTION);

        accessory.getInteractionModule().requestApplicationSelection(applications, localization, new InteractionApplicationSelectionListener() {

            @Override
            public void failure(Accessory accessory, List<ApplicationInformation> applications, MposError issue) {

                errorTransaction();
            }

            @Override
            public void success(Accessory accessory, List<ApplicationInformation> applications, ApplicationInformation selectedApplication) {

                continueAfterApplicationSelection(selectedApplication);
            }
        });
    }

    /**
     * The success callback is empty on purpose of this method's role: only a failure is acted on
     * here, by erroring the transaction.
     */
    private void continueWithAppSelection(ApplicationInformation application) {

        accessory.getCardProcessingModule().continueTransactionWithAppSelection(
                this.transaction,
                application,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                        (accessory1, transaction) -> {
                        },
                        (accessory1, error) -> errorTransaction()
                ));
    }

    /**
     * Uses the transaction's accessory rather than the field. A cancel is ignored, so neither the
     * listener nor returnFailure runs in that case.
     */
    private void detectCardRemoval(GenericOperationSuccessListener<Accessory, Void> listener) {

        transaction.getAccessory().getCardProcessingModule().detectCardRemoval(new CardProcessingRemoveCardListener() {
            @Override
            public void cancel(PaymentAccessory accessory, AbstractCardProcessingModule.CancelReason reason) {

                // ignored
            }

            @Override
            public void failure(PaymentAccessory accessory, MposError error) {

                returnFailure(error);
            }

            @Override
            public void success(PaymentAccessory accessory) {

                listener.onOperationSuccess(accessory, null);
            }
        }, true);
    }

    /**
     * Sets AWAITING_EXECUTION and shows the processing prompt with the transaction's type, amount
     * and currency. Card processing starts only once the prompt has been shown; a prompt error
     * calls errorTransaction().
     */
    private void prepareAccessory() {

        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);

        promptController.showProcessing(
                accessory,
                transaction.getType(),
                this::startIccProcessing,
                transaction.getAmount(),
                transaction.getCurrency(),
                this::errorTransaction);
    }

    /**
     * From here until an ending callback, the card sees a CHARGE. alternativeCard, approved,
     * cancel, declined, emvError, failure and identified each call setTypeToRefund before going
     * on.
     */
    private void startIccProcessing() {
        transaction.setType(TransactionType.CHARGE);

        // Starts the on-device measurement. Each ending callback closes it with its own label, or
        // with error details.
        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());

        // Both the chip and magstripe interfaces are active. The listener factory ignores its
        // argument and returns a new listener.
        accessory.getCardProcessingModule().startTransaction(transaction, false, getAidEvaluator(),
                getBehaviors(),
                EnumSet.of(AbstractCardProcessingModule.ActiveInterface.ICC, AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE),
                unused -> new CardProcessingStartTransactionListener() {
                    // Any alternative card ends in a CARD_NOT_SUPPORTED fallback; the magstripe
                    // data and the automatic-fallback flag are not used.
                    @Override
                    public void alternativeCard(PaymentAccessory accessory, DefaultTransaction transaction, AbstractCardProcessingModule.CardType cardType, MagstripeInformation magstripeInformation, boolean willAutomaticallyFallbackToMagstripeWorkflow) {

                        setTypeToRefund();

                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "alternative card");

                        returnFallback(CardDetectionState.CARD_NOT_SUPPORTED);
                    }

                    @Override
                    public void appSelection(PaymentAccessory accessory, DefaultTransaction transaction, List<ApplicationInformation> possibleApplicationInformation) {

                        selectApplication(possibleApplicationInformation);
                    }

                    @Override
                    public void approved(PaymentAccessory accessory, DefaultTransaction transaction) {

                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");

                        // Records the TC. If the card gave a TC but no ARQC, the TC is copied into
                        // the ARQC slot, so later reads of getDataArqc return cryptogram data.
                        PaymentDetailsIccWrapper iccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails());
                        IccDataRecorder.recordIccData(iccWrapper.getDataTc(), transaction);
                        if ((iccWrapper.getDataTc() != null) && (iccWrapper.getDataArqc() == null)) {
                            iccWrapper.setDataArqc(iccWrapper.getDataTc());
                        }

                        setTypeToRefund();
                        continueAfterCardIdentified();
                    }

                    // Records the AAC, then leaves the cancel reason to the base class to handle.
                    @Override
                    public void cancel(PaymentAccessory accessory, DefaultTransaction transaction, AbstractCardProcessingModule.CancelReason reason) {

                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "cancel");

                        PaymentDetailsIccWrapper iccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails());
                        IccDataRecorder.recordIccData(iccWrapper.getDataAac(), transaction);

                        setTypeToRefund();

                        handleCancelReason(reason);
                    }

                    // This check runs while the type is still CHARGE. For example, a scheme whose
                    // options allow refunds but not charges stops here with false. Non-debit
                    // schemes are flagged so that the type is overwritten to refund.
                    @Override
                    public boolean continueAfterIdentification(PaymentAccessory accessory, DefaultTransaction transaction) {

                        final ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();
                        final PaymentDetailsScheme scheme = transaction.getPaymentDetails().getScheme();
                        if (!processingOptionsContainer.isTransactionAllowed(scheme, transaction.getPaymentDetails().getSource(), transaction.getType())) {

                            return false;
                        }

                        if (!scheme.isDebit()) {

                            transaction.setOverwriteTypeToRefund(true);
                        }
                        return true;
                    }

                    // Always returns true once the base class has handled the DCC request.
                    @Override
                    public boolean dccSelection(PaymentAccessory accessory, DefaultTransaction transaction) {

                        handleIccWorkflowDccRequestAndContinue();

                        return true;
                    }

                    // A card decline of the CHARGE does not end the refund. After recording the
                    // AAC it continues exactly like approved.
                    @Override
                    public void declined(PaymentAccessory accessory, DefaultTransaction transaction) {

                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "declined");

                        PaymentDetailsIccWrapper iccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails());
                        IccDataRecorder.recordIccData(iccWrapper.getDataAac(), transaction);

                        setTypeToRefund();
                        continueAfterCardIdentified();
                    }

                    // Closes the measurement with details of the EMV error and fallback status,
                    // then lets the base class decide between fallback and error.
                    @Override
                    public void emvError(PaymentAccessory accessory, DefaultTransaction transaction, AbstractCardProcessingModule.EmvErrorType errorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus) {

                        ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), ProcessingOnDeviceMeasurement.informationFromEmvError(transaction, errorType, fallbackStatus));

                        setTypeToRefund();

                        handleEmvError(errorType, fallbackStatus);
                    }

                    @Override
                    public void failure(PaymentAccessory accessory, DefaultTransaction transaction, MposError error) {

                        // ACCESSORY_BATTERY_LOW gives ERROR_TERMINAL_BATTERY_LOW; every other
                        // error type gives ERROR_TERMINAL_ERROR.
                        ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);


                        PaymentDetailsIccWrapper iccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails());
                        IccDataRecorder.recordIccData(iccWrapper.getDataAac(), transaction);

                        // Default error
                        TransactionStatusDetailsCodes errorCode = TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR;

                        // A low accessory battery has its own error code
                        if (error.getErrorType() == ErrorType.ACCESSORY_BATTERY_LOW) {
                            errorCode = TransactionStatusDetailsCodes.ERROR_TERMINAL_BATTERY_LOW;
                        }

                        setTypeToRefund();
                        errorTransaction(errorCode, error);
                    }

                    // A card that is only identified, and not processed further, is handled as not
                    // supported and falls back.
                    @Override
                    public void identified(PaymentAccessory accessory, DefaultTransaction transaction) {

                        setTypeToRefund();

                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "card not supported");

                        returnFallback(CardDetectionState.CARD_NOT_SUPPORTED);
                    }

                    // Ignored; only appSelection leads to application selection.
                    @Override
                    public void manualApplicationSelection(PaymentAccessory accessory, DefaultTransaction transaction) {

                        //ignored
                    }

                    @Override
                    public void onlineAuthorization(PaymentAccessory accessory, DefaultTransaction transaction) {

                        performOnlineAuthorization(transaction);
                    }

                    // Shows the PIN progress on the accessory; pinArguments is not used.
                    @Override
                    public void pinUpdate(PaymentAccessory accessory, DefaultTransaction transaction,
                                          PinInformation pinInformation, String[] pinArguments) {

                        promptController.displayPinInformation(accessory, pinInformation);
                    }

                    // Switches the language on the field accessory rather than a callback
                    // argument, then runs completionHandler.
                    @Override
                    public void switchToShopperLanguage(List<Locale> supportedLocales, List<Locale> fallbackLocales, Runnable completionHandler) {

                        performShopperLanguageSwitch(supportedLocales, fallbackLocales, accessory, completionHandler);
                    }
                });

    }

    /**
     * Three ordered steps on the stored CVM. First, combined CVMs are remapped. Second, non-debit,
     * non-UnionPay cards get NONE. Third, a debit or UnionPay CVM outside supportedDebitCvms
     * becomes PIN_ONLINE. For example, a credit card with PIN_OFFLINE_ENCIPHERED_AND_SIGNATURE
     * becomes PIN_OFFLINE_ENCIPHERED and then NONE. A debit card with
     * PIN_OFFLINE_PLAINTEXT_AND_SIGNATURE becomes PIN_OFFLINE_PLAINTEXT, which is kept.
     */
    private void remapCustomerVerification() {

        final DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();

        if (cvmRemapTable.containsKey(paymentDetails.getCustomerVerificationDetailed())) {

            final PaymentDetailsCustomerVerificationDetailed remappedCvm = cvmRemapTable.get(paymentDetails.getCustomerVerificationDetailed());

            Log.w(TAG, "Received CVM that combines PIN and signature. Remapping from "
                    + paymentDetails.getCustomerVerificationDetailed() + ", falling back to " + remappedCvm);

            paymentDetails.setCustomerVerificationDetailed(remappedCvm);
        }

        if (!isSchemeDebitOrUnionPay()) {

            Log.w(TAG, "Overwriting CVM from " + paymentDetails.getCustomerVerificationDetailed() + ", to UNKNOWN");

            paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
        }

        // Only debit or UnionPay cards reach a non-NONE value here, because the step above already
        // set all others to NONE.
        if (isSchemeDebitOrUnionPay() && !supportedDebitCvms.contains(paymentDetails.getCustomerVerificationDetailed())) {

            Log.w(TAG, "Received unsupported debit CVM of " + paymentDetails.getCustomerVerificationDetailed() + ", falling back to ONLINE_PIN");

            paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE);
        }
    }

    /**
     * Undoes the CHARGE set in startIccProcessing.
     */
    private void setTypeToRefund() {
        transaction.setType(TransactionType.REFUND);
    }

    /**
     * Sets IN_PAYMENT and replaces workflowFragment with the execute-transaction step. Approval
     * completes the workflow, and a decline goes to voidOrFail. Being unable to go online errors
     * with ERROR_SERVER_UNAVAILABLE. A replaced transaction or a PENDING status errors with
     * ERROR_SERVER_INVALID_RESPONSE, and any other failure errors with the given error.
     */
    private void startWorkflowFragment() {
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);

        workflowFragment = fragmentFactory.createExecuteTransactionStep(transaction, this, transactionProcessor, new WorkflowFragmentListener() {

            @Override
            public void onApproved() {
                completeWorkflow();
            }

            @Override
            public void onUnableToGoOnline(MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_UNAVAILABLE, error);
            }

            @Override
            public void onTransactionUpdated(DefaultTransaction oldTransaction,
                                             DefaultTransaction newTransaction) {

                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE,
                        new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE,
                                "The server returned with a replaced transaction"));
            }

            @Override
            public void onPending() {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE,
                        new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE,
                                "The server returned with status PENDING"));
            }

            @Override
            public void onFailed(MposError error) {
                errorTransaction(error);
            }

            @Override
            public void onDeclined() {
                voidOrFail();
            }

        });

        // The step is executed only after its listener is attached.
        workflowFragment.execute();
    }

    /**
     * Records the AAC first. If the FULL_EMV_REFUND_WORKFLOW behaviour is configured, the
     * transaction is voided; otherwise it fails with TRANSACTION_DECLINED.
     */
    private void voidOrFail() {

        final PaymentDetailsIccWrapper paymentDetailsIccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails());
        IccDataRecorder.recordIccData(paymentDetailsIccWrapper.getDataAac(), transaction);

        if (getConfiguration().getProcessingOptionsContainer().getAccessoryBehaviors().
                contains(ProcessingOptions.Behavior.FULL_EMV_REFUND_WORKFLOW)) {
            voidTransaction();
        } else {
            returnFailure(new DefaultMposError(ErrorType.TRANSACTION_DECLINED));
        }
    }

    /**
     * Sets POST_PAYMENT and AWAITING_COMPLETION, then returnSuccess waits for card removal and
     * sets AWAITING_COMPLETION again before the final prompt.
     */
    private void completeWorkflow() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        returnSuccess();
    }

    /**
     * Shared continuation of approved and declined. The CVM is normalised before the PIN checks
     * run. No PIN needed leads straight to the online step. A PIN needed on an accessory that
     * cannot take one leads to a CARD_NOT_SUPPORTED fallback. A PIN needed with no PIN data yet
     * runs the PIN entry step first. If PIN data is already present, the flow goes straight
     * online.
     */
    protected void continueAfterCardIdentified() {

        remapCustomerVerification();

        if (!IccDataRecorder.requiresPinEntry(transaction)) {

            startWorkflowFragment();

            return;
        }

        if (!IccDataRecorder.isPinEntrySupported(accessory)) {

            returnFallback(CardDetectionState.CARD_NOT_SUPPORTED);

            return;
        }

        // Null PIN data means no PIN has been captured yet, so the PIN entry step must run before
        // going online.
        if (new PaymentDetailsIccWrapper(transaction.getPaymentDetails()).getIccInformation().getPinData() == null) {

            workflowFragment = fragmentFactory.createPinEntryStep(transaction, this, false, new WorkflowFragmentListener() {

                @Override
                public void onFailed(MposError error) {
                    errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
                }

                // A completed PIN entry goes on to the refund's online step.
                @Override
                public void onCompleted() {
                    startWorkflowFragment();
                }

                @Override
                public void onCancelled() {
                    // A cancelled or timed-out PIN entry aborts the transaction instead of erroring it.
                    abortTransaction();
                }

                // PIN bypass is not enabled here, so a bypass ends as a terminal error.
                @Override
                public void onPinBypassed() {

                    // Reported as INTERNAL_INCONSISTENCY with a terminal error code, because this
                    // step is created without bypass support.
                    DefaultMposError error = new DefaultMposError(
                            ErrorType.INTERNAL_INCONSISTENCY, "PIN bypass was triggered but not enabled");

                    errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
                }
            });

            // Stored in workflowFragment before it runs. startWorkflowFragment later replaces it
            // with the online step.
            workflowFragment.execute();

            return;
        }

        startWorkflowFragment();
    }

    /**
     * Cancels the accessory's pending idle-screen timeout before the processing prompt, then
     * starts the sequence in prepareAccessory.
     */
    @Override
    protected void internalStart() {


        accessory.getDisplayModule().cancelDisplayIdleScreenAfterTimeout();

        prepareAccessory();
    }

}
