/*
 * Adapts the metrics sender boundary to a feature: each sendMetrics call wraps its metrics,
 * merchant id and provider mode into a SendMetricsEvent and sends it to that feature.
 */
package io.mpos.core.common.obfuscated

import io.mpos.feature.Feature
import io.mpos.provider.ProviderMode
import io.mpos.shared.metrics.MetricsSenderBoundary
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO

class FeatureMetricsSender(private val feature: Feature<MetricsRequest, MetricsEvent>) : MetricsSenderBoundary {

    override fun sendMetrics(metrics: BackendMetricsDTO, merchantId: String, providerMode: ProviderMode) {
        feature.send(MetricsEvent.SendMetricsEvent(metrics, merchantId, providerMode))
    }
}
