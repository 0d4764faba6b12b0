package io.mpos.core.common.obfuscated

import io.mpos.backend.api.MerchantCredentials
import io.mpos.backend.api.SdkBackendApi
import io.mpos.cache.MemoryCache
import io.mpos.errors.ErrorType
import io.mpos.feature.BaseGateway
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Uploads metrics for [MetricsSenderFeature]: sent gives SentStateEvent; a backend that can't be
 * reached (or timed out) ActiveStateEvent, so that the feature retries; any other refusal
 * DiscardedStateEvent. The merchant's secret comes from [merchantMemCache].
 */
internal class MetricsBackendGateway(
    private val backendApi: SdkBackendApi,
    private val merchantMemCache: MemoryCache<String, String>,
    scope: CoroutineScope,
) : BaseGateway<MetricsRequest2, MetricsEvent.StateEvent>(scope, "MetricsBackendGateway") {

    override suspend fun handleRequest(request: MetricsRequest2) {
        val credentials = MerchantCredentials(request.merchantId, merchantMemCache.get(request.merchantId).orEmpty(), request.providerMode)
        sendResponse(
            try {
                backendApi.postMetrics(request.payload, credentials)
                MetricsEvent.StateEvent.SentStateEvent
            } catch (e: BackendException) {
                if (e.errorType == ErrorType.SERVER_UNAVAILABLE || e.errorType == ErrorType.SERVER_TIMEOUT) MetricsEvent.StateEvent.ActiveStateEvent
                else MetricsEvent.StateEvent.DiscardedStateEvent
            }
        )
    }
}

/** Answers each delay (in milliseconds) with NoopEvent once it has passed. */
internal class MetricsSchedulerGateway(scope: CoroutineScope) : BaseGateway<Long, MetricsEvent.NoopEvent>(scope, "MetricsSchedulerGateway") {
    override suspend fun handleRequest(request: Long) {
        delay(request)
        sendResponse(MetricsEvent.NoopEvent)
    }
}
