package io.mpos.core.common.obfuscated

import io.mpos.backend.api.BackendApi
import io.mpos.backend.api.SdkStartupResponseWrapper
import io.mpos.component.CoreComponent
import io.mpos.core.kmp.obfuscated.DefaultCoreComponent
import io.mpos.platform.DeviceInformation
import io.mpos.provider.ProviderOptions
import io.mpos.shared.helper.Profiler
import io.mpos.shared.metrics.MetricsSenderBoundary
import io.mpos.shared.provider.di.module.createHttpClient
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The SDK's backend, wired: one HTTP client (JWT tokens kept in [tokenStore]), [SdkBackendApiImpl]
 * for TEST and LIVE merchants and [StubBackendApi] for MOCK ones, routed by [RoutingBackendApi]; the
 * core component whose feature toggles sync through it; and the queued metrics sender.
 */
class BackendComponent @JvmOverloads constructor(
    private val deviceInformation: DeviceInformation,
    val serviceConfig: ServiceConfig = ServiceConfig(),
    val profiler: Profiler = Profiler(),
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    debug: Boolean = false,
) {
    val tokenStore: TokenStore = ServiceFactory.createService()

    private val coreProvider = Provider<CoreComponent> { coreComponent }

    val httpClient: HttpClient by lazy {
        createHttpClient(serviceConfig, profiler, JwtAuthenticationInterceptor(tokenStore, coreProvider, serviceConfig), debug)
    }

    val sdkBackendApi = SdkBackendApiImpl(Provider { httpClient }, deviceInformation, serviceConfig)

    val backendApi = RoutingBackendApi(sdkBackendApi, StubBackendApi(MockCore), sdkBackendApi)

    val coreComponent: CoreComponent = DefaultCoreComponent(backendApi, scope, scope)

    /** Sends metrics one after another; a backend out of reach is retried [METRICS_RETRIES] times, a second apart more each time. */
    val metricsSender: MetricsSenderBoundary = FeatureMetricsSender(
        MetricsSenderFeature(
            MetricsRequest.IdleState,
            scope,
            MetricsSchedulerGateway(scope),
            MetricsBackendGateway(backendApi, coreComponent.provideMerchantMemCache(), scope),
            METRICS_RETRIES,
        ) { retry -> retry * METRICS_RETRY_DELAY_MILLIS }
    )

    /** The merchant's HTTP services of the backend, on the same client. */
    fun serviceRegistry(providerOptions: ProviderOptions) = ServiceRegistry(deviceInformation, serviceConfig, providerOptions, httpClient, profiler)

    /** MOCK merchants' toggles: none are on. */
    private object MockCore : BackendApi {
        override fun syncFeatureToggles(credentials: io.mpos.backend.api.MerchantCredentials, callback: (SdkStartupResponseWrapper) -> Unit, error: () -> Unit) {
            callback(SdkStartupResponseWrapper())
        }
    }

    companion object {
        const val METRICS_RETRIES = 3
        @JvmField
        var METRICS_RETRY_DELAY_MILLIS = 1000L
    }
}
