package io.mpos.featuretoggles

/** The SDK's own toggles, served by the backend by name. */
enum class SdkFeatureToggle(private val scope: FeatureScope) : FeatureToggle {
    /** Backend calls carry a JWT instead of the merchant's secret. */
    MOBILE_SDK_JWT_AUTHENTICATION_TOGGLE(FeatureScope.PRODUCTION),

    /** Metrics are sent to the backend. */
    MOBILE_SDK_METRICS_SENDER(FeatureScope.PRODUCTION);

    override fun featureName(): String = name

    override fun scope(): FeatureScope = scope
}
