package io.mpos.core.common.obfuscated;

import io.mpos.errors.ErrorType;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Metrics kept in memory, oldest first, until they are deleted. As the stored storage does, a query
 * that finds nothing fails with TRANSACTION_REFERENCE_NOT_FOUND.
 */
public class MemoryMetricsStorage implements MetricsStorage {
    private final List<BackendMetricsDTO> metrics = new ArrayList<>();

    @Override
    public synchronized void queryMetrics(int offset, int limit, ResultCallback<List<BackendMetricsDTO>> resultCallback) {
        if (offset >= metrics.size()) {
            resultCallback.onFailure(new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, "No metrics from " + offset));
            return;
        }
        resultCallback.onSuccess(new ArrayList<>(metrics.subList(offset, Math.min(metrics.size(), offset + limit))));
    }

    @Override
    public synchronized void insertMetrics(BackendMetricsDTO dto, ResultCallback<Void> resultCallback) {
        metrics.add(dto);
        resultCallback.onSuccess(null);
    }

    @Override
    public synchronized void deleteMetrics(int offset, int limit, ResultCallback<Void> resultCallback) {
        metrics.subList(Math.min(offset, metrics.size()), Math.min(metrics.size(), offset + limit)).clear();
        resultCallback.onSuccess(null);
    }

    public synchronized int size() {
        return metrics.size();
    }
}
