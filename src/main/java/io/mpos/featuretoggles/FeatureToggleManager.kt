package io.mpos.featuretoggles

interface FeatureToggleManager {
    /** The names of the toggles that are on. */
    fun features(): List<String>

    fun isFeatureEnabled(featureToggle: FeatureToggle): Boolean

    /** Asks for the toggles to be fetched from the backend. */
    fun sync()
}
