/*
 * Handles sync requests by calling the backend. It builds credentials from the merchant id, the
 * cached value stored under that id and the provider mode, and passes handlers that turn the
 * backend's success or failure into SyncAction responses.
 */
package io.mpos.core.kmp.obfuscated

import io.mpos.backend.api.BackendApi
import io.mpos.backend.api.MerchantCredentials
import io.mpos.cache.MemoryCache
import io.mpos.feature.BaseGateway
import io.mpos.provider.ProviderMode
import io.mpos.shared.freeze
import kotlinx.coroutines.CoroutineScope

class ServerGateway(
    private val merchantId: String,
    private val memoryCache: MemoryCache<String, String>,
    private val backendApi: BackendApi,
    private val providerMode: ProviderMode,
    scope: CoroutineScope,
) : BaseGateway<StorageRequest, FeatureToggleAction.SyncAction>(
    scope,
    "ServerGateway",
) {

    override suspend fun handleRequest(request: StorageRequest) {
        when (request) {
            is StorageRequest.Sync -> {
                backendApi.syncFeatureToggles(
                    MerchantCredentials(
                        merchantId,
                        memoryCache.get(merchantId).orEmpty(),
                        providerMode,
                    ),
                    SyncSuccessHandler(this).freeze(),
                    SyncFailureHandler(this).freeze(),
                )
            }
        }
    }
}
