package io.mpos.core.common.obfuscated

import io.mpos.provider.ProviderMode
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO

/** The metrics sender's state: idle, or sending [current] with the others of [metrics] queued behind it. */
sealed class MetricsRequest {
    object IdleState : MetricsRequest()

    data class SendingState(
        val current: BackendMetricsDTO,
        val metrics: List<BackendMetricsDTO>,
        val state: MetricsSendingState,
        val merchantId: String,
        val providerMode: ProviderMode,
        val retryCount: Int = 0,
    ) : MetricsRequest()
}

/** One metrics upload for the merchant. */
data class MetricsRequest2(val merchantId: String, val providerMode: ProviderMode, val payload: BackendMetricsDTO)
