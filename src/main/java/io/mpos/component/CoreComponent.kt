package io.mpos.component

import io.mpos.cache.MemoryCache
import io.mpos.featuretoggles.FeatureToggleManager
import io.mpos.provider.ProviderMode
import kotlinx.coroutines.channels.BroadcastChannel

/**
 * The SDK's shared core: feature toggle managers, global actions and the merchant secrets.
 */
interface CoreComponent {
    fun provideFTM(merchantId: String, providerMode: ProviderMode): FeatureToggleManager

    fun provideGlobalActions(): BroadcastChannel<GlobalAction>

    fun provideMerchantMemCache(): MemoryCache<String, String>
}
