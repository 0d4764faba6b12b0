package io.mpos.core.common.obfuscated;

import io.mpos.shared.helper.Profiler;
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper;

/**
 * Offline, the profiler's measurements are not sent: they are kept in the metrics storage until a
 * later batch sends them.
 */
public class OfflineInitializeTask {
    private final Profiler profiler;
    private final MetricsStorage metricsStorage;
    private final ResultCallback callback;

    public OfflineInitializeTask(Profiler profiler, MetricsStorage metricsStorage, ResultCallback callback) {
        this.profiler = profiler;
        this.metricsStorage = metricsStorage;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void execute() {
        metricsStorage.insertMetrics(new DTOConversionHelper().createBackendMetricsDTO(profiler), callback);
    }
}
