/*
 * Builds and hands out feature toggle managers per merchant and provider mode, along with a shared
 * global action channel and merchant cache. For a non-mock mode, provideFTM wires a file storage
 * gateway and a server gateway into a FeatureToggleSyncFeature, seeds its state with the toggles
 * read from storage, and wraps it in a FeatureToggleStateManager. The gateways run in the gateway
 * scope and the feature runs in the feature scope, each with its own coroutine name.
 */
package io.mpos.core.kmp.obfuscated

import io.mpos.backend.api.BackendApi
import io.mpos.cache.MemoryCache
import io.mpos.component.CoreComponent
import io.mpos.component.GlobalAction
import io.mpos.featuretoggles.FeatureToggleManager
import io.mpos.featuretoggles.MockFeatureToggleManager
import io.mpos.provider.ProviderMode
import io.mpos.shared.freeze
import io.mpos.time.getTimeMillis
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel

internal class DefaultCoreComponent(
    backendApi: BackendApi,
    featureScope: CoroutineScope,
    gatewayScope: CoroutineScope,
): CoreComponent {

    /**
     * The same instance goes into ComponentDependencies and out through provideMerchantMemCache,
     * so entries that callers place there reach every ServerGateway built here.
     */
    private val merchantMemCache = MemoryCache<String, String>("MerchantMemCache")

    private val dependencies = ComponentDependencies(
        merchantMemCache,
        backendApi,
        featureScope,
        gatewayScope
    )

    private val globalActions = BroadcastChannel<GlobalAction>(Channel.BUFFERED)

    init { freeze() }

    override fun provideFTM(merchantId: String, providerMode: ProviderMode): FeatureToggleManager {
        // Managers are keyed by the (merchantId, providerMode) pair, so a MOCK request and a live
        // request for the same merchant get separate entries.
        return dependencies.ftmCache.getOrPut(merchantId to providerMode) {
            if (providerMode == ProviderMode.MOCK) {
                MockFeatureToggleManager()
            } else {
                val storage = FeatureToggleFileStorage()
                val recordsCodec = StorageRecordsCodec(storage, merchantId, providerMode)
                val storageGateway = FileStorageGateway(
                    recordsCodec,
                    dependencies.gatewayScope + CoroutineName("StorageGateway")
                )
                val serverGateway = ServerGateway(
                    merchantId,
                    dependencies.memoryCache,
                    dependencies.backendApi,
                    providerMode,
                    dependencies.gatewayScope + CoroutineName("ServerGateway")
                )

                // Stored toggles are read before the feature is created, so it starts from the
                // last saved list before any server sync finishes.
                val initialState = State(
                    featureToggles = recordsCodec.readRecords().featureToggles
                )

                val featureToggleFeature = FeatureToggleSyncFeature(
                    initialState,
                    storageGateway,
                    serverGateway,
                    ::getTimeMillis,
                    dependencies.featureScope + CoroutineName("FeatureToggle")
                )

                FeatureToggleStateManager(
                    featureToggleFeature,
                    dependencies.featureScope
                ).freeze()
            }
        }
    }

    override fun provideGlobalActions(): BroadcastChannel<GlobalAction> = globalActions

    override fun provideMerchantMemCache(): MemoryCache<String, String> = merchantMemCache.freeze()

}
