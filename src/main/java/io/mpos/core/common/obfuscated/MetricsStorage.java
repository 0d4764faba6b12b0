/*
 * Asynchronous paged access to stored backend metrics: query or delete a page by offset and limit,
 * or insert one record, each reporting to a ResultCallback.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;

import java.util.List;

public interface MetricsStorage {
    void queryMetrics(int offset, int limit, ResultCallback<List<BackendMetricsDTO>> resultCallback);

    void insertMetrics(BackendMetricsDTO metrics, ResultCallback<Void> resultCallback);

    void deleteMetrics(int offset, int limit, ResultCallback<Void> resultCallback);
}
