/*
 * Sends stored backend metrics to the server in a loop until storage reports none are left, then
 * tells the SubmitMetricsBatchListener. Each round queries the store, keeps the result in
 * pendingMetrics, sends it with sendBackendMetrics, and on success deletes with the same (0, 10)
 * arguments before querying again. The loop stops when queryMetrics fails with
 * TRANSACTION_REFERENCE_NOT_FOUND, reported as a null error, or at the first other failure, which
 * goes through handleSubmitError.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;
import io.mpos.shared.provider.listener.SubmitMetricsBatchListener;

import java.util.List;

public class MetricsBatchSubmitter {

    private final TransactionProcessor2 processor;
    private final MetricsStorage metricsStore;
    private final SubmitMetricsBatchListener listener;
    /**
     * Written by each successful query and read by submitMetrics, so it holds only the records of
     * the current round.
     */
    private List<BackendMetricsDTO> pendingMetrics;

    public MetricsBatchSubmitter(TransactionProcessor2 transactionProcessor, MetricsStorage metricsStore, SubmitMetricsBatchListener listener) {
        this.processor = transactionProcessor;
        this.metricsStore = metricsStore;
        this.listener = listener;
    }

    /**
     * Uses the same (0, 10) arguments as the query; because the loop ends only when the query
     * finds nothing, each delete has to remove what the previous query returned, or the same
     * metrics are sent again.
     */
    private void submitBatch(ResultCallback<Void> callback) {
        metricsStore.deleteMetrics(0, 10, callback);
    }

    /**
     * Only SERVER_UNAVAILABLE and SERVER_TIMEOUT keep the stored metrics for a later run; for any
     * other error the batch is deleted and the delete's result is ignored. The listener gets the
     * error straight away in both cases.
     */
    private void handleSubmitError(MposError error) {
        if (isRetryableError(error.getErrorType())) {
            // retryable errors keep the stored metrics
        } else {
            // other errors drop the current batch of stored metrics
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
        }

        listener.onSubmitMetricsBatchCompleted(error);
    }

    private boolean isRetryableError(ErrorType errorType) {
        return errorType == ErrorType.SERVER_UNAVAILABLE || errorType == ErrorType.SERVER_TIMEOUT;
    }

    private void loadAndSubmit() {
        metricsStore.queryMetrics(0, 10, new ResultCallback<List<BackendMetricsDTO>>() {

            @Override
            public void onSuccess(List<BackendMetricsDTO> result) {
                onLoaded(result);
            }

            private void onLoaded(List<BackendMetricsDTO> metrics) {
                metrics.size();

                pendingMetrics = metrics;

                submitMetrics();
            }

            @Override
            public void onFailure(MposError error) {
                if (ErrorType.TRANSACTION_REFERENCE_NOT_FOUND == error.getErrorType()) {
                    // no stored metrics left to submit
                    finishSubmission();
                } else {
                    handleSubmitError(error);
                }
            }

        });
    }

    private void submitMetrics() {
        processor.sendBackendMetrics(pendingMetrics, new GenericOperationSuccessFailureListener() {

            @Override
            public void onOperationSuccess(Object baseResult, Object result) {
                onSubmitSucceeded();
            }

            @Override
            public void onOperationFailure(Object baseResult, MposError mposError) {
                onSubmitFailed(mposError);
            }

            public void onSubmitSucceeded() {
                submitBatch(new ResultCallback<Void>() {

                    @Override
                    public void onSuccess(Void aVoid) {
                        onBatchSubmitted();
                    }

                    private void onBatchSubmitted() {
                        loadAndSubmit();
                    }

                    @Override
                    public void onFailure(MposError error) {
                        handleSubmitError(error);
                    }

                });
            }

            public void onSubmitFailed(MposError error) {
                handleSubmitError(error);
            }

        });
    }

    private void finishSubmission() {
        listener.onSubmitMetricsBatchCompleted(null);
    }

    /**
     * Starts the loop on a bolts background thread; the continuation reports a failure only when
     * an exception escapes loadAndSubmit itself or the task is cancelled, while failures delivered
     * to the callbacks reach handleSubmitError directly.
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
