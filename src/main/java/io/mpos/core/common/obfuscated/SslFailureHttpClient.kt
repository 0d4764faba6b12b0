/*
 * Stands in for a working HttpClient after SSL verification has failed. request, requestMapped and
 * upload each ignore their method, URL, headers and payload and go straight to the failure
 * callback of the listener. The error has type SERVER_PINNING_WITH_REMOTE_FAILED.
 */
package io.mpos.core.common.obfuscated

import java.io.File

/**
 * This [HttpClient] is used when the SSL verification fails.
 * It reports a service failure for every request and attaches the SSL exception to the reported error.
 */
class SslFailureHttpClient(private val sslException: Exception) :
    HttpClient {

    private fun reportSslFailure(listener: HttpServiceListener<*>) {
        // A new error is built for each call, so listeners never share an error instance, though
        // all of them carry the same sslException.
        val e = io.mpos.shared.errors.DefaultMposError(io.mpos.errors.ErrorType.SERVER_PINNING_WITH_REMOTE_FAILED,
            "SSL endpoint could not be verified. Please make sure you are able to connect directly to our backend.")
        e.add(sslException)

        // The failure is reported before request returns, on the caller's thread, so callers must
        // be ready for the callback while the call is still running.
        listener.onHTTPServiceFailure(null, e)
    }

    override fun request(
        method: HttpClient.HttpMethod,
        url: String,
        listener: HttpServiceListener<String>,
        headers: MutableMap<String, String>,
        payload: MutableMap<String, String>?
    ) {
        reportSslFailure(listener)
    }

    override fun <T : Any, B : Any> requestMapped(
        method: HttpClient.HttpMethod,
        url: String,
        mappingClass: Class<T>,
        listener: HttpServiceListener<in T>,
        headers: MutableMap<String, String>,
        body: B?
    ) {
        reportSslFailure(listener)
    }

    override fun upload(
        url: String,
        listener: HttpServiceListener<String>,
        headers: MutableMap<String, String>,
        file: File
    ) {
        reportSslFailure(listener)
    }
}
