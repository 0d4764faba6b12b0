/*
 * Drives a card payment as a chain of steps built by the fragment factory: charge execution, the
 * authorization step on the accessory, signature capture, customer identification and
 * finalization, with void, abort, error and await-completion steps as the alternative endings.
 * Each step is stored in workflowFragment and started with execute(), and its listener picks the
 * next step, so progress moves by callbacks rather than by a loop. The state field (PREPAYMENT,
 * IN_PAYMENT, POST_PAYMENT, ABORT) decides whether the integrator may still abort, and any change
 * in that answer is posted on the event bus. Every return* method restores the terminal language
 * before it calls the transaction or abort listener. Subclasses supply internalStart, which start
 * runs on a background task once the language reset has finished.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.AccessoryType;
import io.mpos.accessories.components.interaction.AbortReason;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingContinueTransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessListener;
import io.mpos.shared.accessories.modules.listener.LanguageSelectionListener;
import io.mpos.shared.accessories.modules.listener.LanguageSwitchListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.concurrent.ConcurrentHelper;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.events.providercomponent.TransactionStateChangedBusEvent;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsFallbackReason;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.shared.workflows.evaluator.AidEvaluator;
import io.mpos.shared.workflows.evaluator.LanguageEvaluationResult;
import io.mpos.shared.workflows.evaluator.LanguageEvaluator;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses implement internalStart and drive the card reading themselves, then call into the
 * step methods here (executeTransaction, askForSignature, finalizeTransaction and the abort, void
 * and error paths) to carry the payment on.
 */
public abstract class AbstractPaymentWorkflow extends AbstractWorkflow implements ExtendedPaymentWorkflow {

    private static final String TAG = "PaymentWorkflow";
    /**
     * Starts at PREPAYMENT, the only state in which canBeAborted returns true; write it only
     * through updateInternalWorkflowState so that the abortability event is posted.
     */
    private PaymentWorkflowState state = PaymentWorkflowState.PREPAYMENT;


    protected TransactionProcessor2 transactionProcessor;
    private Configuration configuration;
    private Locale locale;
    /**
     * The step currently running; each step method overwrites it before calling execute(), and the
     * abort and disconnect paths call abort() on it so a running step is stopped before the next
     * one takes its place.
     */
    protected AbstractWorkflowStep workflowFragment;
    private AidEvaluatorFactory aidEvaluatorFactory;
    private LanguageEvaluatorFactory languageEvaluatorFactory;

    protected PaymentTextDisplayer paymentTextDisplayer;
    /**
     * Used to show terminal prompts from handleDcc and displayCompletedWithStatus.
     */
    protected AccessoryPromptModule paymentTextDisplayerHelper;


    /**
     * Never null after construction, because init throws otherwise; almost every method reads it
     * without a check.
     */
    protected DefaultTransaction transaction;
    /**
     * Set by start; every return* callback checks it for null, but requestAction uses it
     * unchecked, so it must only be called after start.
     */
    protected ExtendedTransactionListener transactionListener;

    protected AbstractImageHelper abstractImageHelper;
    /**
     * Stored by abort() and read only by returnAbortSuccess and returnAbortFailure, both of which
     * skip the call when it is null.
     */
    protected OperationResultListener abortListener;
    
    /**
     * init runs before abstractImageHelper is assigned and throws IllegalArgumentException for a
     * null transaction; configuration must not be null, because init reads its processing options
     * container.
     */
    public AbstractPaymentWorkflow(TransactionProcessor2 transactionProcessor, Configuration configuration, Locale locale, DefaultTransaction transaction, TransactionFlowFactory transactionFlowFactory, AbstractImageHelper abstractImageHelper, Profiler profiler, PaymentTextDisplayer paymentTextDisplayer, AccessoryPromptModule paymentTextDisplayHelper) {
        super(transactionFlowFactory, profiler);
        this.paymentTextDisplayer = paymentTextDisplayer;
        this.paymentTextDisplayerHelper = paymentTextDisplayHelper;
        init(transactionProcessor, configuration, locale, transaction);
        this.abstractImageHelper = abstractImageHelper;
    }

    public AbstractPaymentWorkflow(TransactionProcessor2 transactionProcessor, Configuration configuration, Locale locale, DefaultTransaction transaction, TransactionFlowFactory transactionFlowFactory, Profiler profiler, PaymentTextDisplayer paymentTextDisplayer, AccessoryPromptModule paymentTextDisplayerHelper) {
        // Passes a null image helper, so any signature capture step created by this workflow
        // receives null for it.
        this(transactionProcessor, configuration, locale, transaction, transactionFlowFactory, null, profiler, paymentTextDisplayer, paymentTextDisplayerHelper);
    }

    private void init(TransactionProcessor2 mPOSTransactionProcessorService, Configuration configuration, Locale locale, DefaultTransaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("The transaction must not be null");
        }
        this.transaction = transaction;
        this.transactionProcessor = mPOSTransactionProcessorService;
        this.configuration = configuration;
        this.locale = locale;
        // The AID evaluator factory is built once here from the processing options container read
        // at construction.
        this.aidEvaluatorFactory = new AidEvaluatorFactory(configuration.getProcessingOptionsContainer());
        this.languageEvaluatorFactory = new LanguageEvaluatorFactory();
    }

    @Override
    public boolean canBeAborted() {
        // True only before the payment starts; once the state leaves PREPAYMENT the integrator can
        // no longer abort.
        return getState() == PaymentWorkflowState.PREPAYMENT;
    }

    @Override
    public void abort(OperationResultListener abortTransactionListener) {
        // The listener is stored before the checks so that returnAbortFailure can report the
        // refusal to it.
        this.abortListener = abortTransactionListener;
        // Any state other than PREPAYMENT, ABORT included, fails the abort request with
        // TRANSACTION_NO_LONGER_ABORTABLE.
        if (getState() != PaymentWorkflowState.PREPAYMENT) {
            returnAbortFailure(new DefaultMposError(ErrorType.TRANSACTION_NO_LONGER_ABORTABLE));
            return;
        }

        if (getState() == PaymentWorkflowState.ABORT) {
            returnAbortFailure(new DefaultMposError(ErrorType.TRANSACTION_NO_LONGER_ABORTABLE));
            return;
        }

        // Moving to ABORT flips canBeAborted to false, which posts the bus event, and it also
        // makes abortTransaction() return at once, so later card callbacks cannot start a second
        // abort step.
        updateInternalWorkflowState(PaymentWorkflowState.ABORT);

        if (this.workflowFragment != null) {
            this.workflowFragment.abort();
        }

        // Accessory modules are reset before the abort-on-accessory step runs, and the current
        // step has already been stopped at this point.
        transaction.getAccessory().resetModules();
        internalAbortTransactionTriggeredByIntegrator();
    }

    @Override
    public void start(ExtendedTransactionListener transactionListener) {
        this.transactionListener = transactionListener;
        // The terminal language is reset first; only its callback starts the real work, so
        // internalStart never runs before the reset has completed or been skipped.
        verifyAndResetTerminalLanguage(() -> {
            continueWithTransaction();
        });
    }

    private void continueWithTransaction() {
        // internalStart runs on a Bolts background thread, and any exception it throws ends in a
        // faulted task handled below.
        Task.callInBackground(() -> {
            internalStart();
            return null;
        }).continueWith(task -> {
            // A cancelled or faulted start is reported as a transaction failure; if that report
            // itself throws, the original task error is rethrown on the main thread instead.
            if (task.isCancelled() || task.isFaulted()) {
                try {
                    returnFailure(new DefaultMposError(task.getError()));
                } catch (Exception e) {
                    ConcurrentHelper.throwUncaughtExceptionOnMainThread(task.getError());
                }

            }
            return null;
        });
    }

    protected abstract void internalStart();

    @Override
    public void continueWithAction(TransactionAction action, TransactionActionResponse response) {
        // The accessory modules receive the response before the current step does.
        internalDistributeToModules(action, response);

        if (workflowFragment != null) {
            workflowFragment.onActionResponse(action, response);
        }
    }


    /**
     * Sends the integrator's answer to both the interaction and the display module of the
     * transaction's accessory.
     */
    protected void internalDistributeToModules(TransactionAction action, TransactionActionResponse response) {
        PaymentAccessory mPAO = transaction.getAccessory();
        mPAO.getInteractionModule().continueWithAction(action, response);
        mPAO.getDisplayModule().continueWithAction(action, response);
    }

    @Override
    public void requestAction(final TransactionAction action, final TransactionActionSupport actionSupport) {
        transactionListener.onTransactionActionRequired(transaction, action, actionSupport);
    }

    /**
     * Default charge listener: approved, declined and pending all run the accessory step with
     * true, and only a failure to go online or a step failure passes false.
     */
    public void executeTransaction() {
        executeTransaction(new WorkflowFragmentListener() {
            @Override
            public void onApproved() {
                executeOnAccessory(true);
            }

            @Override
            public void onDeclined() {
                executeOnAccessory(true);
            }

            @Override
            public void onPending() {
                // pending is treated as a successful outcome
                executeOnAccessory(true);
            }

            @Override
            public void onUnableToGoOnline(MposError e) {
                if (transaction != null) {
                    transaction.setError(e);
                }
                // The error was stored on the transaction above, but the status is left unchanged
                // here, unlike onFailed, which also sets it to ERROR.
                executeOnAccessory(false);
            }

            @Override
            public void onFailed(MposError error) {
                executeOnAccessory(error);
            }

            @Override
            public void onTransactionUpdated(DefaultTransaction from, DefaultTransaction to) {

            }
        });
    }

    public void executeTransaction(WorkflowFragmentListener createDirectChargeListener) {
        // Leaving PREPAYMENT makes the payment no longer abortable, so the first call from
        // PREPAYMENT posts the bus event.
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);
        workflowFragment = fragmentFactory.createExecuteTransactionStep(transaction, this, transactionProcessor, createDirectChargeListener);
        workflowFragment.execute();
    }

    /**
     * Marks the transaction as ERROR with the given error, then runs the accessory step as if the
     * online request had not been approved.
     */
    protected void executeOnAccessory(MposError error) {
        transaction.setStatus(TransactionStatus.ERROR);
        transaction.setError(error);
        executeOnAccessory(false);
    }

    public void executeOnAccessory(boolean requestApproved) {
        // Stores the inverse of the flag; for example, onUnableToGoOnline passes false, so
        // unableToGoOnline becomes true.
        transaction.setUnableToGoOnline(!requestApproved);

        // A failure of this step ends the transaction as a terminal error; completion does nothing
        // in this listener, so nothing here moves on to the next step.
        workflowFragment = fragmentFactory.createOnlineAuthorizationStep(transaction, this, requestApproved, new WorkflowFragmentListener() {
            @Override
            public void onFailed(MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

            @Override
            public void onCompleted() {
            }
        });
        workflowFragment.execute();
    }

    /**
     * Default signature flow: an accepted signature moves on to customer identification, a
     * rejected one records a merchant-abort error and aborts, and a failure of the step voids the
     * transaction.
     */
    public void askForSignature() {
        askForSignature(requestApproved -> {
            if (requestApproved) {
                identifyCustomer();
            } else {
                transaction.setError(new DefaultMposError(ErrorType.TRANSACTION_ABORTED, "transaction aborted by merchant"));
                abortTransaction(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);
            }
        }, new WorkflowFragmentListener() {
            @Override
            public void onFailed(MposError error) {
                voidTransaction();
            }
        });
    }

    public void askForSignature(BooleanResultListener resultListener, WorkflowFragmentListener workflowListener) {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        // The server CVM is written into the payment details before requiresSignature is queried
        // on them.
        applyServerBasedCvmRequirement();

        // The payment details must be a DefaultPaymentDetails, or this cast throws; when no
        // signature is needed, capture is skipped and identification runs directly.
        if (!((DefaultPaymentDetails) transaction.getPaymentDetails()).requiresSignature()) {
            identifyCustomer();
        } else {
            workflowFragment = fragmentFactory.createSignatureCaptureStep(transaction, this, abstractImageHelper, resultListener, workflowListener);
            workflowFragment.execute();
        }
    }

    private void identifyCustomer() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        // When identification is required, a confirmed identity finalizes the payment, a refused
        // one voids it with a card-or-terminal declined code, and a failure of the step voids it
        // with the current status kept.
        if (IccDataRecorder.requiresIdentification(transaction)) {
            workflowFragment = fragmentFactory.createCustomerIdentificationStep(transaction, this, new BooleanResultListener() {
                @Override
                public void success(boolean yes) {
                    if (yes) {
                        finalizeTransaction();
                    } else {
                        voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
                    }
                }
            }, new WorkflowFragmentListener() {
                @Override
                public void onFailed(MposError error) {
                    voidTransaction();
                }
            });
            workflowFragment.execute();
        } else {
            finalizeTransaction();
        }
    }

    /**
     * Approval reports success, a failure is mapped to an error code through
     * errorTransaction(MposError), and a decline reports the error already stored on the
     * transaction.
     */
    public void finalizeTransaction() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        workflowFragment = fragmentFactory.createFinalizationStep(transaction, this, transactionProcessor, new WorkflowFragmentListener() {
            @Override
            public void onApproved() {
                returnSuccess();
            }

            @Override
            public void onFailed(MposError error) {
                errorTransaction(error);
            }

            // A declined finalize is reported as a failure, using whatever error is already stored
            // on the transaction.
            @Override
            public void onDeclined() {
                returnFailure(transaction.getError());
            }
        });

        workflowFragment.execute();
    }

    /**
     * Forces DECLINED with a default code only when the status is not DECLINED yet, so
     * voidTransaction(code), which sets DECLINED first, keeps the caller's code.
     */
    public void voidTransaction() {
        if (transaction.getStatus() != TransactionStatus.DECLINED) {
            transaction.setStatus(TransactionStatus.DECLINED);
            transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
        }

        workflowFragment = getFragmentFactory().createVoidStep(transaction, this, getTransactionProcessor(), new WorkflowFragmentListener() {
            @Override
            public void onDeclined() {
                returnFailure(transaction.getError());
            }

            @Override
            public void onFailed(MposError error) {
                // A server failure turns the status into INCONCLUSIVE; any other failure leaves it
                // DECLINED, and in both cases the error is stored and reported.
                if (ErrorStatusMapper.isServerFailure(error)) {
                    transaction.setStatus(TransactionStatus.INCONCLUSIVE);
                }
                transaction.setError(error);
                returnFailure(error);
            }
        });
        workflowFragment.execute();
    }

    public void voidTransaction(TransactionStatusDetailsCodes detailsCode) {
        transaction.setStatus(TransactionStatus.DECLINED);
        transaction.getStatusDetails().setCode(detailsCode);

        voidTransaction();
    }

    public void abortTransaction() {
        // Already aborting: this returns silently, which also happens after an integrator abort()
        // because that sets ABORT before its own abort steps run.
        if (getState() == PaymentWorkflowState.ABORT) {
            return;
        }

        updateInternalWorkflowState(PaymentWorkflowState.ABORT);

        // The shopper-aborted default applies only when the status is not ABORTED yet;
        // abortTransaction(code) sets ABORTED first, so its code survives.
        if (transaction.getStatus() != TransactionStatus.ABORTED) {
            transaction.setStatus(TransactionStatus.ABORTED);
            transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED);
        }

        workflowFragment = fragmentFactory.createAbortStep(transaction, this, transactionProcessor, new WorkflowFragmentListener() {
            @Override
            public void onFailed(MposError error) {
                if (ErrorStatusMapper.isServerFailure(error)) {
                    transaction.setStatus(TransactionStatus.INCONCLUSIVE);
                }
                transaction.setError(error);
                returnFailure(error);
            }

            @Override
            public void onCompleted() {
                // Even a completed abort is reported as a failure, carrying whatever error the
                // transaction already holds, such as the merchant-abort error set in
                // askForSignature.
                returnFailure(transaction.getError());
            }
        });

        workflowFragment.execute();

    }

    public void abortTransaction(TransactionStatusDetailsCodes detailsCode) {
        // The same guard is repeated here so that an abort already in progress does not have its
        // status details code overwritten.
        if (getState() == PaymentWorkflowState.ABORT) {
            return;
        }
        transaction.setStatus(TransactionStatus.ABORTED);
        transaction.getStatusDetails().setCode(detailsCode);
        abortTransaction();
    }

    @Override
    public void abortAsResultOfAccessoryDisconnect() {
        // If the host already approved or accepted the payment, a disconnect is not an abort: the
        // transaction moves to AWAITING_COMPLETION and is reported as a success.
        if (transaction.getStatus() == TransactionStatus.APPROVED || transaction.getStatus() == TransactionStatus.ACCEPTED) {
            updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
            transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
            returnSuccess();
        } else {
            updateInternalWorkflowState(PaymentWorkflowState.ABORT);

            if (workflowFragment != null) {
                workflowFragment.abort();
            }

            // Otherwise the running step has been stopped and the transaction ends through the
            // await-completion step.
            internalAbortTransactionAsResultOfAccessoryDisconnect();
        }
    }

    public void internalAbortTransactionTriggeredByIntegrator() {
        internalAbortTransactionTriggeredByIntegrator_onDevice();
    }

    /**
     * Both the outcome of the on-device abort, failure or completion, lead to the gateway abort,
     * so the host is told about the abort even when the accessory could not abort.
     */
    protected void internalAbortTransactionTriggeredByIntegrator_onDevice() {
        workflowFragment = fragmentFactory.createAbortOnAccessoryStep(transaction, this, new WorkflowFragmentListener() {
            @Override
            public void onFailed(MposError error) {
                internalAbortTransactionTriggeredByIntegrator_atGateway();
            }

            @Override
            public void onCompleted() {
                internalAbortTransactionTriggeredByIntegrator_atGateway();
            }
        });
        workflowFragment.execute();
    }

    public void internalAbortTransactionTriggeredByIntegrator_atGateway() {
        // The status is overwritten unconditionally, unlike abortTransaction, so an integrator
        // abort always carries the merchant-aborted code.
        transaction.setStatus(TransactionStatus.ABORTED);
        transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);

        workflowFragment = fragmentFactory.createAbortStep(transaction, this, transactionProcessor, new WorkflowFragmentListener() {
            @Override
            public void onFailed(MposError error) {
                if (ErrorStatusMapper.isServerFailure(error)) {
                    transaction.setStatus(TransactionStatus.INCONCLUSIVE);
                }
                transaction.setError(error);
                // Both listeners hear about the outcome: the transaction listener gets the failure
                // and the abort listener learns that the abort request failed.
                returnFailure(error);
                returnAbortFailure(error);
            }

            @Override
            public void onCompleted() {
                // A completed integrator abort fails the transaction with TRANSACTION_ABORTED
                // while the abort request itself succeeds.
                returnFailure(new DefaultMposError(ErrorType.TRANSACTION_ABORTED));
                returnAbortSuccess();
            }
        });

        workflowFragment.execute();
    }

    public void internalAbortTransactionAsResultOfAccessoryDisconnect() {
        // A disconnect that happens before approval is recorded as a terminal error before the
        // await-completion step runs.
        transaction.setStatus(TransactionStatus.ERROR);
        transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR);

        workflowFragment = fragmentFactory.createAwaitCompletionStep(transaction, this, transactionProcessor, new WorkflowFragmentListener() {
            @Override
            public void onFailed(MposError error) {
                // Only a server failure passes its own error through, with the status set to
                // INCONCLUSIVE; every other outcome, completion included, is reported as an
                // accessory error saying the accessory was disconnected.
                if (ErrorStatusMapper.isServerFailure(error)) {
                    transaction.setStatus(TransactionStatus.INCONCLUSIVE);
                    returnFailure(error);
                } else {
                    returnFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "accessory disconnected"));
                }
            }

            @Override
            public void onCompleted() {
                returnFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "accessory disconnected"));
            }
        });

        workflowFragment.execute();
    }

    public void errorTransaction() {
        // The terminal-error code is set only when the status is not ERROR yet, so the overloads
        // below, which set ERROR first, keep the code they chose.
        if (transaction.getStatus() != TransactionStatus.ERROR) {
            transaction.setStatus(TransactionStatus.ERROR);
            transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR);
        }

        workflowFragment = fragmentFactory.createDisplayErrorStep(transaction, this, transactionProcessor, new WorkflowFragmentListener() {
            @Override
            public void onFailed(MposError error) {
                if (ErrorStatusMapper.isServerFailure(error)) {
                    transaction.setStatus(TransactionStatus.INCONCLUSIVE);
                }
                transaction.setError(error);
                returnFailure(error);
            }

            @Override
            public void onCompleted() {
                // After the error has been shown, the failure is reported with the error stored on
                // the transaction, which the overloads below set beforehand.
                returnFailure(transaction.getError());
            }
        });

        workflowFragment.execute();
    }

    public void errorTransaction(MposError error) {
        // The details code comes from the error type together with the current code, so the same
        // error type can end with a different code depending on what the transaction already held.
        TransactionStatusDetailsCodes detailsCode = ErrorStatusMapper.mapStatusCode(error.getErrorType(), transaction.getStatusDetails().getCode());
        errorTransaction(detailsCode, error);
    }

    public void errorTransaction(TransactionStatusDetailsCodes detailsCode, MposError error) {
        transaction.setStatus(TransactionStatus.ERROR);
        transaction.getStatusDetails().setCode(detailsCode);
        transaction.setError(error);
        errorTransaction();
    }

    /**
     * An event is posted only when abortability changes; for example, PREPAYMENT to IN_PAYMENT
     * posts one with false, while IN_PAYMENT to POST_PAYMENT posts nothing.
     */
    public void updateInternalWorkflowState(PaymentWorkflowState state) {
        boolean canBeAbortedBefore = canBeAborted();
        this.state = state;
        boolean canBeAbortedNow = canBeAborted();
        if (canBeAbortedBefore != canBeAbortedNow) {
            BusProvider.getInstance().post(new TransactionStateChangedBusEvent(transaction, transaction.getState(), canBeAbortedNow));
        }
    }

    public void updateInternalWorkflowState(PaymentWorkflowState state, TransactionState transactionState) {
        // The transaction state is set before the workflow state, so an event posted by the call
        // below carries the new transaction state.
        transaction.setState(transactionState);
        updateInternalWorkflowState(state);
    }

    public void returnFallback(CardDetectionState detectionState) {
        verifyAndResetTerminalLanguage(() -> {
            if (transactionListener != null) {
                transactionListener.onTransactionFallback(transaction, detectionState);
            }
        });
    }

    /**
     * Modules are reset and the listener is called inside the callback, so both happen only after
     * the language reset has finished.
     */
    public void returnSuccess() {
        verifyAndResetTerminalLanguage(() -> {
            // reset module state after success in general
            transaction.getAccessory().resetModules();

            if (transactionListener != null) {
                transactionListener.onTransactionApproved(transaction);
            }
        });
    }


    public void returnAbortSuccess() {
        verifyAndResetTerminalLanguage(() -> {
            if (abortListener != null) {
                abortListener.success();
            }
        });
    }


    public void returnAlternativeCardPresented(PaymentDetails paymentDetails) {
        verifyAndResetTerminalLanguage(() -> {
            if (transactionListener != null) {
                transactionListener.onTransactionAlternativeCardPresented(paymentDetails);
            }
        });
    }

    public void returnFailure(MposError error) {
        verifyAndResetTerminalLanguage(() -> {
            // reset module state after failure in general
            transaction.getAccessory().resetModules();

            if (transactionListener != null) {
                transactionListener.onTransactionFailure(transaction, error);
            }
        });
    }

    protected void returnAbortFailure(MposError error) {
        verifyAndResetTerminalLanguage(() -> {
            if (abortListener != null) {
                abortListener.failure(error);
            }
        });
    }

    public void returnStartOver() {
        verifyAndResetTerminalLanguage(() -> {
            if (transactionListener != null) {
                transactionListener.onTransactionStartOver(transaction);
            }
        });
    }

    protected EnumSet<ProcessingOptions.Behavior> getBehaviors() {
        return getConfiguration().getProcessingOptionsContainer().getAccessoryBehaviors();
    }

    protected boolean overrideDefaultPromptsToCharge() {
        // True only when the behavior is configured and the transaction is already APPROVED;
        // either condition alone is not enough.
        return getBehaviors().contains(ProcessingOptions.Behavior.OVERRIDE_DEFAULT_TERMINAL_PROMPTS) && transaction.getStatus() == TransactionStatus.APPROVED;
    }

    protected LanguageEvaluator getLanguageEvaluator() {
        // The merchant locale reaches the evaluator only when that behavior is configured;
        // otherwise the evaluator is created with null.
        if (getBehaviors().contains(ProcessingOptions.Behavior.PREFER_MERCHANT_LANGUAGE_FOR_ACCESSORY_PROMPTS)) {
            return languageEvaluatorFactory.createEvaluator(locale);
        } else {
            return languageEvaluatorFactory.createEvaluator(null);
        }
    }

    protected AidEvaluator getAidEvaluator() {
        return this.aidEvaluatorFactory.createEvaluator(transaction);
    }

    /**
     * Without the shopper-language behavior, onComplete runs at once; with it, a language chosen
     * by the evaluator is applied directly, and otherwise the shopper is asked on the terminal.
     */
    public void performShopperLanguageSwitch(List<Locale> merchantLocaleRanks, List<Locale> shopperLocaleRanks, PaymentAccessory paymentAccessory, Runnable onComplete) {
        if (!getBehaviors().contains(ProcessingOptions.Behavior.USE_SHOPPER_LANGUAGE_FOR_ACCESSORY_PROMPTS)) {
            onComplete.run();
        } else {

            LanguageEvaluationResult languageEvaluationResult = getLanguageEvaluator().evaluate(merchantLocaleRanks, shopperLocaleRanks);
            if (languageEvaluationResult.wasLanguageSelected()) {
                switchLanguage(languageEvaluationResult.getSelectedLanguage(), paymentAccessory, onComplete);
            } else {
                paymentAccessory.getInteractionModule().requestLanguageSelection(shopperLocaleRanks, new LanguageSelectionListener() {
                    public void handleFailure() {
                        onComplete.run();
                    }

                    public void switchTo(Locale language) {
                        switchLanguage(language, paymentAccessory, onComplete);
                    }

                    @Override
                    public void aborted(AbortReason reason) {
                        // A timeout continues the payment in the current language, while any other
                        // abort reason aborts the transaction, and onComplete is then never run.
                        if (reason == AbortReason.TIMED_OUT) {
                            onComplete.run();
                        } else {
                            abortTransaction();
                        }
                    }

                    @Override
                    public void onOperationFailure(Object target, MposError error) {
                        handleFailure();
                    }

                    @Override
                    public void onOperationSuccess(Object target, Object result) {
                        // A successful selection is expected to deliver a Locale as its result;
                        // the cast throws for any other type.
                        switchTo((Locale) result);
                    }
                });
            }
        }
    }

    /**
     * onComplete runs on both success and failure of the switch, so a failed language change never
     * stops the payment.
     */
    private void switchLanguage(Locale language, PaymentAccessory paymentAccessory, Runnable onComplete) {
        paymentAccessory.getDisplayModule().switchTerminalAndPromptsLanguage(language, new LanguageSwitchListener() {
            public void handleFailure() {
                onComplete.run();
            }

            public void handleSuccess() {
                onComplete.run();
            }

            @Override
            public void onOperationFailure(Object target, MposError error) {
                handleFailure();
            }

            @Override
            public void onOperationSuccess(Object target, Object result) {
                handleSuccess();
            }
        });
    }

    protected boolean pinBypassAllowed() {
        // Reads the PIN entry bypass feature flag from the processing options.
        return getConfiguration().getProcessingOptionsContainer().isFeatureEnabled(ProcessingOptions.Feature.PIN_ENTRY_BYPASS);
    }

    public void handleDcc(boolean isFallback, Runnable callback) {
        LocalizationPrompt localizationPrompt = LocalizationPrompt.PROCESSING_TRANSACTION;

        // VERIFONE_P400_VIPA shows a prompt on the terminal before the DCC workflow starts
        if (AccessoryType.VERIFONE_P400_VIPA == transaction.getAccessory().getType()) {
            // For that accessory type, a processing prompt is shown first; DCC starts only after
            // the prompt succeeds, and a failure to show it fails the whole transaction instead.
            paymentTextDisplayerHelper.showPromptForType(transaction.getAccessory(), GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((o, v) -> {
                startDccWorkflow(isFallback, callback);
            }, (o, error) -> {
                returnFailure(error);
            }), localizationPrompt, transaction.getType(), transaction.getAmount(), transaction.getCurrency());
        } else {
            startDccWorkflow(isFallback, callback);
        }
    }

    private void startDccWorkflow(boolean isFallback, Runnable callback) {
        // A completed DCC step continues through the caller's callback, while a cancelled one
        // aborts the transaction with the shopper-aborted code.
        workflowFragment = getFragmentFactory().createDccStep(transaction, transactionProcessor, isFallback, new StepCompletionListener() {
            @Override
            public void onCompleted() {
                callback.run();
            }

            @Override
            public void onCancelled() {
                abortTransaction(TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED);
            }
        });

        workflowFragment.execute();
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public Locale getLocale() {
        return locale;
    }

    public void handleCancelReason(AbstractCardProcessingModule.CancelReason cancelReason) {
        // Stays null for any reason not listed below, which then falls through to the default
        // shopper-aborted code of abortTransaction().
        TransactionStatusDetailsCodes transactionStatusDetailsCode = null;

        switch (cancelReason) {
            case CARD_REMOVED:
                transactionStatusDetailsCode = TransactionStatusDetailsCodes.ABORTED_SHOPPER_REMOVED_CARD;
                break;
            case USER_CANCELED:
                transactionStatusDetailsCode = TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED;
                break;
            case PIN_TIMED_OUT:
                //timeout while enter pin
                transactionStatusDetailsCode = TransactionStatusDetailsCodes.ABORTED_PIN_ENTRY_TIMED_OUT;
                break;
            case NFC_TIMED_OUT:
                transactionStatusDetailsCode = TransactionStatusDetailsCodes.ABORTED_PRESENT_CARD_TIMED_OUT;
                break;
        }

        if (transactionStatusDetailsCode != null) {
            abortTransaction(transactionStatusDetailsCode);
        } else {
            abortTransaction();
        }
    }

    /**
     * Moves the transaction to AWAITING_COMPLETION and shows the completed-with-status prompt; a
     * prompt failure is also passed on as a success with a null result, so display errors never
     * stop the caller.
     */
    @Deprecated
    protected void displayCompletedWithStatus(GenericOperationSuccessListener<Accessory, Void> listener) {
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        paymentTextDisplayerHelper.showPromptWithCodes(transaction.getAccessory(),
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((accessory, aVoid) -> listener.onOperationSuccess(accessory, null), (accessory, mposError) -> listener.onOperationSuccess(accessory, null)),
                LocalizationPrompt.COMPLETED_WITH_STATUS, transaction.getStatusDetails().getCode(), transaction.getType(), transaction.getWorkflow(), transaction.getAmount(), transaction.getCurrency());
    }

    /**
     * Resets the terminal language before continuing:
     * <ol>
     * <li> Switch to english only if {@link AbstractPaymentAccessory#isLanguageSwitchSupported(Locale)} returns false; Else, switch to the workflow's locale.</li>
     * <li> If the switch fails, the callback is still run.</li>
     * </ol>
     * If the accessory is missing or disconnected, the reset is skipped.
     *
     * @param onResetLanguageOperationComplete will be called after the restore logic has been executed
     */
    protected void verifyAndResetTerminalLanguage(Runnable onResetLanguageOperationComplete) {
        // Each branch ends by running the callback, either directly or from the switch listener on
        // success or failure, so the return* methods and start can chain their reporting after it.
        AbstractPaymentAccessory accessory = this.transaction.getAccessory();
        // we can only reset the language when the accessory is still connected.
        if (accessory == null || accessory.getConnectionState() != AccessoryConnectionState.CONNECTED) {
            Log.w(TAG, "Skipping reset of terminal language due to disconnected accessory");
            onResetLanguageOperationComplete.run();
            return;
        }


        // The workflow locale is used when the accessory can switch to it; otherwise the terminal
        // is set to English.
        if (accessory.isLanguageSwitchSupported(this.getLocale())) { // accessory can influence the language for the terminal prompts
            LanguageSwitchListener lsl = new LanguageSwitchListener() {

                public void handleFailure() {
                    onResetLanguageOperationComplete.run();
                }

                public void handleSuccess() {
                    onResetLanguageOperationComplete.run();
                }

                @Override
                public void onOperationFailure(Object target, MposError error) {
                    handleFailure();
                }

                @Override
                public void onOperationSuccess(Object target, Object result) {
                    handleSuccess();
                }
            };

            accessory.getDisplayModule().switchTerminalAndPromptsLanguage(this.getLocale(), lsl);
        } else {
            // switch back to English
            accessory.getDisplayModule().setTerminalLanguage(Locale.ENGLISH, new LanguageSwitchListener() {
                public void handleFailure() {
                    onResetLanguageOperationComplete.run();
                }

                public void handleSuccess() {
                    onResetLanguageOperationComplete.run();
                }

                @Override
                public void onOperationFailure(Object target, MposError error) {
                    handleFailure();
                }

                @Override
                public void onOperationSuccess(Object target, Object result) {
                    handleSuccess();
                }
            });
        }
    }

    public boolean isSchemeDebitOrUnionPay() {
        // The payment details and their scheme must not be null; the result is true for a debit
        // scheme or any scheme in the UnionPay family.
        PaymentDetailsScheme scheme = transaction.getPaymentDetails().getScheme();
        return scheme.isDebit() || scheme.isUnionPayFamily();
    }

    protected PaymentDetailsFallbackReason fallbackReasonForEmvError(AbstractCardProcessingModule.EmvErrorType errorType) {
        // Only CARD_NOT_SUPPORTED maps to no matching application; every other listed case, and
        // any value not listed, gives CARD_ERROR.
        switch (errorType) {
            case CARD_ICC_ERROR:
            case CARD_NOT_RESPONDING:
                return PaymentDetailsFallbackReason.CARD_ERROR;

            case INTERFACE_SWITCH_TO_ICC_MSR_REQUIRED:
            case INTERFACE_SWITCH_TO_ICC_REQUIRED:
            case UNKNOWN:
                return PaymentDetailsFallbackReason.CARD_ERROR;

            case CARD_NOT_SUPPORTED:
                return PaymentDetailsFallbackReason.CARD_NO_MATCHING_APPLICATION;
        }
        return PaymentDetailsFallbackReason.CARD_ERROR;
    }

    public PaymentWorkflowState getState() {
        return state;
    }

    public TransactionProcessor2 getTransactionProcessor() {
        return transactionProcessor;
    }


    /**
     * Fallback allowed marks the payment details as fallback with a reason taken from the EMV
     * error and reports magstripe fallback allowed; otherwise fallback is cleared, the reason
     * becomes UNKNOWN, and card not supported is reported.
     */
    public void handleEmvError(AbstractCardProcessingModule.EmvErrorType emvErrorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus) {
        CardDetectionState cardDetectionState;
        if (fallbackStatus == AbstractCardProcessingModule.FallbackStatus.ALLOWED) {
            ((DefaultPaymentDetails) transaction.getPaymentDetails())
                    .setFallback(true);
            PaymentDetailsFallbackReason fallbackReason = fallbackReasonForEmvError(emvErrorType);
            ((DefaultPaymentDetails) transaction.getPaymentDetails())
                    .setFallbackReason(fallbackReason);
            cardDetectionState = CardDetectionState.MAGSTRIPE_FALLBACK_ALLOWED;
        } else {
            ((DefaultPaymentDetails) transaction.getPaymentDetails())
                    .setFallback(false);
            ((DefaultPaymentDetails) transaction.getPaymentDetails())
                    .setFallbackReason(PaymentDetailsFallbackReason.UNKNOWN);
            cardDetectionState = CardDetectionState.CARD_NOT_SUPPORTED;
        }
        returnFallback(cardDetectionState);
    }

    public void applyServerBasedCvmRequirement() {
        ProcessingOptionsContainer processingOptionsContainer = configuration.getProcessingOptionsContainer();
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
        // When the default CVM applies for this scheme and source, the payment details are left
        // untouched.
        if (processingOptionsContainer.shouldUseDefaultCvm(paymentDetails.getScheme(), paymentDetails.getSource())) {
            // the default CVM applies
        } else {
            // apply CVM requirement from server
            ProcessingOptions.CVM cvm = processingOptionsContainer.getProcessingOptions(paymentDetails.getScheme(), paymentDetails.getSource()).getCvm();
            PaymentDetailsCustomerVerificationDetailed requiredDetailed = null;
            // Server CVMs map to a detailed verification, for example PIN becomes PIN_ONLINE;
            // DEFAULT leaves requiredDetailed null, so the details are not changed.
            switch (cvm) {
                case NONE:
                    requiredDetailed = PaymentDetailsCustomerVerificationDetailed.NONE;
                    break;
                case PIN:
                    requiredDetailed = PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE;
                    break;
                case SIGNATURE:
                    requiredDetailed = PaymentDetailsCustomerVerificationDetailed.SIGNATURE;
                    break;
                case DEFAULT:
            }
            if (requiredDetailed != null) {
                paymentDetails.setCustomerVerificationDetailed(requiredDetailed);
            }
        }
    }

    public LocalizationPrompt getCardRemovalPrompt(boolean forFinalStep) {
        // A capture-card decline always gets the completed-with-status prompt, whatever the flag
        // says; the status details code must not be null here.
        if (transaction.getStatusDetails().getCode().equals(TransactionStatusDetailsCodes.DECLINED_FORBIDDEN_CARD_CAPTURE_CARD)) {
            return LocalizationPrompt.COMPLETED_WITH_STATUS;
        }

        if (forFinalStep) {
            return LocalizationPrompt.REMOVE_CARD_WITH_STATUS;
        } else {
            return LocalizationPrompt.REMOVE_CARD;
        }
    }

    /**
     * Creates the same signature capture step as askForSignature but skips the state change, the
     * server CVM step and the signature-required check.
     */
    public void createRequestSignatureFragment(BooleanResultListener resultListener, WorkflowFragmentListener workflowListener) {
        workflowFragment = fragmentFactory.createSignatureCaptureStep(transaction, this, abstractImageHelper, resultListener, workflowListener);
        workflowFragment.execute();
    }


    public PaymentDetailsCustomerVerificationDetailed getCVMDetailed() {
        return ((DefaultPaymentDetails) transaction.getPaymentDetails()).getCustomerVerificationDetailed();
    }

    @Deprecated
    protected String createAmountString() {
        // Returns an empty string when the accessory requires amount confirmation; otherwise the
        // amount is formatted with the workflow locale.
        if (transaction.getAccessory().amountConfirmationRequired()) {
            return "";
        } else {
            return new CurrencyWrapper(transaction.getCurrency(), locale).formatAmountAndCurrency(transaction.getAmount());
        }
    }

    public LocalizationPrompt getFinalPrompt() {
        // The signature prompt is chosen when SignatureRequirementHelper says a signature is
        // needed; otherwise the plain completed-with-status prompt is used.
        if (SignatureRequirementHelper.requiresSignature(transaction)) {
            return LocalizationPrompt.PROVIDE_SIGNATURE_WITH_STATUS;
        }
        return LocalizationPrompt.COMPLETED_WITH_STATUS;
    }

    public void handleIccWorkflowDccRequestAndContinue() {
        final PaymentAccessory accessory = transaction.getAccessory();
        // Runs DCC as a non-fallback, then tells the card processing module to carry on with the
        // DCC selection.
        handleDcc(false, () -> {
            // Both listener methods are empty, so nothing here reacts to the result of the
            // continuation.
            accessory.getCardProcessingModule().continueTransactionWithDccSelection(transaction, new CardProcessingContinueTransactionListener() {
                @Override
                public void success(PaymentAccessory paymentAccessory, Transaction transaction) {

                }

                @Override
                public void failure(PaymentAccessory paymentAccessory, Transaction transaction, MposError error) {

                }
            });
        });
    }
}
