/*
 * Stores backend metrics records through a generic Dao. Each query, insert and page delete runs on
 * a bolts background task and reports its outcome to the caller's ResultCallback from that task.
 * Storage exceptions become MposError values, and each task is chained to a ResultContinuation
 * with a label and the same callback.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;

import java.util.ArrayList;
import java.util.List;

public class DefaultMetricsStorage implements MetricsStorage {

    private final Dao<BackendMetricsDTO> metricsStore;
    /**
     * Supplies the key for each insert, so records are stored under a generated id rather than one
     * taken from the DTO.
     */
    private final IdGenerator keyGenerator;

    public DefaultMetricsStorage(Dao<BackendMetricsDTO> metricsStore) {
        this.metricsStore = metricsStore;
        keyGenerator = new IdGenerator();
    }

    /**
     * NOT_FOUND becomes TRANSACTION_REFERENCE_NOT_FOUND and INVALID_PARAMETER becomes
     * PARAMETER_INVALID, both keeping the message. Every other storage error type wraps the
     * exception itself.
     */
    private MposError toMposError(StorageException e) {
        switch (e.getErrorType()) {
            case NOT_FOUND:
                return new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, e.getMessage());
            case INVALID_PARAMETER:
                return new DefaultMposError(ErrorType.PARAMETER_INVALID, e.getMessage());
            case INSERT_FAILED:
            case READ_FAILED:
            case DELETE_FAILED:
            case UPDATE_FAILED:
                return new DefaultMposError(e);
            default:
                return new DefaultMposError(e);
        }
    }

    @Override
    public void queryMetrics(final int offset, final int limit, final ResultCallback<List<BackendMetricsDTO>> resultCallback) {
        Log.i("MetricsStorage", "queryMetrics-offset:" + offset + " limit:" + limit);

        Task.callInBackground(() -> {
            try {
                // Items are unwrapped from their ValueHolder in page order. An empty page yields
                // an empty list, which is still passed to onSuccess.
                ResultList<BackendMetricsDTO> queryResult = metricsStore.getPage(offset, limit);
                List<BackendMetricsDTO> result = new ArrayList<>();
                for (ValueHolder<BackendMetricsDTO> value : queryResult.getItems()) {
                    result.add(value.getValue());
                }
                // The callback runs on the background thread, not the caller's. Only
                // StorageException is caught; any other exception faults the task, which the
                // continuation then receives.
                resultCallback.onSuccess(result);
            } catch (StorageException e) {
                resultCallback.onFailure(toMposError(e));
            }

            return null;
        }).continueWith(ResultContinuation.create("Query metrics", resultCallback));
    }

    @Override
    public void insertMetrics(final BackendMetricsDTO metricsProvider,
                              final ResultCallback<Void> resultCallback) {
        Log.i("MetricsStorage", "insertMetrics");

        Task.callInBackground(() -> {
            try {
                ValueHolder<BackendMetricsDTO> insert = new ValueHolder<>(metricsProvider);
                metricsStore.insert(this.keyGenerator.nextId(), insert);
                resultCallback.onSuccess(null);
            } catch (StorageException e) {
                e.getMessage();
                resultCallback.onFailure(toMposError(e));
            }

            return null;
        }).continueWith(ResultContinuation.create("Insert metrics", resultCallback));
    }

    @Override
    public void deleteMetrics(final int offset, final int limit, final ResultCallback<Void> resultCallback) {
        Log.i("MetricsStorage", "deleteMetrics-offset:" + offset + " limit:" + limit);

        Task.callInBackground(() -> {
            try {
                metricsStore.deletePage(offset, limit);
                resultCallback.onSuccess(null);
            } catch (StorageException e) {
                e.getMessage();
                resultCallback.onFailure(toMposError(e));
            }

            return null;
        }).continueWith(ResultContinuation.create("Delete metrics", resultCallback));
    }
}
