package io.mpos.shared.metrics

import io.mpos.provider.ProviderMode
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO

/** Hands metrics to be sent to the backend for the merchant; sending happens later, in order. */
interface MetricsSenderBoundary {
    fun sendMetrics(metrics: BackendMetricsDTO, merchantId: String, providerMode: ProviderMode)
}
