/*
 * Runs one account-based payment from execution to a final state and can abort it.
 * startWithAccountParameters stores the transaction, locale and listener, then asks
 * TransactionProcessor2 to execute; every server reply is merged into the held transaction and
 * dispatchTransactionStatus picks the next step: poll through TransactionStatusService while
 * PENDING, or end the transaction and tell the listener. Server failures first trigger a lookup of
 * the transaction through AccessoryTransactionRequest before failing. workflowState gates abort,
 * which shows an aborting prompt on the event bus, voids the transaction on the server and settles
 * the result in finishAbort.
 */
package io.mpos.core.common.obfuscated;

import com.squareup.otto.Bus;

import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.shared.accessories.displayupdate.DefaultDisplayUpdateSupport;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.events.providercomponent.AccessoryDisplayedTextUpdateBusEvent;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.account.AccountParameters;

import java.util.Locale;

public class PaymentWorkflowController implements AccountTransactionWorkflow {

    private DefaultTransaction transaction;
    private Locale locale;

    /**
     * Moves from PREPAYMENT to IN_PAYMENT only in awaitCompletion, and to ABORT or POST_PAYMENT
     * afterwards; canBeAborted accepts only IN_PAYMENT, so abort works only while a pending
     * transaction is being polled.
     */
    private PaymentWorkflowState workflowState = PaymentWorkflowState.PREPAYMENT;
    /**
     * Built in the field initializer but reads transaction and profiler only when a reply arrives,
     * so it must not fire before startWithAccountParameters has set the transaction; both execute
     * paths share it.
     */
    private AccountTransactionCallback executionCallback = new AccountTransactionCallback() {

        @Override
        public void success(Transaction responseTransaction) {
            // Closes the measurement begun in executeTransaction or executeLookedUpTransaction.
            profiler.endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE, "transaction execution, transaction identifier '" + responseTransaction.getIdentifier() + "'");

            transaction.mergeWithTransaction(responseTransaction);

            dispatchTransactionStatus();
        }

        @Override
        public void failure(Transaction responseTransaction, MposError error) {
            profiler.endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE, error.toString());

            transaction.mergeWithTransaction(responseTransaction);

            handleExecutionError(error);
        }

    };
    private TransactionListener listener;
    private Profiler profiler;
    private TransactionProcessor2 transactionProcessor;
    private TransactionStatusService transactionStatusService;
    private LocalizationServer localizationServer;
    private AccessoryTransactionRequest transactionLookupService;
    private Bus eventBus;

    public PaymentWorkflowController(Profiler profiler,
                                     TransactionProcessor2 transactionProcessor,
                                     TransactionStatusService transactionStatusService,
                                     LocalizationServer localizationServer,
                                     Bus eventBus) {
        this.profiler = profiler;
        this.transactionProcessor = transactionProcessor;
        this.transactionStatusService = transactionStatusService;
        this.localizationServer = localizationServer;
        this.transactionLookupService = new AccessoryTransactionRequest(transactionProcessor);
        this.eventBus = eventBus;
    }

    /**
     * Example: an APPROVED reply sets POST_PAYMENT, ends the transaction and calls
     * onTransactionApproved, while a PENDING one starts polling instead. A status with no case
     * here, such as ABORTED, changes nothing and calls no listener.
     */
    private void dispatchTransactionStatus() {
        switch (transaction.getStatus()) {
            case PENDING:
                awaitCompletion();
                break;
            case APPROVED:
                workflowState = PaymentWorkflowState.POST_PAYMENT;

                transaction.propagateStateChange(TransactionState.ENDED);

                listener.onTransactionApproved(transaction);
                break;
            case DECLINED:
                workflowState = PaymentWorkflowState.POST_PAYMENT;

                transaction.propagateStateChange(TransactionState.ENDED);

                listener.onTransactionDeclined(transaction);
                break;
            case ERROR:
                workflowState = PaymentWorkflowState.POST_PAYMENT;

                transaction.propagateStateChange(TransactionState.ENDED);

                listener.onTransactionFailure(transaction, transaction.getError());
                break;
            case UNKNOWN:
            // These statuses are not final answers at this point, so they are reported as an
            // INTERNAL_INCONSISTENCY failure and the transaction still ends.
            case INCONCLUSIVE:
            case INITIALIZED:
                workflowState = PaymentWorkflowState.POST_PAYMENT;

                transaction.propagateStateChange(TransactionState.ENDED);

                listener.onTransactionFailure(transaction, new DefaultMposError(
                        ErrorType.INTERNAL_INCONSISTENCY,
                        "Unexpected transaction state at this point"));
                break;
        }
    }

    private void abortTransaction(final OperationResultListener operationListener) {
        showAbortingMessage();

        // The local status and detail code are set to aborted before the server call; finishAbort
        // later checks the merged status to decide whether the abort held.
        transaction.setStatus(TransactionStatus.ABORTED);
        transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);

        transactionProcessor.abortTransaction(transaction.getIdentifier(), AbortReason.MERCHANT_ABORTED, new TransactionStatusCallback() {

            @Override
            public void success(Transaction resultTransaction) {
                // The prepared SERVER_INVALID_RESPONSE error is used only if, after merging, the
                // status is not ERROR, DECLINED or ABORTED.
                finishAbort(resultTransaction, operationListener, new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE,
                        "transaction was not voided correctly (void response is success, but tx is not declined/aborted/error)"));
            }

            @Override
            public void failure(final Transaction resultTransaction, MposError error) {
                transaction.mergeWithTransaction(resultTransaction);

                // Only server failures get a lookup; if the lookup fails too, the transaction
                // becomes INCONCLUSIVE with TRANSACTION_VOID_INCONCLUSIVE, and both listeners hear
                // of it with the void reply's transaction.
                if (ErrorStatusMapper.isServerFailure(error)) {
                    recoverWithLookup(resultTransaction, error, Profiler.Category.TRANSACTION_PROCESSING_VOID_RECOVERY, new TransactionLookupListener() {

                        @Override
                        public void onError(MposError lookupError) {
                            MposError error = new DefaultMposError(ErrorType.TRANSACTION_VOID_INCONCLUSIVE, "void and lookup unsuccessful, tx may be approved/accepted/pending");

                            transaction.setStatus(TransactionStatus.INCONCLUSIVE);
                            transaction.setError(error);

                            operationListener.failure(error);
                            listener.onTransactionAbortFailure(resultTransaction, error);
                        }

                        @Override
                        public void onTransaction(Transaction resultLookedUpTransaction) {
                            finishAbort(resultLookedUpTransaction, operationListener, new DefaultMposError(ErrorType.TRANSACTION_VOID_INCONCLUSIVE,
                                    "void unsuccessful, tx is still approved/accepted/pending"));
                        }

                    });
                } else {
                    // Other void errors are passed on unchanged; workflowState stays ABORT, so
                    // later abort calls fail with TRANSACTION_NO_LONGER_ABORTABLE.
                    operationListener.failure(error);
                    listener.onTransactionAbortFailure(resultTransaction, error);
                }
            }

        });
    }

    /**
     * Execution and polling errors share this path. A server failure leads to a lookup: if it
     * returns a transaction, its merged status is dispatched again, so a PENDING result resumes
     * polling; if the lookup fails, the lookup error, not the original one, is reported.
     */
    private void handleExecutionError(MposError error) {
        if (ErrorStatusMapper.isServerFailure(error)) {
            recoverWithLookup(transaction, error, Profiler.Category.TRANSACTION_PROCESSING_EXECUTE_RECOVERY, new TransactionLookupListener() {

                @Override
                public void onError(MposError lookupError) {
                    failTransaction(lookupError);
                }

                @Override
                public void onTransaction(Transaction resultTransaction) {
                    dispatchTransactionStatus();
                }

            });
        } else {
            failTransaction(error);
        }
    }

    /**
     * ERROR, DECLINED and ABORTED count as a finished abort: polling stops, the transaction ends,
     * and operationListener.success runs before onTransactionAborted. Any other status marks the
     * transaction INCONCLUSIVE and reports the supplied error to both listeners.
     */
    private void finishAbort(final Transaction resultTransaction, OperationResultListener operationListener, MposError error) {
        transaction.mergeWithTransaction(resultTransaction);

        switch (transaction.getStatus()) {
            case ERROR:
            case DECLINED:
            case ABORTED:
                workflowState = PaymentWorkflowState.POST_PAYMENT;
                // The only place in this class that stops the polling started by awaitCompletion.
                transactionStatusService.stopPolling(resultTransaction.getIdentifier());

                transaction.propagateStateChange(TransactionState.ENDED);

                operationListener.success();
                listener.onTransactionAborted(transaction);
                break;
            default:
                transaction.setStatus(TransactionStatus.INCONCLUSIVE);

                operationListener.failure(error);
                listener.onTransactionAbortFailure(transaction, error);
                break;
        }
    }

    /**
     * The transaction parameter supplies only the identifier to look up; status, error and the
     * merge target the held field. The held transaction is marked INCONCLUSIVE with the original
     * error first, so it reflects the unsure outcome even if the lookup fails.
     */
    private void recoverWithLookup(final Transaction transaction, MposError error, final Profiler.Category category, final TransactionLookupListener recoveryListener) {
        this.transaction.setStatus(TransactionStatus.INCONCLUSIVE);
        this.transaction.setError(error);

        // Each begin is matched by endMeasurement or endMeasurementWithError on the same category
        // in the lookup callbacks.
        profiler.beginMeasurement(category, "trying to recover from failed call, now querying transaction to continue");

        transactionLookupService.requestTransaction(transaction.getIdentifier(), locale, new TransactionLookupListener() {

            @Override
            public void onError(MposError lookupError) {
                profiler.endMeasurementWithError(category, "lookup transaction failed, continuing with error flow");

                recoveryListener.onError(lookupError);
            }

            @Override
            public void onTransaction(Transaction resultTransaction) {
                profiler.endMeasurement(category, "lookup transaction successful, continuing with successful flow");

                PaymentWorkflowController.this.transaction.mergeWithTransaction(resultTransaction);

                recoveryListener.onTransaction(resultTransaction);
            }

        });
    }

    /**
     * Uses the processor call that takes the locale; executeLookedUpTransaction is the same except
     * that it calls getTransactionByAccount without one.
     */
    private void executeTransaction(AccountParameters parameters) {
        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);
        profiler.beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE, "starting transaction execution");

        transactionProcessor.getTransactionByAccountLocalized(transaction, parameters, locale, executionCallback);
    }

    /**
     * Setting IN_PAYMENT here is what makes the transaction abortable. Every polled result is
     * merged and dispatched again, so a result still PENDING comes back here and calls
     * startPolling again with the same identifier; polling errors go through handleExecutionError.
     */
    private void awaitCompletion() {
        workflowState = PaymentWorkflowState.IN_PAYMENT;

        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);

        transactionStatusService.startPolling(transaction.getIdentifier(), new TransactionStatusListener() {

            @Override
            public void onTransaction(Transaction resolvedTransaction) {
                transaction.mergeWithTransaction(resolvedTransaction);

                dispatchTransactionStatus();
            }

            @Override
            public void onError(MposError error) {
                handleExecutionError(error);
            }

        });

    }

    /**
     * Reports the given error as is and does not store it on the transaction.
     */
    private void failTransaction(MposError error) {
        workflowState = PaymentWorkflowState.POST_PAYMENT;

        transaction.propagateStateChange(TransactionState.ENDED);

        listener.onTransactionFailure(transaction, error);
    }

    private void executeLookedUpTransaction(AccountParameters parameters) {
        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);
        profiler.beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE, "starting transaction execution");

        transactionProcessor.getTransactionByAccount(transaction, parameters, executionCallback);
    }

    private void showAbortingMessage() {
        LocalizationPromptParameters params = new LocalizationPromptParameters.Builder(LocalizationPrompt.TRANSACTION_ABORTING)
                .locale(locale)
                .build();

        String[] messageLines = localizationServer.getCenteredLocalizationArray(params);

        // Posts the centered lines as a TEXT display update event on the Otto bus; nothing here
        // waits for them to be shown.
        eventBus.post(new AccessoryDisplayedTextUpdateBusEvent(messageLines, DisplayUpdateType.TEXT, new DefaultDisplayUpdateSupport(null)));
    }

    @Override
    public void startWithAccountParameters(Transaction transaction, AccountParameters parameters, Locale locale, TransactionListener listener) {
        // The cast requires a DefaultTransaction. These three fields stay null until this call,
        // but abort before it still fails cleanly with TRANSACTION_NO_LONGER_ABORTABLE because
        // workflowState is PREPAYMENT.
        this.transaction = (DefaultTransaction) transaction;
        this.locale = locale;
        this.listener = listener;

        // Looked-up transactions take the call without a locale; both paths report to
        // executionCallback.
        if (this.transaction.isTransactionLookedUp()) {
            executeLookedUpTransaction(parameters);
        } else {
            executeTransaction(parameters);
        }
    }

    @Override
    public void abort(OperationResultListener listener) {
        // workflowState becomes ABORT before the request, so a second abort while the first is
        // running fails at once with TRANSACTION_NO_LONGER_ABORTABLE.
        if (canBeAborted()) {
            workflowState = PaymentWorkflowState.ABORT;

            abortTransaction(listener);
        } else {
            listener.failure(new DefaultMposError(ErrorType.TRANSACTION_NO_LONGER_ABORTABLE));
        }
    }

    @Override
    public void abortAsResultOfAccessoryDisconnect() {
        // accessory disconnects are ignored by this workflow
    }

    @Override
    public boolean canBeAborted() {
        return workflowState == PaymentWorkflowState.IN_PAYMENT;
    }

}
