/*
 * Builds the steps and workflow fragments that a payment workflow runs, and each call creates a
 * new object. One injected Profiler goes to every object built here except the scheme,
 * card-selection and DCC steps. Many steps get their own new PaymentWorkflowHelper, and steps that
 * look transactions up through a TransactionProcessor2 receive it wrapped in a new
 * AccessoryTransactionRequest. Only the DCC step gets the processor directly. The factory keeps no
 * other state, so calls do not affect each other.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.transactions.DefaultTransaction;

import javax.inject.Inject;

public class TransactionFlowFactory {

    /**
     * Set once by injection and shared by every step this factory creates with a profiler.
     */
    private final Profiler profiler;

    @Inject
    public TransactionFlowFactory(final Profiler profiler) {
        this.profiler = profiler;
    }

    public AbortCardTransactionStep createAbortOnAccessoryStep(final DefaultTransaction transaction, final AbstractPaymentWorkflow abstractPaymentWorkflow, final WorkflowFragmentListener workflowFragmentListener) {
        // No helper or accessory request is created for this step.
        return new AbortCardTransactionStep(transaction, abstractPaymentWorkflow, workflowFragmentListener, this.profiler);
    }


    public ExecuteTransactionPaymentWorkflowFragment createExecuteTransactionStep(final DefaultTransaction transaction, final AbstractPaymentWorkflow abstractPaymentWorkflow, final TransactionProcessor2 transactionRequester, final WorkflowFragmentListener workflowFragmentListener) {
        // The processor is wrapped, so the fragment sees only the error or the transaction from a
        // lookup.
        return new ExecuteTransactionPaymentWorkflowFragment(transaction, abstractPaymentWorkflow, this.createAccessoryRequest(transactionRequester), workflowFragmentListener, new PaymentWorkflowHelper(), this.profiler);
    }

    /**
     * Creates a new wrapper on every call; the execute, finalization, void, abort, display-error
     * and await-completion steps all get theirs from here.
     */
    public AccessoryTransactionRequest createAccessoryRequest(final TransactionProcessor2 processor) {
        return new AccessoryTransactionRequest(processor);
    }

    public MagstripeServiceCodeVerification createSchemeSelectionStep(final DefaultTransaction transaction, final ProcessingOptionsContainer processingOptionsContainer, final MagstripeRefundWorkflow.MagstripeWrapperProvider magstripeWrapperProvider, final TaskCallback callback) {
        // The schemes container is built from the scheme the payment details hold when this method
        // runs, and the caller decides how the magstripe wrapper is made.
        return new MagstripeServiceCodeVerification(transaction, processingOptionsContainer, magstripeWrapperProvider, new PaymentDetailsSchemesContainer(transaction.getPaymentDetails().getScheme()), callback);
    }

    public MagstripeServiceCodeVerification createMagstripeSchemeStep(final DefaultTransaction transaction, final ProcessingOptionsContainer processingOptionsContainer, final TaskCallback callback) {
        // Same as createSchemeSelectionStep, but the magstripe wrapper is always made with the
        // PaymentDetailsMagstripeWrapper constructor.
        return new MagstripeServiceCodeVerification(transaction, processingOptionsContainer, PaymentDetailsMagstripeWrapper::new, new PaymentDetailsSchemesContainer(transaction.getPaymentDetails().getScheme()), callback);
    }

    public PinEntryStep createPinEntryStep(final DefaultTransaction transaction, final AbstractPaymentWorkflow abstractPaymentWorkflow, final boolean isEncipheredPinVerificationSupported, final WorkflowFragmentListener workflowFragmentListener) {
        // The five-argument constructor is used, so a successful PIN is stored in the magstripe
        // information.
        return new PinEntryStep(transaction, abstractPaymentWorkflow, isEncipheredPinVerificationSupported, workflowFragmentListener, this.profiler);
    }

    public CallbackTransactionStep createCardSelectionStep(final DefaultTransaction transaction, final boolean usesReversals, final AbstractPaymentWorkflow abstractPaymentWorkflow, final WorkflowCallbacks workflowCallbacks) {
        // Example: usesReversals true gives a step that asks the workflow for a
        // CREDIT_DEBIT_SELECTION action, and false gives one that asks the accessory directly and
        // shows its own prompt. Both return the choice through workflowCallbacks.
        return (usesReversals) ? new CreditDebitSelectionOnlineStep(transaction, abstractPaymentWorkflow, workflowCallbacks) : new CreditDebitSelectionStep(transaction, workflowCallbacks, new PaymentWorkflowHelper());
    }

    public DccStep createDccStep(final DefaultTransaction transaction, final TransactionProcessor2 transactionProcessor, final boolean dccCanBeSkipped, final StepCompletionListener listener) {
        // dccCanBeSkipped becomes the step's allowsNoVerification flag; when true, an NFC payment
        // without customer verification is not excluded from DCC. New resolvers and a new helper
        // are made for each step.
        return new DccStep(
                transaction, transactionProcessor, listener, new CurrencyResolver(), dccCanBeSkipped, new PaymentCurrencyResolver(), new PaymentWorkflowHelper()
        );
    }

    public CustomerIdentificationStep createCustomerIdentificationStep(final DefaultTransaction transaction, final AbstractPaymentWorkflow abstractPaymentWorkflow, final BooleanResultListener listener, final WorkflowFragmentListener workflowFragmentListener) {
        // The BooleanResultListener receives the verified flag from the identification response.
        return new CustomerIdentificationStep(transaction, abstractPaymentWorkflow, listener, workflowFragmentListener, new PaymentWorkflowHelper(), this.profiler);
    }

    public SignatureWorkflow createSignatureCaptureStep(final DefaultTransaction transaction, final AbstractPaymentWorkflow abstractPaymentWorkflow, final AbstractImageHelper imageHelper, final BooleanResultListener listener, final WorkflowFragmentListener workflowFragmentListener) {
        // The image helper and the result listener are passed through as given.
        return new SignatureWorkflow(transaction, abstractPaymentWorkflow, imageHelper, listener, workflowFragmentListener, new PaymentWorkflowHelper(), this.profiler);
    }

    public TransactionFinalizationWorkflow createFinalizationStep(final DefaultTransaction transaction, final AbstractPaymentWorkflow abstractPaymentWorkflow, final TransactionProcessor2 transactionProcessor2, final WorkflowFragmentListener workflowFragmentListener) {
        return new TransactionFinalizationWorkflow(transaction, abstractPaymentWorkflow, this.createAccessoryRequest(transactionProcessor2), workflowFragmentListener, new PaymentWorkflowHelper(), this.profiler);
    }

    public PinEntryStep createPinEntryStepWithoutBypass(final DefaultTransaction transaction, final AbstractPaymentWorkflow abstractPaymentWorkflow, final boolean isEncipheredPinVerificationSupported, final WorkflowFragmentListener workflowFragmentListener) {
        // Passes false as the magstripe flag, so a successful PIN is stored in the ICC
        // information.
        return new PinEntryStep(transaction, abstractPaymentWorkflow, isEncipheredPinVerificationSupported, false, workflowFragmentListener, this.profiler);
    }

    public OnlineAuthorizationWorkflow createOnlineAuthorizationStep(final DefaultTransaction transaction, final AbstractPaymentWorkflow abstractPaymentWorkflow, final boolean isEncipheredPinVerificationSupported, final WorkflowFragmentListener workflowFragmentListener) {
        // Gets neither a helper nor an accessory request; the PIN flag is handed on unchanged.
        return new OnlineAuthorizationWorkflow(
                transaction,
                abstractPaymentWorkflow,
                isEncipheredPinVerificationSupported,
                workflowFragmentListener,
                this.profiler
        );
    }

    public VoidTransactionFlow createVoidStep(final DefaultTransaction transaction, final AbstractPaymentWorkflow abstractPaymentWorkflow, final TransactionProcessor2 transactionRequester, final WorkflowFragmentListener workflowFragmentListener) {
        return new VoidTransactionFlow(transaction, abstractPaymentWorkflow, createAccessoryRequest(transactionRequester), workflowFragmentListener, new PaymentWorkflowHelper(), this.profiler);
    }

    public AbortTransactionWorkflow createAbortStep(final DefaultTransaction transaction, final AbstractPaymentWorkflow abstractPaymentWorkflow, final TransactionProcessor2 transactionRequester, final WorkflowFragmentListener workflowFragmentListener) {
        // The argument order differs from the void step: the helper and the profiler come before
        // the accessory request.
        return new AbortTransactionWorkflow(transaction, abstractPaymentWorkflow, workflowFragmentListener, new PaymentWorkflowHelper(), this.profiler, this.createAccessoryRequest(transactionRequester));
    }

    public DisplayErrorStep createDisplayErrorStep(final DefaultTransaction defaultTransaction, final AbstractPaymentWorkflow workflow, final TransactionProcessor2 accessoryRequestGenerator, final WorkflowFragmentListener workflowFragmentListener) {
        // Same argument order as the abort step.
        return new DisplayErrorStep(defaultTransaction, workflow, workflowFragmentListener, new PaymentWorkflowHelper(), this.profiler, this.createAccessoryRequest(accessoryRequestGenerator));
    }

    public AwaitCompletionStep createAwaitCompletionStep(final DefaultTransaction defaultTransaction, final AbstractPaymentWorkflow workflow, final TransactionProcessor2 accessoryRequestGenerator, final WorkflowFragmentListener workflowFragmentListener) {
        // Unlike the display-error step, no PaymentWorkflowHelper is passed.
        return new AwaitCompletionStep(defaultTransaction, workflow, workflowFragmentListener, this.profiler, this.createAccessoryRequest(accessoryRequestGenerator));
    }

}
