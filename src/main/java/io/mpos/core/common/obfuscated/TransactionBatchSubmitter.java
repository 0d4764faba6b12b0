/*
 * Submits stored offline transactions to the server batch by batch and reports every submitted
 * transaction to the SubmitTransactionsBatchListener. Each round queries the store, sends the
 * result with submitOfflineTransactions under one batchId, adds the server's SubmittedTransaction
 * list to submittedTransactions, deletes with the same (0, 10) arguments, and queries again. The
 * run ends with a null error when the query fails with TRANSACTION_REFERENCE_NOT_FOUND, or at the
 * first other failure, and the accumulated list is reported either way.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.provider.listener.SubmitTransactionsBatchListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.offline.SubmittedTransaction;

import java.util.ArrayList;
import java.util.List;

public class TransactionBatchSubmitter {

    private final TransactionProcessor2 processor;
    private final TransactionStorage transactionsStore;
    private final SubmitTransactionsBatchListener listener;
    private List<Transaction> pendingTransactions;
    /**
     * Grows across rounds and is never cleared, so a second submitAll on the same instance reports
     * the first run's entries again.
     */
    private List<SubmittedTransaction> submittedTransactions = new ArrayList<>();
    /**
     * Generated once per instance and reused for every batch sent, including the batches of a
     * repeated submitAll.
     */
    private final String batchId;

    public TransactionBatchSubmitter(TransactionProcessor2 transactionProcessor, TransactionStorage transactionsStore, SubmitTransactionsBatchListener listener) {
        this.processor = transactionProcessor;
        this.transactionsStore = transactionsStore;
        this.listener = listener;
        this.batchId = new IdGenerator().nextId();
    }

    private void submitBatch(ResultCallback<Void> callback) {
        transactionsStore.deleteTransactions(0, 10, callback);
    }

    /**
     * Only SERVER_OFFLINE_BATCH_MALFORMED drops the pending batch: it is mapped to
     * SubmittedTransaction entries, deleted while ignoring the delete's result, and added to the
     * reported list. Any other error leaves storage untouched, and the listener receives the list
     * so far plus the error in both cases.
     */
    private void handleSubmitError(MposError error) {
        if (error.getErrorType() == ErrorType.SERVER_OFFLINE_BATCH_MALFORMED) {
            // a malformed batch is dropped from storage and reported as submitted
            List<SubmittedTransaction> tempSubmittedTransactions = new SubmittedTransactionsMapper(pendingTransactions).mapAll();

            submitBatch(new ResultCallback<Void>() {

                @Override
                public void onFailure(MposError error) {
                    // nothing to do
                }

                @Override
                public void onSuccess(Void aVoid) {
                    // nothing to do
                }

            });

            submittedTransactions.addAll(tempSubmittedTransactions);
        } else {
            // all other errors are handled as fatal so we do not continue submission but still report the ones already submitted
        }

        listener.onSubmitTransactionsBatchCompleted(submittedTransactions, error);
    }

    private void loadAndSubmit() {
        transactionsStore.queryTransactions(0, 10, true, new ResultCallback<List<Transaction>>() {

            @Override
            public void onSuccess(List<Transaction> result) {
                onLoaded(result);
            }

            private void onLoaded(List<Transaction> transactions) {
                transactions.size();

                pendingTransactions = transactions;

                submitTransactions();
            }

            @Override
            public void onFailure(MposError error) {
                if (ErrorType.TRANSACTION_REFERENCE_NOT_FOUND == error.getErrorType()) {
                    // no stored transactions left to submit
                    finishSubmission();
                } else {
                    handleSubmitError(error);
                }
            }

        });
    }

    private void submitTransactions() {
        processor.submitOfflineTransactions(batchId, pendingTransactions, new BatchSubmitListener() {

            @Override
            public void success(List<SubmittedTransaction> batchSubmittedTransactions) {
                onBatchSubmitted(batchSubmittedTransactions);
            }

            private void onBatchSubmitted(List<SubmittedTransaction> batchSubmittedTransactions) {
                batchSubmittedTransactions.size();

                // Results are added before the delete, so if the delete fails they still appear in
                // the list reported with that delete error.
                submittedTransactions.addAll(batchSubmittedTransactions);

                submitBatch(new ResultCallback<Void>() {

                    @Override
                    public void onSuccess(Void aVoid) {
                        onBatchSubmitted();
                    }

                    @Override
                    public void onFailure(MposError error) {
                        handleSubmitError(error);
                    }

                    private void onBatchSubmitted() {
                        loadAndSubmit();
                    }

                });
            }

            @Override
            public void failure(MposError error) {

                handleSubmitError(error);
            }

        });
    }

    private void finishSubmission() {
        listener.onSubmitTransactionsBatchCompleted(submittedTransactions, null);
    }

    /**
     * Runs the first query on a bolts background thread; the continuation reports only an
     * exception that escapes loadAndSubmit itself or a cancelled task, while callback failures go
     * through handleSubmitError directly.
     */
    public void submitAll() {
                Task.callInBackground(() -> {
                    loadAndSubmit();

                    return null;
                }).continueWith(task -> {
                    if (task.isCancelled() || task.isFaulted()) {
                        handleSubmitError(new DefaultMposError(task.getError()));
                    }

                    return null;
                });

    }

}
