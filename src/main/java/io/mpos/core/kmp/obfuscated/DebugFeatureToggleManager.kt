/*
 * Wraps a release toggle manager so that values set in a memory cache win over its answers, while
 * development-scoped toggles stay off unless the cache sets them.
 */
package io.mpos.core.kmp.obfuscated

import io.mpos.cache.MemoryCache
import io.mpos.featuretoggles.FeatureScope
import io.mpos.featuretoggles.FeatureToggle
import io.mpos.featuretoggles.FeatureToggleManager
import io.mpos.logger.logWarn

class DebugFeatureToggleManager(
    private val featureToggleManagerRelease: FeatureToggleManager,
    private val overrideMemCache: MemoryCache<FeatureToggle, Boolean>,
) : FeatureToggleManager {

    init {
        logWarn("FEATURE TOGGLE IN DEBUG MODE!", "FeatureToggle")
    }

    /**
     * Only production-scope overrides change the list. Example: release gives [a, b] and the cache
     * holds a=false and c=true, so the steps give [c], then [c, a, b], then [c, b].
     */
    override fun features(): List<String> {
        val releaseFeatures = featureToggleManagerRelease.features()
        // Production overrides switched on come first, those switched off are removed
        return overrideMemCache.toMap()
            .mapNotNull { (featureToggle, enabled) ->
                featureToggle
                    .takeIf { it.scope() == FeatureScope.PRODUCTION && enabled }?.featureName()
            }
            .plus(releaseFeatures)
            .minus(
                overrideMemCache.toMap()
                    .mapNotNull { (featureToggle, enabled) ->
                        featureToggle
                            .takeIf { it.scope() == FeatureScope.PRODUCTION && !enabled }?.featureName()
                    }
            )
            .distinct()
    }

    /**
     * A cached value decides first, whatever its scope. Without one, development toggles read
     * false and all others defer to the release manager.
     */
    override fun isFeatureEnabled(featureToggle: FeatureToggle): Boolean {
        return overrideMemCache.get(featureToggle)
            ?: if (featureToggle.scope() == FeatureScope.DEVELOPMENT) {
                false
            } else {
                featureToggleManagerRelease.isFeatureEnabled(featureToggle)
            }
    }

    /**
     * Only the release manager syncs, so cached values stay in force.
     */
    override fun sync() {
        featureToggleManagerRelease.sync()
    }
}
