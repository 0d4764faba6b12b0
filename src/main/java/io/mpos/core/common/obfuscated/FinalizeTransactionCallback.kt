/*
 * Turns HTTP listener events into the result of a suspended call. Success resumes the continuation
 * with the raw response. Failure logs the URL and error under the given tag, then resumes with a
 * BackendException that carries the error's exception and type, or nulls when there is no error.
 */
package io.mpos.core.common.obfuscated

import io.mpos.core.common.obfuscated.HttpClient.HttpMethod
import io.mpos.errors.MposError
import io.mpos.logger.logError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FinalizeTransactionCallback(
        private val continuation: Continuation<Any?>,
        private val httpClient: HttpClient,
        private val method: HttpMethod,
        private val url: String,
        private val tag: String,
        private val headers: Map<String, String>,
        private val body: Any?
) : HttpServiceListener<Any?> {

    override fun onHTTPServiceFailure(service: HttpService?, mposError: MposError?) {
        // Logging happens before resuming, so the entry is written before the caller sees the
        // exception.
        logError("Error response for url: $url $mposError", tag)
        continuation.resumeWithException(
            BackendException(mposError?.exception, mposError?.errorType)
        )
    }

    override fun onHTTPServiceSuccess(service: HttpService?, response: Any?) {
        continuation.resume(response)
    }

}
