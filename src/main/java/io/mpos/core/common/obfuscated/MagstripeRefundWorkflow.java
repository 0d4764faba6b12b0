/*
 * Runs a magstripe refund as a chain of asynchronous steps. internalStart resets the detailed CVM
 * to NONE, moves the transaction to AWAITING_EXECUTION and shows a processing prompt. Once the
 * prompt is shown, an UNKNOWN scheme falls back; otherwise a scheme selection step runs with the
 * assisted MagstripeWrapperProvider, and its onCancel continues into DCC handling and online
 * execution. No PIN or signature step takes part. An approved refund moves to AWAITING_COMPLETION
 * and finishes after the completion prompt.
 */
package io.mpos.core.common.obfuscated;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;

import java.util.Locale;

public class MagstripeRefundWorkflow extends AbstractPaymentWorkflow {

    /**
     * Shows the processing and completion prompts. It is injected separately from the
     * paymentTextDisplayer given to the base class, although both have the same type.
     */
    private final PaymentTextDisplayer paymentProcessor;
    private final PaymentSchemeResolver refundSchemeResolver;
    /**
     * Assisted value supplied per workflow by the caller and handed to the scheme selection step.
     */
    private final MagstripeWrapperProvider magstripeWrapperProvider;
    /**
     * Taken once from the transaction in the constructor and reused for the idle-screen call and
     * every prompt.
     */
    private PaymentAccessory accessory;

    /**
     * Uses the base constructor that takes an AccessoryPromptModule instead of an image helper.
     */
    @AssistedInject
    public MagstripeRefundWorkflow(TransactionProcessor2 transactionProcessor,
                                   Configuration configuration,
                                   Locale locale,
                                   DefaultTransaction transaction,
                                   TransactionFlowFactory fragmentFactory,
                                   PaymentTextDisplayer paymentProcessor,
                                   PaymentSchemeResolver refundSchemeResolver,
                                   @Assisted MagstripeWrapperProvider provider,
                                   Profiler profiler,
                                   PaymentTextDisplayer paymentTextDisplayer,
                                   AccessoryPromptModule accessoryPromptModule) {
        super(transactionProcessor, configuration, locale, transaction, fragmentFactory, profiler,
                paymentTextDisplayer, accessoryPromptModule);
        this.paymentProcessor = paymentProcessor;
        this.refundSchemeResolver = refundSchemeResolver;
        magstripeWrapperProvider = provider;
        accessory = transaction.getAccessory();
    }

    /**
     * verifyRefundCardSupport runs as the prompt's success callback and errorTransaction as its
     * failure callback, so the scheme check waits for the display.
     */
    private void beginExecution() {
        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);
        paymentProcessor.showProcessing(accessory, transaction.getType(), this::verifyRefundCardSupport,
                transaction.getAmount(), transaction.getCurrency(), this::errorTransaction);
    }

    /**
     * Only UNKNOWN is rejected here; any other resolved scheme, including VALUE_LINK, continues to
     * scheme selection.
     */
    private void verifyRefundCardSupport() {
        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();
        PaymentDetailsScheme paymentDetailsScheme = refundSchemeResolver.resolveScheme(processingOptionsContainer, transaction);
        if (paymentDetailsScheme == PaymentDetailsScheme.UNKNOWN) {
            Log.i("PaymentMagstripeRefundWorkflow", "card is not supported, reverting back.");
            returnFallback(CardDetectionState.CARD_NOT_SUPPORTED);
        } else {
            startRefundVerification();
        }
    }
    
    /**
     * The selection step's onCancel callback is the path that continues to DCC, while onEvent
     * returns the reported detection state as a fallback.
     */
    private void startRefundVerification() {
        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();
        workflowFragment = fragmentFactory.createSchemeSelectionStep(transaction, processingOptionsContainer,
                magstripeWrapperProvider, new TaskCallback() {
                    @Override
                    public void onCancel() {
                        handleDccForRefund();
                    }

                    @Override
                    public void onEvent(CardDetectionState event) {
                        returnFallback(event);
                    }
                });
        workflowFragment.execute();
    }

    private void handleDccForRefund() {
        handleDcc(false, this::processRefundTransaction);
    }

    /**
     * Marks the workflow IN_PAYMENT and runs online execution. A pending result is not accepted
     * for a refund: it ends as ERROR_SERVER_INVALID_RESPONSE with an error built here. A decline
     * voids with DECLINED_CARD_OR_TERMINAL_DECLINED.
     */
    private void processRefundTransaction() {
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);
        workflowFragment = fragmentFactory.createExecuteTransactionStep(transaction, this, transactionProcessor, new WorkflowFragmentListener() {
            @Override
            public void onApproved() {
                completeRefund();
            }

            @Override
            public void onTransactionUpdated(DefaultTransaction transactionValue, DefaultTransaction updatedTransaction) {
            }

            @Override
            public void onPending() {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE,
                        new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE, "Server response indicated an invalid state"));
            }

            @Override
            public void onFailed(MposError error) {
                errorTransaction(error);
            }

            @Override
            public void onDeclined() {
                voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
            }

            @Override
            public void onUnableToGoOnline(MposError error) {
                errorTransaction(error);
            }
        });
        workflowFragment.execute();
    }

    /**
     * Shows CHARGE as the prompt type when overrideDefaultPromptsToCharge() is true, and the
     * transaction's own type otherwise; returnSuccess runs as the prompt's callback.
     */
    private void completeRefund() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        paymentProcessor.showCompletedWithType(accessory, transaction,
                overrideDefaultPromptsToCharge() ? TransactionType.CHARGE : transaction.getType(),
                this::returnSuccess);
    }

    /**
     * Stops the idle-screen timeout and resets the detailed CVM to NONE before execution begins.
     */
    @Override
    protected void internalStart() {
        accessory.getDisplayModule().cancelDisplayIdleScreenAfterTimeout();
        ((DefaultPaymentDetails) transaction.getPaymentDetails()).setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
        beginExecution();
    }

    /**
     * Lets the creator of the workflow decide how payment details are wrapped for magstripe
     * access; it is supplied through the assisted factory.
     */
    public interface MagstripeWrapperProvider {
        PaymentDetailsMagstripeWrapper provide(PaymentDetails paymentDetails);
    }
}
