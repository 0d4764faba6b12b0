/*
 * Answers toggle queries from the latest State that a Feature emits. A coroutine copies each
 * state's enabled names into a StateFlow, and sync sends a refresh action back into the feature.
 */
package io.mpos.core.kmp.obfuscated

import io.mpos.feature.Feature
import io.mpos.featuretoggles.FeatureToggle
import io.mpos.featuretoggles.FeatureToggleManager
import io.mpos.shared.freeze
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class FeatureToggleStateManager(
    private val feature: Feature<State, FeatureToggleAction>,
    scope: CoroutineScope
) : FeatureToggleManager {

    /**
     * Empty until the first state arrives, so before then every toggle reads as disabled.
     */
    private val enabledFeatures = MutableStateFlow(emptyList<String>())

    init {
        scope.launch {
            for (state in feature.states()) {
                enabledFeatures.value = state.featureToggles
            }
        }
    }

    override fun features(): List<String> {
        return enabledFeatures.value.freeze()
    }

    override fun isFeatureEnabled(featureToggle: FeatureToggle): Boolean {
        return enabledFeatures.value.contains(featureToggle.featureName())
    }

    /**
     * Returns at once. New toggles show up only when a later state reaches the collector above.
     */
    override fun sync() {
        feature.send(FeatureToggleAction.RefreshRequested)
    }
}
