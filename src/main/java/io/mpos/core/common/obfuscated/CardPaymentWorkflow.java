/*
 * Runs a magstripe card payment as a chain of asynchronous steps, where each step is started from
 * the callback of the one before it. internalStart resets the detailed CVM to NONE and shows a
 * processing prompt. Once the prompt is shown, the scheme is resolved: UNKNOWN and VALUE_LINK
 * cards fall back, and any other scheme runs the scheme step, whose onCancel continues into CVM
 * resolution. The chosen CVM is written into the payment details, then DCC handling, optional PIN
 * entry, online execution, signature capture, customer identification and finalization follow.
 * Every fragment step is stored in the inherited workflowFragment field before execute is called.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.util.Locale;

import javax.inject.Inject;

public class CardPaymentWorkflow extends AbstractPaymentWorkflow {

    /**
     * Resolves the card's scheme against the configured processing options; it is used only by
     * checkSchemeSupported.
     */
    private final PaymentSchemeResolver schemeResolver;

    /**
     * Passes a newly built PaymentWorkflowHelper to the base class for every instance instead of
     * taking one from injection.
     */
    @Inject
    public CardPaymentWorkflow(TransactionProcessor2 transactionProcessor,
                               Configuration configuration,
                               Locale locale,
                               DefaultTransaction transaction,
                               TransactionFlowFactory fragmentFactory,
                               AbstractImageHelper abstractImageHelper,
                               PaymentSchemeResolver schemeResolver,
                               Profiler profiler,
                               PaymentTextDisplayer paymentTextDisplayer) {
        super(transactionProcessor, configuration, locale, transaction, fragmentFactory, abstractImageHelper, profiler,
                paymentTextDisplayer, new PaymentWorkflowHelper());

        this.schemeResolver = schemeResolver;
        // paymentTextDisplayer is an inherited field; it is assigned here as well as being passed
        // to super.
        this.paymentTextDisplayer = paymentTextDisplayer;
    }

    /**
     * Shows PROCESSING_TRANSACTION with type, amount and currency. The prompt's success callback
     * is the only caller of checkSchemeSupported, so the scheme check waits until the accessory
     * has displayed the text. A display failure ends in errorTransaction with
     * ERROR_TERMINAL_ERROR.
     */
    private void displayProcessingPrompt() {
        AbstractPaymentAccessory accessory = transaction.getAccessory();
        paymentTextDisplayerHelper.showPromptForType(accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((seq, prompt) -> checkSchemeSupported(),
                        (seq, e) -> errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, e)),
                LocalizationPrompt.PROCESSING_TRANSACTION,
                transaction.getType(),
                transaction.getAmount(),
                transaction.getCurrency()
        );

    }

    private void checkSchemeSupported() {
        // Logs the scheme already stored on the payment details, before resolveScheme runs.
        Log.i("PaymentMagstripeChargeWorkflow",
                 "card was resolved to: " + transaction.getPaymentDetails().getScheme() + ", now evaluating if supported");
        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();
        PaymentDetailsScheme paymentDetailsScheme = schemeResolver.resolveScheme(processingOptionsContainer, transaction);
        // Both UNKNOWN and VALUE_LINK are rejected with a CARD_NOT_SUPPORTED fallback, so no CVM
        // or online step runs for them.
        if (paymentDetailsScheme == PaymentDetailsScheme.UNKNOWN || paymentDetailsScheme == PaymentDetailsScheme.VALUE_LINK) {
            Log.i("PaymentMagstripeChargeWorkflow", "card is not supported, rolling back.");
            returnFallback(CardDetectionState.CARD_NOT_SUPPORTED);
        } else {
            startVerification();
        }
    }

    /**
     * Maps the CVM configured for the card's scheme and source. DEFAULT derives the CVM from card
     * data. SIGNATURE, PIN and NONE are stored directly and then continue to DCC. Example: a
     * scheme configured with PIN stores PIN_ONLINE here, so performPinVerification later opens a
     * PIN entry step.
     */
    private void resolveCvm() {

        // read the configured CVM for the card's scheme and source and set the detailed CVM accordingly

        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) this.transaction.getPaymentDetails();


        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();
        // Processing options are looked up per pair of scheme and card source, so the same scheme
        // can carry a different CVM for each source.
        ProcessingOptions paymentOptions = processingOptionsContainer.getProcessingOptions(paymentDetails.getScheme(), paymentDetails.getSource());
        ProcessingOptions.CVM cvm = paymentOptions.getCvm();
        switch (cvm) {
            case DEFAULT:
                determineSignatureOrPin();
                // return instead of break: determineSignatureOrPin calls proceedAfterDcc itself,
                // so falling through to the call below would start DCC twice.
                return;
            case SIGNATURE:
                paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.SIGNATURE);
                break;
            case PIN:
                paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE);
                break;
            case NONE:
                paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
                break;
            default:
                return;
        }

        proceedAfterDcc();
    }

    /**
     * Chooses PIN_ONLINE or SIGNATURE, checking scheme rules first and then the magstripe service
     * code. Example: if the scheme doesn't force PIN, the service code says PIN when feasible and
     * the accessory supports PIN entry, the result is PIN_ONLINE; the same card on an accessory
     * without PIN entry gets SIGNATURE. A service code that requires PIN on an accessory without
     * PIN entry returns a CARD_NOT_SUPPORTED fallback and does not proceed.
     */
    private void determineSignatureOrPin() {
        MagstripeInformation magstripeInformation = new PaymentDetailsMagstripeWrapper(transaction.getPaymentDetails()).getMagstripeInformation();
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) this.transaction.getPaymentDetails();

        // When the scheme forces PIN, the service code checks are skipped and accessory PIN
        // support is not checked here; performPinVerification checks it later.
        boolean usePin = new PaymentDetailsSchemesContainer(paymentDetails.getScheme()).isMagstripeForcePin();
        if (usePin) {
            Log.i("PaymentMagstripeChargeWorkflow", "forcing online PIN per scheme rules");
        }

        // check PIN requirement
        if (!usePin) {
            // A hard PIN requirement cannot drop to signature: without PIN entry support the card
            // is rejected instead.
            if (magstripeInformation.getServiceCode().serviceCodeIndicatesPINRequired()) {
                usePin = true;
                Log.i("PaymentMagstripeChargeWorkflow", "card requires PIN");
                if (!IccDataRecorder.isPinEntrySupported(transaction.getAccessory())) {
                    returnFallback(CardDetectionState.CARD_NOT_SUPPORTED);
                    return;
                }
            } else if (magstripeInformation.getServiceCode().serviceCodeIndicatesPINWhenFeasible()) {
                Log.i("PaymentMagstripeChargeWorkflow", "card requires PIN when feasible");
                if (IccDataRecorder.isPinEntrySupported(transaction.getAccessory())) {
                    usePin = true;
                }
            }
        }

        // Replaces the NONE value set in internalStart.
        paymentDetails.setCustomerVerificationDetailed(usePin ?
                                                       PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE :
                                                       PaymentDetailsCustomerVerificationDetailed.SIGNATURE);

        proceedAfterDcc();
    }

    /**
     * DCC handling in the base class runs before any PIN entry, with performPinVerification as the
     * continuation; false is also the value the refund workflow passes.
     */
    private void proceedAfterDcc() {
        handleDcc(false, this::performPinVerification);
    }

    /**
     * Branches on the detailed CVM from getCVMDetailed. A non-PIN CVM goes straight to execution.
     * PIN checks accessory support again, which matters because the forced-PIN and configured-PIN
     * paths never checked it. It then opens a PIN entry step, allowing bypass only when the scheme
     * permits it. Every branch reports the end of on-device processing to the profiler before
     * moving on.
     */
    private void performPinVerification() {

        if (!getCVMDetailed().isPin()) {

            ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
            startTransactionProcessing();
        } else {

            // PIN entry
            if (!IccDataRecorder.isPinEntrySupported(transaction.getAccessory())) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "card not supported");
                returnFallback(CardDetectionState.CARD_NOT_SUPPORTED);
            } else {
                PaymentDetailsSchemesContainer detailsSchemesContainer = new PaymentDetailsSchemesContainer(
                        transaction.getPaymentDetails().getScheme());
                boolean allowPinBypass = detailsSchemesContainer.isMagstripeAllowPinBypass();
                workflowFragment = getFragmentFactory().createPinEntryStep(transaction, this, allowPinBypass,
                        new WorkflowFragmentListener() {
                            @Override
                            public void onFailed(MposError error) {
                                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);
                                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
                            }

                            @Override
                            public void onCompleted() {
                                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
                                startTransactionProcessing();
                            }

                            @Override
                            public void onCancelled() {
                                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "cancel");
                                abortTransaction();
                            }

                            @Override
                            public void onPinBypassed() {
                                // continue with signature as CVM
                                DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
                                paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.SIGNATURE);

                                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
                                startTransactionProcessing();
                            }
                        });
                workflowFragment.execute();
            }
        }
    }

    /**
     * Marks the workflow IN_PAYMENT and runs the online execution step. Approval leads to the
     * completion prompt, pending to signature handling, and a decline voids. A failure or an
     * inability to go online ends in errorTransaction with the reported error. Transaction updates
     * are ignored.
     */
    private void startTransactionProcessing() {
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);

        workflowFragment = getFragmentFactory().createExecuteTransactionStep(transaction, this, transactionProcessor, new WorkflowFragmentListener() {
            @Override
            public void onApproved() {
                showCompletionPrompt();
            }

            @Override
            public void onTransactionUpdated(DefaultTransaction transactionValue, DefaultTransaction updatedTransaction) {
            }

            @Override
            public void onPending() {
                handleSignature();
            }

            @Override
            public void onFailed(MposError error) {
                errorTransaction(error);
            }

            @Override
            public void onDeclined() {
                voidTransaction();
            }

            @Override
            public void onUnableToGoOnline(MposError error) {
                errorTransaction(error);
            }
        });
        workflowFragment.execute();
    }

    /**
     * Formats the amount with the accessory's locale rather than the injected workflow locale, and
     * shows COMPLETED_WITH_STATUS with the status code, type and workflow. returnSuccess runs only
     * after the accessory confirms the display; a display failure becomes ERROR_TERMINAL_ERROR.
     */
    private void showCompletionPrompt() {
        PaymentAccessory accessory = transaction.getAccessory();
        CurrencyWrapper currencyWrapper = new CurrencyWrapper(transaction.getCurrency(), accessory.getLocale());
        String formattedAmountAndCurrency = currencyWrapper.formatAmountAndCurrency(transaction.getAmount());
        paymentTextDisplayerHelper.showPromptWithCodesAndArgs(accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((seq, prompt) -> returnSuccess(),
                        (seq, e) -> errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, e)),
                LocalizationPrompt.COMPLETED_WITH_STATUS,
                transaction.getStatusDetails().getCode(),
                transaction.getType(),
                transaction.getWorkflow(),
                transaction.getAmount(),
                transaction.getCurrency(),
                formattedAmountAndCurrency);
    }

    /**
     * Reached only from a pending execution result. If a signature is required, the state moves to
     * POST_PAYMENT and a capture step runs: continue proceeds to the post-payment check, abort
     * aborts with ABORTED_MERCHANT_ABORTED, and a capture failure voids. Without a signature
     * requirement it goes straight to the post-payment check.
     */
    private void handleSignature() {
        DefaultPaymentDetails defaultPaymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
        // check if signature is required
        if (defaultPaymentDetails.requiresSignature()) {
            updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

            workflowFragment = getFragmentFactory().createSignatureCaptureStep(transaction, this, abstractImageHelper, continueAbortDecision -> {
                if (continueAbortDecision) {
                    performPostPaymentCheck();
                } else {
                    MposError error = new DefaultMposError(ErrorType.TRANSACTION_ABORTED, "transaction aborted by merchant");
                    // The error is stored on the transaction before abortTransaction is called, so
                    // it is already present when the abort is handled.
                    transaction.setError(error);
                    abortTransaction(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);
                }
            }, new WorkflowFragmentListener() {
                @Override
                public void onFailed(MposError error) {
                    voidTransaction();
                }
            });
            workflowFragment.execute();
        } else {
            performPostPaymentCheck();
        }

    }

    /**
     * Asks IccDataRecorder whether customer identification is needed. If so, a confirmation step
     * continues to finalization, voids with DECLINED_CARD_OR_TERMINAL_DECLINED when refused, or
     * voids without a code if the step fails. POST_PAYMENT is set here too because the path
     * without a signature arrives without it.
     */
    private void performPostPaymentCheck() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        if (!IccDataRecorder.requiresIdentification(transaction)) {
            // no confirmation step needed, continue directly
            runPostPaymentProcessing();
        } else {
            workflowFragment = getFragmentFactory().createCustomerIdentificationStep(transaction, this, continueAbortDecision -> {
                if (continueAbortDecision) {
                    runPostPaymentProcessing();
                } else {
                    voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
                }
            }, new WorkflowFragmentListener() {
                @Override
                public void onFailed(MposError error) {
                    voidTransaction();
                }
            });
            workflowFragment.execute();
        }
    }

    /**
     * Runs finalization. Approval returns success, a failure calls errorTransaction with no
     * arguments, and a decline returns failure carrying the error already stored on the
     * transaction.
     */
    private void runPostPaymentProcessing() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        workflowFragment = getFragmentFactory().createFinalizationStep(transaction, this, transactionProcessor, new WorkflowFragmentListener() {
            @Override
            public void onApproved() {
                returnSuccess();
            }

            @Override
            public void onFailed(MposError error) {
                errorTransaction();
            }

            @Override
            public void onDeclined() {
                returnFailure(transaction.getError());
            }
        });
        workflowFragment.execute();
    }

    /**
     * Runs the magstripe scheme step with the configured processing options. Its onCancel callback
     * is the path that continues into resolveCvm, while onEvent hands the reported detection state
     * back as a fallback.
     */
    public void startVerification() {
        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();
        workflowFragment = fragmentFactory.createMagstripeSchemeStep(transaction, processingOptionsContainer,
                new TaskCallback() {
                    @Override
                    public void onCancel() {
                        resolveCvm();
                    }

                    @Override
                    public void onEvent(CardDetectionState event) {
                        returnFallback(event);
                    }
                });
        workflowFragment.execute();
    }

    /**
     * Stops the accessory's idle-screen timeout and resets the detailed CVM to NONE, so later
     * steps start from a known value. It then shows the processing prompt that drives the rest of
     * the chain.
     */
    @Override
    protected void internalStart() {
        PaymentAccessory accessory = transaction.getAccessory();
        accessory.getDisplayModule().cancelDisplayIdleScreenAfterTimeout();
        ((DefaultPaymentDetails) transaction.getPaymentDetails()).setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
        displayProcessingPrompt();
    }
}
