package io.mpos.backend.api

/**
 * The SDK's backend. Exactly one of the two callbacks runs per call.
 */
interface BackendApi {
    fun syncFeatureToggles(
        credentials: MerchantCredentials,
        callback: (SdkStartupResponseWrapper) -> Unit,
        error: () -> Unit,
    )
}
