/*
 * Runs a chip-and-magstripe card payment on the transaction's accessory as a chain of asynchronous
 * callbacks. internalStart resets the detailed customer verification, shows the amount and starts
 * card processing; the card module's listener then routes each outcome: online authorization goes
 * to executeOnAccessory, a decline marked unable to go online goes to the server execute step, and
 * fallbacks, cancels and EMV errors go to inherited handlers. Server results lead through
 * signature capture and identification to finalizeTransaction, or to a void or abort. Each of
 * returnSuccess, returnFailure and returnAbortSuccess first waits for card removal and shows the
 * completed screen before handing off to the superclass.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingRemoveCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessListener;
import io.mpos.shared.accessories.modules.listener.InteractionApplicationSelectionListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.PaymentDetailsCustomerVerificationHelper;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.TransactionFlags;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class IccCardPaymentWorkflow extends AbstractPaymentWorkflow {
    /**
     * Draws the amount, processing, PIN, removal and completion screens on the accessory; most
     * calls take a success continuation and a failure listener, and the workflow only advances
     * from those callbacks.
     */
    private final PaymentTextDisplayer cardHelper;
    private AbstractPaymentAccessory paymentAccessory;

    /**
     * Passes a fresh CardStep and PaymentWorkflowHelper to the base workflow. The accessory is
     * read from the transaction once, here, and the private field is not reassigned anywhere in
     * this class.
     */
    @Inject
    public IccCardPaymentWorkflow(TransactionProcessor2 context, Configuration configuration, Locale locale, DefaultTransaction transaction, TransactionFlowFactory processor, AbstractImageHelper imageHelper, PaymentTextDisplayer cardHelper, Profiler profiler) {
        super(context, configuration, locale, transaction, processor, imageHelper, profiler, new CardStep(), new PaymentWorkflowHelper());
        paymentAccessory = transaction.getAccessory();
        this.cardHelper = cardHelper;
    }

    @Override
    protected void internalStart() {

        // Before the amount is shown, the idle-screen timeout is cancelled and the detailed
        // verification is reset to NONE; a transaction that never reaches online authorization
        // keeps that NONE.
        paymentAccessory.getDisplayModule().cancelDisplayIdleScreenAfterTimeout();
        ((DefaultPaymentDetails) transaction.getPaymentDetails()).setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);

        showAmountAndStartCardProcessing();
    }

    private void showAmountAndStartCardProcessing() {
        // AWAITING_EXECUTION is announced before the amount screen. runCardProcessing runs only
        // after the screen succeeds, and a display failure ends the transaction through
        // errorTransaction() without the card module being started.
        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);

        cardHelper.showProcessing(paymentAccessory, transaction.getType(),

                this::runCardProcessing, transaction.getAmount(), transaction.getCurrency(), this::errorTransaction);
    }

    private void continueWithApplication(ApplicationInformation appInfo) {
        // Reached after the shopper picks an application. The processing screen is shown again
        // before the module is told which application to use; a display failure ends the
        // transaction.
        cardHelper.showProcessingForAccessory(paymentAccessory, () -> {

            continueAfterApplicationSelection(appInfo);

        }, (a,e) -> {
            errorTransaction();
        });
    }

    /**
     * Runs onSuccess once no card is in the reader. With a card present, it shows the removal
     * prompt chosen by getCardRemovalPrompt(true) and then waits for removal. With no card, or
     * with no accessory, onSuccess runs at once with a null value.
     */
    private void removeCardThenContinue(GenericOperationSuccessListener<Accessory, Void> onSuccess) {
        if (paymentAccessory != null && paymentAccessory.isCardPresent()) {
            LocalizationPrompt prompt = getCardRemovalPrompt(true);
            // The state change comes before the prompt, so listeners already see
            // AWAITING_CARD_REMOVAL while the prompt is displayed.
            transaction.propagateStateChange(TransactionState.AWAITING_CARD_REMOVAL);
            // The three handled prompts differ only in the screen drawn. Each branch then waits
            // for removal and forwards to onSuccess, and a display failure goes to returnFailure.
            switch (prompt) {
            case REMOVE_CARD:
                cardHelper.showRemoveCardPrompt(paymentAccessory, transaction, 
                        () -> waitForCardRemoval(onSuccess), 
                        (a,e) -> returnFailure(e));
                break;

            case REMOVE_CARD_WITH_STATUS:
                cardHelper.showRemoveCard(paymentAccessory, transaction, 
                        () -> waitForCardRemoval(onSuccess), (a,e) 
                        -> returnFailure(e));
                break;

            case COMPLETED_WITH_STATUS:
                cardHelper.showCompletedWithListener(paymentAccessory, transaction, 
                        () -> waitForCardRemoval(onSuccess), 
                        (a,e) -> returnFailure(e));
                break;
            }
        } else {
            // A null accessory and an absent card are handled alike: the continuation runs
            // immediately and receives the field as the accessory, which may be null.
            onSuccess.onOperationSuccess(paymentAccessory, null);
        }
    }

    /**
     * Starts the card module with both the ICC and MAGSTRIPE interfaces active. The profiler
     * measurement begun here is closed in the outcome callbacks (approved, cancel, declined,
     * alternative card, identified, EMV error, failure) or in handleOnlineAuthorization.
     */
    private void runCardProcessing() {
        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());

        paymentAccessory.getCardProcessingModule().startTransaction(
                transaction, 
                pinBypassAllowed(), 
                getAidEvaluator(), 
                getBehaviors(), 
                EnumSet.of(AbstractCardProcessingModule.ActiveInterface.ICC, AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE),

                input -> new CardProcessingStartTransactionListener() {
                    // In this listener, the callback parameters transaction and paymentAccessory
                    // shadow the workflow's fields, so IccCardPaymentWorkflow.this.transaction is
                    // written wherever the workflow's own transaction is meant. An approval by the
                    // terminal itself is not accepted: the TC data is recorded and the transaction
                    // ends with ERROR_APPROVED_OFFLINE.
                    @Override
                    public void approved(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");

                        IccDataRecorder.recordIccData(
                                new PaymentDetailsIccWrapper(IccCardPaymentWorkflow.this.transaction.getPaymentDetails()).getDataTc(),
                                IccCardPaymentWorkflow.this.transaction);

                        errorTransaction(TransactionStatusDetailsCodes.ERROR_APPROVED_OFFLINE, new DefaultMposError(ErrorType.ACCESSORY_ERROR, "Transaction was incorrectly approved by the terminal"));
                    }

                    // The AAC data is recorded from the callback's transaction before
                    // handleCancelReason acts on the reason.
                    @Override
                    public void cancel(PaymentAccessory paymentAccessory, DefaultTransaction transaction, AbstractCardProcessingModule.CancelReason reason) {
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "cancel");

                        IccDataRecorder.recordIccData(
                                new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails()).getDataAac(),
                                transaction);

                        handleCancelReason(reason);
                    }

                    // If the workflow's transaction is marked unable to go online, a decline is
                    // sent to the server through startPaymentFragment instead of being voided.
                    // Otherwise the AAC is recorded and the transaction is voided as a first
                    // generate-AC decline.
                    @Override
                    public void declined(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "declined");


                        if (IccCardPaymentWorkflow.this.transaction.isUnableToGoOnline()) {
                            startPaymentFragment();
                        } else {
                            IccDataRecorder.recordIccData(
                                    new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails()).getDataAac(),
                                    IccCardPaymentWorkflow.this.transaction);

                            voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED_1ST_GEN_AC);
                        }
                    }

                    @Override
                    public void onlineAuthorization(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        handleOnlineAuthorization(transaction);
                    }

                    // An alternative card and a card that was only identified both end in
                    // returnFallback with CARD_NOT_SUPPORTED.
                    @Override
                    public void alternativeCard(PaymentAccessory paymentAccessory, DefaultTransaction transaction, AbstractCardProcessingModule.CardType bestApplicationType, MagstripeInformation detectedMagstripeData,
                        boolean cardNotReadyRetryPayment) {
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "alternative card");

                        returnFallback(CardDetectionState.CARD_NOT_SUPPORTED);
                    }

                    // The answer comes from the configured processing options and depends on the
                    // card's scheme, the card's source and the transaction type.
                    @Override
                    public boolean continueAfterIdentification(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        return getConfiguration().getProcessingOptionsContainer().isTransactionAllowed(transaction.getPaymentDetails().getScheme(), 
                                transaction.getPaymentDetails().getSource(), 
                                transaction.getType());
                    }

                    // The profiler receives EMV error details built from the error type and
                    // fallback status before handleEmvError acts on them.
                    @Override
                    public void emvError(PaymentAccessory paymentAccessory, DefaultTransaction transaction, AbstractCardProcessingModule.EmvErrorType emvErrorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus) {
                        ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), ProcessingOnDeviceMeasurement.informationFromEmvError(transaction, emvErrorType, fallbackStatus));

                        handleEmvError(emvErrorType, fallbackStatus);
                    }

                    // Example: an error of type ACCESSORY_BATTERY_LOW yields
                    // ERROR_TERMINAL_BATTERY_LOW, and every other error type yields
                    // ERROR_TERMINAL_ERROR. The AAC data is recorded before the code is chosen.
                    @Override
                    public void failure(PaymentAccessory paymentAccessory, DefaultTransaction transaction, MposError error) {
                        ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);

                        IccDataRecorder.recordIccData(
                                new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails()).getDataAac(),
                                transaction);

                        TransactionStatusDetailsCodes reason = TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR;
                        if (error.getErrorType() == ErrorType.ACCESSORY_BATTERY_LOW) {
                            reason = TransactionStatusDetailsCodes.ERROR_TERMINAL_BATTERY_LOW;
                        }
                        errorTransaction(reason, error);
                    }

                    @Override
                    public void identified(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "card not supported");

                        returnFallback(CardDetectionState.CARD_NOT_SUPPORTED);
                    }

                    @Override
                    public void appSelection(PaymentAccessory paymentAccessory, DefaultTransaction transaction,
                            List<ApplicationInformation> listOfApplications) {
                        selectApplication(listOfApplications);
                    }

                    @Override
                    public void manualApplicationSelection(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {

                    }

                    @Override
                    public void pinUpdate(PaymentAccessory paymentAccessory, DefaultTransaction transaction, PinInformation pinInformation, String[] localizationArgs) {
                        cardHelper.displayPinInformation(paymentAccessory, pinInformation);
                    }

                    // This callback has no accessory parameter, so paymentAccessory here refers to
                    // the workflow's field.
                    @Override
                    public void switchToShopperLanguage(List<Locale> supportedAccessoryLocales, List<Locale> supportedAccessoryBackupLocales, Runnable whenLocaleSwitchReady) {
                        performShopperLanguageSwitch(supportedAccessoryLocales, supportedAccessoryBackupLocales, paymentAccessory, whenLocaleSwitchReady);
                    }

                    // Always returns true once handleIccWorkflowDccRequestAndContinue has been
                    // called.
                    @Override
                    public boolean dccSelection(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        handleIccWorkflowDccRequestAndContinue();
                        return true;
                    }
                });
    }

    /**
     * Called with the card module's transaction. ARQC data, the derived verification detail and
     * the bypassed methods are read from that parameter and written into the workflow's own
     * transaction, which is marked ONLINE. Control then passes to executeOnAccessory(false).
     */
    private void handleOnlineAuthorization(DefaultTransaction transaction) {
        this.transaction.setApprovalType(TransactionFlags.ApprovalType.ONLINE);

        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "online auth");

        IccDataRecorder.recordIccData(new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails()).getDataArqc(), transaction);

        // Derived from the accessory's transaction; it replaces the NONE set in internalStart.
        PaymentDetailsCustomerVerificationDetailed customerVerificationDetailed = PaymentDetailsCustomerVerificationHelper.getCustomerVerificationDetailed(transaction);
        ((DefaultPaymentDetails) this.transaction.getPaymentDetails()).setCustomerVerificationDetailed(customerVerificationDetailed);

        // add bypassed verification methods
        ((DefaultPaymentDetails) this.transaction.getPaymentDetails()).addBypassedVerificationMethods(((DefaultPaymentDetails) transaction.getPaymentDetails()).getBypassedVerificationMethods());

        executeOnAccessory(false);
    }

    private void selectApplication(List<ApplicationInformation> listOfApplications) {
        // The application-selection text is built from the transaction and centred by the
        // localization server before the state change and the request to the accessory.
        LocalizationPromptParameters parameters = LocalizationPromptParameters.createFromTransaction(transaction, LocalizationPrompt.APPLICATION_SELECTION).build();
        String[] lines = LocalizationServer.getInstance().getCenteredLocalizationArray(parameters);
        transaction.propagateStateChange(TransactionState.AWAITING_APPLICATION_SELECTION);
        // The chosen application goes back through continueWithApplication, and a selection
        // failure ends the transaction.
        paymentAccessory.getInteractionModule().requestApplicationSelection(
                listOfApplications,
                lines,
                new InteractionApplicationSelectionListener() {

                    @Override
                    public void success(Accessory accessory, List<ApplicationInformation> listOfApplications, ApplicationInformation selectedApplication) {
                        continueWithApplication(selectedApplication);
                    }

                    @Override
                    public void failure(Accessory accessory, List<ApplicationInformation> listOfApplications, MposError error) {
                        errorTransaction();
                    }
                });
    }

    private void continueAfterApplicationSelection(ApplicationInformation selectedApplication) {
        // Only a failure to continue with the selected application is handled here, by ending the
        // transaction.
        paymentAccessory.getCardProcessingModule().continueTransactionWithAppSelection(transaction, selectedApplication, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((a,v) -> {
        },
                (a,e) -> {
                    errorTransaction();
                }));
    }

    private void waitForCardRemoval(GenericOperationSuccessListener<Accessory, Void> onSuccess) {
        // The wait is started with the flag set to true. Success hands the accessory to onSuccess
        // and failure goes to returnFailure; a cancel calls neither, so the continuation does not
        // run in that case.
        paymentAccessory.getCardProcessingModule().detectCardRemoval(new CardProcessingRemoveCardListener() {
            @Override
            public void success(PaymentAccessory accessory) {
                onSuccess.onOperationSuccess(accessory, null);
            }

            @Override
            public void failure(PaymentAccessory accessory, MposError error) {
                returnFailure(error);
            }

            @Override
            public void cancel(PaymentAccessory accessory, AbstractCardProcessingModule.CancelReason reason) {
            }
        }, true);
    }

    /**
     * Private, and in this class called only from the declined callback when the transaction
     * cannot go online. The server step's outcomes map as follows: unable to go online ends with
     * ERROR_SERVER_UNAVAILABLE, pending or approved go to handleWorkflowResult, declined goes to
     * voidAndFinish, and failed ends the transaction with the reported error.
     */
    private void startPaymentFragment() {
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);

        workflowFragment = fragmentFactory.createExecuteTransactionStep(transaction, this, this.transactionProcessor, new WorkflowFragmentListener() {

            @Override
            public void onUnableToGoOnline(MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_UNAVAILABLE, error);
            }

            @Override
            public void onTransactionUpdated(DefaultTransaction old, DefaultTransaction updated) {
            }

            @Override
            public void onPending() {
                handleWorkflowResult();
            }

            @Override
            public void onFailed(MposError error) {
                errorTransaction(error);
            }

            @Override
            public void onDeclined() {
                voidAndFinish();
            }

            @Override
            public void onApproved() {
                handleWorkflowResult();
            }
        });

        workflowFragment.execute();
    }

    /**
     * Both onPending and onApproved land here, so the decision rests on the transaction's status
     * rather than on which callback fired. PENDING goes to signature confirmation, APPROVED or
     * ACCEPTED completes, and any other status is voided.
     */
    private void handleWorkflowResult() {
        if (transaction.getStatus() == TransactionStatus.PENDING) {
            confirmSignature();
        } else if (transaction.getStatus() == TransactionStatus.APPROVED || transaction.getStatus() == TransactionStatus.ACCEPTED) {
            completeApprovedTransaction();
        } else {
            voidAndFinish();
        }
    }

    /**
     * The AAC data is recorded before voiding, as on the terminal-decline path.
     */
    private void voidAndFinish() {
        IccDataRecorder.recordIccData(
                new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails()).getDataAac(),
                transaction);

        voidTransaction();
    }

    /**
     * The returnSuccess called here is the overridden one, so the card is removed and the
     * completed screen shown before the superclass finishes.
     */
    private void completeApprovedTransaction() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        returnSuccess();
    }

    /**
     * applyServerBasedCvmRequirement runs before requiresSignature is read, so the check sees its
     * effect. If the merchant rejects the signature, a TRANSACTION_ABORTED error is stored and the
     * transaction aborts with ABORTED_MERCHANT_ABORTED; a capture failure stores its error and
     * ends through errorTransaction().
     */
    private void confirmSignature() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        applyServerBasedCvmRequirement();

        if (!((DefaultPaymentDetails) transaction.getPaymentDetails()).requiresSignature()) {
            verifyIdentification();
        } else {
            workflowFragment = fragmentFactory.createSignatureCaptureStep(transaction, this, abstractImageHelper, isConfirmed -> {
                if (isConfirmed) {
                    verifyIdentification();
                } else {
                    transaction.setError(new DefaultMposError(ErrorType.TRANSACTION_ABORTED, "transaction aborted by merchant"));
                    abortTransaction(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);
                }
            }, new WorkflowFragmentListener() {
                @Override
                public void onFailed(MposError error) {
                    transaction.setError(error);
                    errorTransaction();
                }
            });

            workflowFragment.execute();
        }
    }

    /**
     * Follows the same pattern as signature capture. When no identification is needed, or it is
     * confirmed, the flow reaches finalizeTransaction; a refusal aborts as merchant-aborted with
     * its own error message, and a failure stores its error and ends the transaction.
     */
    private void verifyIdentification() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        if (!IccDataRecorder.requiresIdentification(transaction)) {
            finalizeTransaction();
        } else {
            workflowFragment = fragmentFactory.createCustomerIdentificationStep(transaction, this, isConfirmed -> {
                if (isConfirmed) {
                    finalizeTransaction();
                } else {
                    transaction.setError(new DefaultMposError(ErrorType.TRANSACTION_ABORTED, "transaction aborted by merchant during identification stage"));
                    abortTransaction(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);
                }
            }, new WorkflowFragmentListener() {
                @Override
                public void onFailed(MposError error) {
                    transaction.setError(error);
                    errorTransaction();
                }
            });

            workflowFragment.execute();
        }
    }

    /**
     * All three return overrides share one sequence: wait for card removal, announce
     * AWAITING_COMPLETION, show the completed screen, and call the superclass method only from
     * that screen's callback. showCompleted is given only a success runnable here.
     */
    @Override
    public void returnAbortSuccess() {
        removeCardThenContinue((a,v) -> {
            transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
            cardHelper.showCompleted(paymentAccessory, transaction, () -> {
                IccCardPaymentWorkflow.super.returnAbortSuccess();
            });
        });
    }

    @Override
    public void returnFailure(MposError error) {
        // The error is captured by the lambda and reaches the superclass only after removal and
        // the completed screen.
        removeCardThenContinue((a,v) -> {
            transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
            cardHelper.showCompleted(paymentAccessory, transaction, () -> {
                IccCardPaymentWorkflow.super.returnFailure(error);
            });
        });
    }

    @Override
    public void returnSuccess() {
        // Reached from completeApprovedTransaction, so an approved payment also waits for card
        // removal before the superclass reports success.
        removeCardThenContinue((a,v) -> {
            transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
            cardHelper.showCompleted(paymentAccessory, transaction, () -> {
                IccCardPaymentWorkflow.super.returnSuccess();
            });
        });
    }
}
