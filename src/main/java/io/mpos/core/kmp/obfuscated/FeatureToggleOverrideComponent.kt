/*
 * Decorates another CoreComponent and forwards every member unchanged except provideFTM, which
 * wraps the inner manager in a DebugFeatureToggleManager. Every wrapper it returns is handed the
 * same override cache.
 */
package io.mpos.core.kmp.obfuscated

import io.mpos.cache.MemoryCache
import io.mpos.component.CoreComponent
import io.mpos.featuretoggles.FeatureToggle
import io.mpos.featuretoggles.FeatureToggleManager
import io.mpos.provider.ProviderMode
import io.mpos.shared.freeze
import kotlinx.coroutines.CoroutineScope

internal class FeatureToggleOverrideComponent(
    private val coreComponent: CoreComponent,
    scope: CoroutineScope,
):CoreComponent by coreComponent {

    private val overrideCache = MemoryCache<FeatureToggle, Boolean>("FT-OverrideMemCache")

    init { freeze() }

    override fun provideFTM(merchantId: String, providerMode: ProviderMode): FeatureToggleManager
    = DebugFeatureToggleManager(
        coreComponent.provideFTM(merchantId, providerMode),
        overrideCache
    ).freeze()

}
