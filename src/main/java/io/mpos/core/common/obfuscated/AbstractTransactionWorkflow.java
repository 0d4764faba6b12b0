/*
 * Holds the state that transaction workflows share: the transaction, its listener, and the current
 * abort and interaction delegates. Abort, disconnect-abort, abortability and continued actions go
 * to whichever delegates updateAbortInteractionWorkflows last set, and do nothing while none is
 * set. Subclasses report outcomes through the return methods. Each terminal one moves the
 * transaction to ENDED before it notifies the listener. So setTransaction must run before any
 * outcome is reported.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.WorkflowInteraction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

import java.util.Locale;

/**
 * Base class for workflows that support continuing with accessory workflows.
 */
public abstract class AbstractTransactionWorkflow extends AbstractWorkflow implements TransactionWorkflow {

    /**
     * These are fixed at construction, and the getters hand back these same references to
     * subclasses.
     */
    protected final Configuration configuration;
    protected final TransactionProcessor2 transactionProcessor;
    protected final Locale locale;

    protected AbstractImageHelper abstractImageHelper;

    /**
     * Receives continueWithAction calls; while it is null, continued actions are dropped without
     * effect.
     */
    protected WorkflowInteraction workflowInteraction;
    /**
     * Receives abort and disconnect-abort calls; while it is null, those calls do nothing and
     * canBeAborted reports false.
     */
    protected AccessoryWorkflow workflowAbort;

    /**
     * The return methods dereference this with no null check, so it must be set through
     * setTransaction before any outcome is reported.
     */
    protected DefaultTransaction transaction;
    /**
     * Every notification checks this for null first, so with no listener the outcome is dropped,
     * though a terminal outcome still ends the transaction.
     */
    protected TransactionListener transactionListener;

    public AbstractTransactionWorkflow(TransactionProcessor2 transactionProcessor,
                                       Configuration configuration,
                                       Locale locale,
                                       TransactionFlowFactory transactionFlowFactory,
                                       AbstractImageHelper abstractImageHelper,
                                       Profiler profiler) {
        super(transactionFlowFactory, profiler);

        this.configuration = configuration;
        this.transactionProcessor = transactionProcessor;
        this.locale = locale;
        this.abstractImageHelper = abstractImageHelper;
    }

    @Override
    public void abort(OperationResultListener operationResultListener) {
        if (workflowAbort != null) {
            workflowAbort.abort(operationResultListener);
        }
    }

    @Override
    public void abortAsResultOfAccessoryDisconnect() {
        if (workflowAbort != null) {
            workflowAbort.abortAsResultOfAccessoryDisconnect();
        }
    }

    @Override
    public boolean canBeAborted() {
        // With no abort delegate installed the workflow reports that it cannot be aborted, rather
        // than failing.
        return workflowAbort == null ? false : workflowAbort.canBeAborted();
    }

    @Override
    public void continueWithAction(TransactionAction action, TransactionActionResponse response) {
        if (workflowInteraction != null) {
            workflowInteraction.continueWithAction(action, response);
        }
    }

    protected Configuration getConfiguration() {
        return configuration;
    }

    protected DefaultTransaction getTransaction() {
        return transaction;
    }

    protected TransactionProcessor2 getTransactionProcessor() {
        return transactionProcessor;
    }

    public WorkflowInteraction getWorkflowInteraction() {
        return workflowInteraction;
    }

    @Override
    public void requestAction(TransactionAction transactionAction, TransactionActionSupport transactionActionSupport) {
        // Action requests go straight to the listener; the transaction state is not touched, so
        // processing can resume after the action is answered.
        returnTransactionActionRequired(transactionAction, transactionActionSupport);
    }

    protected void returnTransactionAbort() {
        // The transaction is moved to ENDED before the listener hears of the abort, so a listener
        // reading the transaction's state sees it already ended; the approval, decline and failure
        // paths follow the same order.
        transaction.propagateStateChange(TransactionState.ENDED);
        if (this.transactionListener != null) {
            this.transactionListener.onTransactionAborted(transaction);
        }
    }

    /**
     * Unlike the terminal outcomes, an action request leaves the transaction state unchanged.
     */
    protected void returnTransactionActionRequired(TransactionAction transactionAction, TransactionActionSupport transactionActionSupport) {
        if (transactionListener != null) {
            transactionListener.onTransactionActionRequired(transaction, transactionAction, transactionActionSupport);
        }
    }

    protected void returnTransactionApproval() {
        transaction.propagateStateChange(TransactionState.ENDED);
        if (this.transactionListener != null) {
            this.transactionListener.onTransactionApproved(transaction);
        }
    }

    protected void returnTransactionDecline() {
        transaction.propagateStateChange(TransactionState.ENDED);
        if (this.transactionListener != null) {
            this.transactionListener.onTransactionDeclined(transaction);
        }
    }

    protected void returnTransactionFailure(MposError mposError) {
        transaction.propagateStateChange(TransactionState.ENDED);
        if (this.transactionListener != null) {
            this.transactionListener.onTransactionFailure(transaction, mposError);
        }
    }

    protected void setTransaction(DefaultTransaction internalTransaction) {
        this.transaction = internalTransaction;
    }

    protected void setTransactionListener(TransactionListener transactionListener) {
        this.transactionListener = transactionListener;
    }

    /**
     * Both delegates are replaced together; passing null for either turns off forwarding of the
     * calls that go to it.
     */
    protected void updateAbortInteractionWorkflows(AccessoryWorkflow abortWorkflow, WorkflowInteraction interactionWorkflow) {
        workflowAbort = abortWorkflow;
        workflowInteraction = interactionWorkflow;
    }

}
