/*
 * Drives a US magstripe charge through a chain of callback-linked steps: a processing prompt, a
 * scheme support check, the magstripe scheme step, optional card selection, the choice of customer
 * verification, an optional DCC step, optional online PIN entry, online execution, and then either
 * a result screen or post-payment signature, identification and finalization. Each step is started
 * by storing a fragment in workflowFragment and calling execute, and that fragment's listener
 * calls the next private method, so the steps run in sequence. The signatureRequired field carries
 * the card-selection outcome forward to the verification and DCC decisions. Unsupported cards end
 * in returnFallback, and failures end in the base class's error, void or abort calls.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.math.BigDecimal;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Workflow for US magstripe charge payments.<p>
 * <p>
 * Defines the sequence for a US payment workflow.
 */
public class PaymentUsMagstripeChargeWorkflow extends AbstractPaymentWorkflow {
    /**
     * Decides the effective card scheme from the processing options and the transaction; its
     * result alone decides whether the card is supported.
     */
    private final PaymentSchemeResolver schemeResolver;
    /**
     * Written by startCustomerVerification before setCustomerVerification and proceedAfterDcc read
     * it: true means the signature path with DCC, false means the no-CVM-limit path without DCC.
     * It starts as true, so signature is the default.
     */
    private boolean signatureRequired = true;

    @Inject
    public PaymentUsMagstripeChargeWorkflow(
            TransactionProcessor2 transactionProcessor, Configuration configuration, Locale locale,
            DefaultTransaction defaultTransaction,
            TransactionFlowFactory fragmentFactory,
            AbstractImageHelper abstractImageHelper,
            PaymentSchemeResolver schemeResolver,
            Profiler profiler) {

        // Passes a new CardStep and a new PaymentWorkflowHelper to the base workflow, so each
        // workflow instance gets its own pair instead of injected ones.
        super(
                transactionProcessor,
                configuration,
                locale,
                defaultTransaction,
                fragmentFactory,
                abstractImageHelper,
                profiler,
                new CardStep(),
                new PaymentWorkflowHelper()
        );

        this.schemeResolver = schemeResolver;
    }

    /**
     * Displays the "processing" screen/prompt, then checks if the card is supported.
     */
    private void displayProcessingPrompt() {
        AbstractPaymentAccessory accessory = transaction.getAccessory();
        // Only a successful display moves on to the support check; if the accessory fails to show
        // the prompt, the transaction ends with a terminal error.
        paymentTextDisplayerHelper.showPromptForType(accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((acc, p) -> {
                    checkCardSupport();
                }, (acc, e) -> errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, e)),
                LocalizationPrompt.PROCESSING_TRANSACTION, transaction.getType(), transaction.getAmount(), transaction.getCurrency());
    }

    /**
     * Evaluates if the resolved card scheme is supported.
     */
    private void checkCardSupport() {
        Log.i("PaymentUsMagstripeChargeWorkflow", "card was resolved to: " + transaction.getPaymentDetails().getScheme() + ", now evaluating if supported");

        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();

        // Support is decided by the resolver's answer, not by the scheme already on the payment
        // details that the log line prints.
        PaymentDetailsScheme resolvedScheme = schemeResolver.resolveScheme(processingOptionsContainer, transaction);

        // UNKNOWN and VALUE_LINK are the only schemes rejected here; every other resolved scheme
        // continues to the card step.
        if (resolvedScheme != PaymentDetailsScheme.UNKNOWN && resolvedScheme != PaymentDetailsScheme.VALUE_LINK) {
            showCardWorkflow();
        } else {
            Log.i("PaymentUsMagstripeChargeWorkflow", "card is not supported, rolling back.");
            // Hands control back with CARD_NOT_SUPPORTED instead of failing the transaction, so
            // the caller can react to the detection state.
            returnFallback(CardDetectionState.CARD_NOT_SUPPORTED);
        }
    }

    /**
     * Shows the card workflow step.
     */
    private void showCardWorkflow() {
        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();

        // The scheme step reports through two callbacks: onCancel continues to customer
        // verification, and any card detection event is passed back unchanged as a fallback.
        this.workflowFragment = fragmentFactory.createMagstripeSchemeStep(transaction, processingOptionsContainer, new TaskCallback() {
            @Override
            public void onCancel() {
                startCustomerVerification();
            }

            @Override
            public void onEvent(CardDetectionState event) {
                returnFallback(event);
            }
        });
        workflowFragment.execute();
    }


    /**
     * Starts the customer verification, with a card selection step first if the accessory supports it
     * and the transaction is auto-captured.
     */
    private void startCustomerVerification() {
        // Card selection is offered only when the accessory can take a PIN and the transaction is
        // auto-captured; in every other case verification goes straight to signature.
        if (IccDataRecorder.isPinEntrySupported(transaction.getAccessory()) && transaction.isAutoCapture()) {
            // The configured behaviour flag decides whether the selection step opens on the
            // credit/debit choice.
            boolean shouldStartWithCreditDebitSelection = isCreditDebitSelectionRequired();

            this.workflowFragment = getFragmentFactory().createCardSelectionStep(transaction,
                    shouldStartWithCreditDebitSelection,
                    this,
                    new WorkflowCallbacks() {
                        @Override
                        public void onSuccess() {
                            // A completed selection keeps the signature path.
                            signatureRequired = true;

                            setCustomerVerification();
                        }

                        @Override
                        public void onFailure(MposError error) {
                            errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
                        }

                        @Override
                        public void onStatusDetails(TransactionStatusDetailsCodes statusCode) {
                            voidTransaction(statusCode);
                        }

                        @Override
                        public void onDismiss() {
                            // Dismissing the selection switches to the no-CVM-limit path, which
                            // can lead to online PIN entry and skips DCC in proceedAfterDcc.
                            signatureRequired = false;

                            setCustomerVerification();
                        }
                    });
            this.workflowFragment.execute();
            return;
        }

        // Set explicitly, so this route uses signature whatever value the field held before.
        signatureRequired = true;

        setCustomerVerification();
    }

    /**
     * Sets the customer verification: signature, or no verification / online PIN depending on the no-CVM limit.
     */
    private void setCustomerVerification() {
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();

        if (signatureRequired) {
            paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.SIGNATURE);
            proceedAfterDcc();
        } else {

            // The no-CVM limit comes from the processing options for this card's scheme and
            // source.
            ProcessingOptions processingOptions = getConfiguration().getProcessingOptionsContainer().getProcessingOptions(paymentDetails.getScheme(), paymentDetails.getSource());

            BigDecimal noCvmLimit = processingOptions.getNoCvmLimit();

            PaymentDetailsCustomerVerificationDetailed verification;

            // An amount at or below the limit needs no verification, one above it needs an online
            // PIN: with a limit of 25.00, an amount of 25.00 gives NONE and 25.01 gives
            // PIN_ONLINE.
            if (transaction.getAmount().compareTo(noCvmLimit) <= 0) {
                verification = PaymentDetailsCustomerVerificationDetailed.NONE;
            } else {
                verification = PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE;
            }

            paymentDetails.setCustomerVerificationDetailed(verification);

            proceedAfterDcc();
        }
    }

    /**
     * Runs the DCC step only on the signature path, passing false and checkPinOrSignature as the
     * continuation; the no-signature path goes to checkPinOrSignature directly.
     */
    private void proceedAfterDcc() {
        if (!signatureRequired) {
            checkPinOrSignature();
            return;
        }

        handleDcc(false, this::checkPinOrSignature);
    }

    /**
     * Checks if an online PIN is required, if not the online authorization comes next.
     */
    private void checkPinOrSignature() {
        // A verification that is not a PIN kind, such as SIGNATURE or NONE, goes straight online.
        if (!getCVMDetailed().isPin()) {
            processPayment();
            return;
        }

        // A PIN is required but the accessory cannot take one, so the card is handed back as
        // unsupported.
        if (!IccDataRecorder.isPinEntrySupported(transaction.getAccessory())) {
            returnFallback(CardDetectionState.CARD_NOT_SUPPORTED);
            return;
        }

        this.workflowFragment = getFragmentFactory().createPinEntryStep(transaction, this, false, new WorkflowFragmentListener() {

            @Override
            public void onFailed(MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

            @Override
            public void onCompleted() {
                // A completed PIN entry goes online, with the verification unchanged.
                processPayment();
            }

            @Override
            public void onCancelled() {
                abortTransaction();
            }

            // A bypassed PIN is recorded as SIGNATURE on the payment details before the
            // transaction goes online.
            @Override
            public void onPinBypassed() {
                DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
                paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.SIGNATURE);

                processPayment();
            }

        });
        workflowFragment.execute();
    }

    /**
     * Triggers the online payment step.
     */
    private void processPayment() {
        // Marks the workflow as in payment before the online step starts.
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);

        // Approval goes to the result screen, a pending answer to post-payment handling, a decline
        // to a void, and both failure callbacks to an error; transaction updates are ignored.
        this.workflowFragment = getFragmentFactory().createExecuteTransactionStep(transaction, this, transactionProcessor, new WorkflowFragmentListener() {
            @Override
            public void onApproved() {
                showResult();
            }

            @Override
            public void onUnableToGoOnline(MposError mposError) {
                errorTransaction(mposError);
            }

            @Override
            public void onTransactionUpdated(DefaultTransaction oldTransaction, DefaultTransaction transaction) {

            }

            @Override
            public void onPending() {
                handlePostPayment();
            }

            @Override
            public void onFailed(MposError error) {
                errorTransaction(error);
            }

            @Override
            public void onDeclined() {
                voidTransaction();
            }
        });
        workflowFragment.execute();
    }

    /**
     * Triggers the signature capture step, the customer identification step or the completion.
     */
    private void handlePostPayment() {
        // Sets the post-payment state before any follow-up step starts.
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();

        // Signature capture takes precedence over customer identification; when neither is needed
        // the transaction is finalized directly.
        if (paymentDetails.requiresSignature()) {
            requestSignature();
        } else if (IccDataRecorder.requiresIdentification(transaction)) {
            confirmDeclineOrComplete();
        } else {
            completeTransaction();
        }
    }

    /**
     * Asks the merchant to confirm the signature: confirmation finalizes, rejection stores a
     * TRANSACTION_ABORTED error on the transaction and aborts with the merchant-aborted code, and
     * a failure of the step itself voids the transaction.
     */
    private void requestSignature() {
        this.workflowFragment = getFragmentFactory().createSignatureCaptureStep(transaction, this, abstractImageHelper, confirmed -> {
            if (confirmed) {
                completeTransaction();
            } else {
                DefaultMposError error = new DefaultMposError(ErrorType.TRANSACTION_ABORTED, "transaction aborted by merchant");
                transaction.setError(error);

                abortTransaction(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);
            }
        }, new WorkflowFragmentListener() {
            @Override
            public void onFailed(MposError error) {
                voidTransaction();
            }
        });
        this.workflowFragment.execute();
    }

    /**
     * Asks for customer identification: approval finalizes, a refusal voids with the
     * card-or-terminal-declined code, and a step failure voids without a code.
     */
    private void confirmDeclineOrComplete() {
        this.workflowFragment = getFragmentFactory().createCustomerIdentificationStep(transaction, this, approved -> {
            if (approved) {
                completeTransaction();
            } else {
                voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
            }
        }, new WorkflowFragmentListener() {
            @Override
            public void onFailed(MposError error) {
                voidTransaction();
            }
        });

        this.workflowFragment.execute();
    }

    /**
     * Triggers the completion of the transaction.
     */
    private void completeTransaction() {
        // Set here as well, so the state is POST_PAYMENT whichever post-payment route led to
        // finalization.
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        // A finalization decline returns the error already stored on the transaction; a
        // finalization failure calls errorTransaction without arguments, so the step's error is
        // not passed on.
        this.workflowFragment = getFragmentFactory().createFinalizationStep(transaction, this, transactionProcessor, new WorkflowFragmentListener() {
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
     * Displays the result of the transaction, including the amount and whether it was approved, declined, or failed.
     */
    private void showResult() {
        PaymentAccessory accessory = transaction.getAccessory();
        // The amount is formatted with the accessory's locale, not the workflow's injected locale,
        // and is passed as the last prompt argument.
        CurrencyWrapper currencyWrapper = new CurrencyWrapper(transaction.getCurrency(), accessory.getLocale());
        String formattedAmount = currencyWrapper.formatAmountAndCurrency(transaction.getAmount());

        // The status code decides how the helper styles the result screen; once it is shown the
        // workflow returns success, so the approved path does not run the finalization step.
        paymentTextDisplayerHelper.showPromptWithCodesAndArgs(accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((acc, p) -> {
                    returnSuccess();
                }, (acc, e) -> errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, e)),
                LocalizationPrompt.COMPLETED_WITH_STATUS, transaction.getStatusDetails().getCode(), transaction.getType(), transaction.getWorkflow(), transaction.getAmount(), transaction.getCurrency(), formattedAmount);
    }

    /**
     * True only when the configured accessory behaviours include the merchant credit/debit
     * selection flag.
     */
    private boolean isCreditDebitSelectionRequired() {
        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();
        return processingOptionsContainer.getAccessoryBehaviors().contains(ProcessingOptions.Behavior.US_MAGSTRIPE_REQUIRES_CREDIT_DEBIT_SELECTION_BY_MERCHANT);
    }

    /**
     * Entry point: stops the accessory from returning to its idle screen after a timeout, resets
     * the verification to NONE so no earlier value remains, then starts the prompt-driven chain.
     */
    @Override
    protected void internalStart() {
        transaction.getAccessory().getDisplayModule().cancelDisplayIdleScreenAfterTimeout();

        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
        paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);

        displayProcessingPrompt();
    }

}
