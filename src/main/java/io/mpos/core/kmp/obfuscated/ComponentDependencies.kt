/*
 * Bundles the merchant cache, backend API and two coroutine scopes into one holder for the
 * gateways DefaultCoreComponent builds, plus a cache of the feature toggle managers it creates.
 */
package io.mpos.core.kmp.obfuscated

import io.mpos.backend.api.BackendApi
import io.mpos.cache.MemoryCache
import io.mpos.featuretoggles.FeatureToggleManager
import io.mpos.provider.ProviderMode
import io.mpos.shared.freeze
import kotlinx.coroutines.CoroutineScope

internal class ComponentDependencies(
    val memoryCache: MemoryCache<String, String>,
    val backendApi: BackendApi,
    val featureScope: CoroutineScope,
    val gatewayScope: CoroutineScope,
) {

    val ftmCache = MemoryCache<Pair<String, ProviderMode>, FeatureToggleManager>("FTM-MemCache")

    init { freeze() }

}
