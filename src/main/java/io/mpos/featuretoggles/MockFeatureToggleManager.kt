package io.mpos.featuretoggles

/**
 * MOCK mode has no backend to sync with, so no toggle is on.
 */
class MockFeatureToggleManager : FeatureToggleManager {
    override fun features(): List<String> = emptyList()

    override fun isFeatureEnabled(featureToggle: FeatureToggle): Boolean = featureToggle.featureName() in features()

    override fun sync() {
    }
}
