/*
 * Process step that starts a transaction on the provider with an accessory and waits for its final
 * outcome. start registers a transaction listener and a provider component listener, then calls
 * startTransaction. The component listener turns display text and transaction state changes into
 * status-handler updates. The transaction listener ends the step through completeSuccess or
 * completeFailure, each of which tears down and hands an ExecuteResult to the listener.
 * requestAbort forwards at most one abort to the provider until teardown resets the aborting flag.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.errors.MposError;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.DefaultProviderComponentListener;
import io.mpos.provider.listener.ProviderComponentListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

public class ExecuteTransactionStep extends AbstractProcessStep implements
        Abortable {

    private final Provider provider;
    private final ProviderComponentListener providerComponentListener;
    /**
     * An aborted, approved or declined transaction ends the step with SUCCESS, leaving that
     * outcome in the returned transaction's status; a transaction failure or a failed abort ends
     * it with FAILED and the error.
     */
    private final TransactionListener transactionListener = new TransactionListener() {

        @Override
        public void onTransactionAborted(Transaction transaction) {
            completeSuccess(transaction);
        }

        @Override
        public void onTransactionApproved(Transaction transaction) {
            completeSuccess(transaction);
        }

        @Override
        public void onTransactionDeclined(Transaction transaction) {
            completeSuccess(transaction);
        }

        @Override
        public void onTransactionFailure(Transaction transaction, MposError error) {
            completeFailure(transaction, error);
        }

        // A successful abort does nothing here; the step finishes only through the other
        // callbacks.
        @Override
        public void onTransactionAbortSuccess(Transaction transaction) {
            // unused
        }

        @Override
        public void onTransactionAbortFailure(Transaction transaction, MposError error) {
            completeFailure(transaction, error);
        }

        @Override
        public void onTransactionActionRequired(Transaction transaction, TransactionAction action, TransactionActionSupport capabilities) {
            // unused
        }
    };

    private Transaction transaction;
    private CompletionListener<ExecuteResult> listener;
    /**
     * True once requestAbort has forwarded an abort to the provider; it blocks further requests
     * and is reset in teardown.
     */
    private boolean aborting = false;

    public ExecuteTransactionStep(Provider provider, ProcessContext context) {
        super("ExecuteTransactionStep", context);
        this.provider = provider;

        providerComponentListener = new DefaultProviderComponentListener() {

            @Override
            public void onDisplayUpdate(String[] displayText, DisplayUpdateType type, DisplayUpdateSupport additionalInfo) {

                // Only these five processing details take on display text, keeping the current
                // details value and replacing only the text; other details, such as APPROVED,
                // ignore display updates.
                switch (context.getStatusHandler().getDetails().getStateDetails()) {
                    case PROCESSING:
                    case PROCESSING_COMPLETED:

                    case PROCESSING_WAITING_FOR_ADDRESS_INPUT:
                    case PROCESSING_WAITING_FOR_CARD_DATA_INPUT:
                    case PROCESSING_WAITING_FOR_CARD_PRESENTATION:
                        context.getStatusHandler().updateStateDetails(context.getStatusHandler().getDetails().getStateDetails(), DisplayTextFormatter.format(displayText));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTransactionStateChange(Transaction transaction, TransactionState state, boolean isOnline) {
                TransactionProcessDetailsState processState = null;
                TransactionProcessDetailsStateDetails processStateDetails = null;

                // For example, AWAITING_CARD becomes WAITING_FOR_CARD_PRESENTATION with the
                // matching waiting details, AWAITING_COMPLETION becomes PROCESSING with
                // PROCESSING_COMPLETED, and any state not listed falls through to PROCESSING with
                // PROCESSING.
                switch (state) {
                case AWAITING_CARD:
                    processState = TransactionProcessDetailsState.WAITING_FOR_CARD_PRESENTATION;
                    processStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_PRESENTATION;
                    break;
                case AWAITING_CARD_DATA_INPUT:
                    processState = TransactionProcessDetailsState.WAITING_FOR_CARD_DATA_INPUT;
                    processStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_DATA_INPUT;
                    break;
                case AWAITING_ADDRESS_INPUT:
                    processState = TransactionProcessDetailsState.WAITING_FOR_ADDRESS_INPUT;
                    processStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_ADDRESS_INPUT;
                    break;
                case AWAITING_COMPLETION:
                    processState = TransactionProcessDetailsState.PROCESSING;
                    processStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_COMPLETED;
                    break;

                case ENDED:
                    // For ENDED, the checks on the final transaction status run in order and the
                    // first match breaks out. An APPROVED transaction whose details code is
                    // APPROVED_PARTIALLY keeps state APPROVED but gets APPROVED_PARTIALLY details.
                    if (TransactionStatus.APPROVED.equals(transaction.getStatus())) {
                        processState = TransactionProcessDetailsState.APPROVED;
                        processStateDetails = TransactionProcessDetailsStateDetails.APPROVED;
                        if (transaction.getStatusDetails().getCode() == TransactionStatusDetailsCodes.APPROVED_PARTIALLY) {
                            processStateDetails = TransactionProcessDetailsStateDetails.APPROVED_PARTIALLY;
                        }
                        break;
                    }
                    if (TransactionStatus.ACCEPTED.equals(transaction.getStatus())) {
                        processState = TransactionProcessDetailsState.ACCEPTED;
                        processStateDetails = TransactionProcessDetailsStateDetails.ACCEPTED;
                        break;

                    }
                    if (TransactionStatus.DECLINED.equals(transaction.getStatus())) {
                        processState = TransactionProcessDetailsState.DECLINED;
                        processStateDetails = TransactionProcessDetailsStateDetails.DECLINED;
                        break;
                    }
                    if (TransactionStatus.ABORTED.equals(transaction.getStatus())) {
                        processState = TransactionProcessDetailsState.ABORTED;
                        processStateDetails = TransactionProcessDetailsStateDetails.ABORTED;
                        break;
                    }
                    if (TransactionStatus.ERROR.equals(transaction.getStatus())) {
                        processState = TransactionProcessDetailsState.FAILED;
                        processStateDetails = TransactionProcessDetailsStateDetails.FAILED;
                        break;
                    }
                    if (TransactionStatus.INCONCLUSIVE.equals(transaction.getStatus())) {
                        processState = TransactionProcessDetailsState.INCONCLUSIVE;
                        processStateDetails = TransactionProcessDetailsStateDetails.INCONCLUSIVE;
                        break;
                    }
                    // If the status matches none of these checks, both values stay null and reach
                    // updateState as null.
                    break;
                default:
                    processState = TransactionProcessDetailsState.PROCESSING;
                    processStateDetails = TransactionProcessDetailsStateDetails.PROCESSING;
                }
                // The status handler is given the transaction before every state update, the
                // default case included.
                context.getStatusHandler().setTransaction(transaction);
                context.getStatusHandler().updateState(processState, processStateDetails);
            }
        };

    }

    private void completeSuccess(Transaction transaction) {
        logger.transactionStatus("completedSuccess", transaction);

        // Teardown runs before the listener is called, so the listeners are already removed and
        // the transaction field is null when the caller receives the result.
        teardown();
        listener.completed(new ExecuteResult(ProcessResultCode.SUCCESS, transaction));
    }

    private void startTransaction(Transaction transaction, Accessory accessory) {
        logger.transactionStatus("startTransaction", transaction);
        provider.startTransaction(transaction, accessory);
    }

    private void completeFailure(Transaction transaction, MposError error) {
        logger.transactionError("completedFailed", transaction, error);

        teardown();
        listener.completed(new ExecuteResult(ProcessResultCode.FAILED, transaction, error));
    }

    @Override
    protected void teardown() {
        super.teardown();

        this.transaction = null;
        this.aborting = false;
        // Removing both listeners stops provider events from reaching this step, and the cleared
        // transaction makes canBeAborted return false after completion.
        provider.removeProviderComponentListener(providerComponentListener);
        provider.removeTransactionListener(transactionListener);
    }

    public void start(Transaction transaction, Accessory accessory,
            CompletionListener<ExecuteResult> listener) {
        super.start();

        this.listener = listener;
        this.transaction = transaction;


        // Both listeners are registered before startTransaction, so state changes and outcomes
        // raised as soon as the transaction starts reach this step.
        provider.addTransactionListener(transactionListener);
        provider.addProviderComponentListener(providerComponentListener);

        startTransaction(transaction, accessory);
    }

    @Override
    public boolean canBeAborted() {
        // The local copy keeps the null check and the canBeAborted call on one value even if
        // teardown clears the field in between.
        Transaction transaction = this.transaction;
        if (transaction == null) {
            return false;
        }

        return transaction.canBeAborted();
    }

    @Override
    public boolean requestAbort() {
        // A second request while an abort is pending returns false without calling the provider
        // again.
        if (aborting) {
            return false;
        }
        if (canBeAborted()) {
            aborting = true;
            // Returning true means only that the abort was requested; the outcome arrives later
            // through the transaction listener callbacks.
            provider.abortTransaction(transaction);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "ExecuteTransactionStep{" +
                "provider=" + provider +
                ", providerComponentListener=" + providerComponentListener +
                ", listener=" + listener +
                ", transactionListener=" + transactionListener +
                '}';
    }

    /**
     * Step result that also carries the transaction, so callers can read its final status when the
     * step reports SUCCESS for a declined or aborted transaction.
     */
    public static class ExecuteResult extends StepResult {
        private Transaction transaction;

        public ExecuteResult(ProcessResultCode status, Transaction transaction) {
            super();
            this.status = status;
            this.transaction = transaction;
        }

        public ExecuteResult(ProcessResultCode status, Transaction transaction, MposError error) {
            super();
            this.status = status;
            this.transaction = transaction;
            this.error = error;
        }

        public Transaction getTransaction() {
            return transaction;
        }
    }
}
