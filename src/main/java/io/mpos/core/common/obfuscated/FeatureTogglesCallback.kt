/*
 * Adapts an HTTP listener to plain callbacks for the feature-toggle fetch. Failure logs the URL
 * and calls error(); success hands the response to callback.
 */
package io.mpos.core.common.obfuscated

import io.mpos.backend.api.SdkStartupResponseWrapper
import io.mpos.errors.MposError
import io.mpos.logger.logError

class FeatureTogglesCallback(
    private val url: String,
    private val callback: (SdkStartupResponseWrapper) -> Unit,
    private val error: () -> Unit
) : HttpServiceListener<Any?> {
    override fun onHTTPServiceFailure(service: HttpService?, mposError: MposError?) {
        logError("Error response for url: $url $mposError", "PayworksBackendApi")
        error()
    }

    override fun onHTTPServiceSuccess(service: HttpService?, response: Any?) {
        // The cast throws ClassCastException if the response is null or of another type, and
        // error() is not called then.
        callback(response as SdkStartupResponseWrapper)
    }
}
