/*
 * Times each HTTP call made through OkHttp with the Profiler. It begins an HTTP-category
 * measurement before the request proceeds and ends it once the response or the I/O failure is
 * known. Begin and end labels both carry the method, the URL and the remote IP so the two entries
 * can be matched.
 */
package io.mpos.core.common.obfuscated

import io.mpos.shared.helper.Profiler

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class ProfilingInterceptor(private val profiler: io.mpos.shared.helper.Profiler) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val connection = chain.connection()
        // chain.connection() is null for an OkHttp application interceptor, so the label then
        // reads ip=UNKNOWN.
        val hostAddress = connection?.socket()?.inetAddress?.hostAddress ?: "UNKNOWN"
        profiler.beginMeasurement(
            Profiler.Category.HTTP,
            "${request.method} '${request.url}' ip=${hostAddress}"
        )
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            profiler.endMeasurementWithError(
                Profiler.Category.HTTP,
                "${request.method} '${request.url}' ip=${hostAddress} error=${e.message}"
            )
            throw e
        }
        // The end label uses the request attached to the response, which can differ from the
        // original one, for example after a redirect.
        val responseRequest = response.request
        // Only 2xx responses end cleanly. Other codes end with an error, and if proceed throws an
        // I/O exception, the measurement ends with an error before it is rethrown.
        if (response.isSuccessful) {
            profiler.endMeasurement(
                Profiler.Category.HTTP,
                "${responseRequest.method} '${responseRequest.url}' (${response.code}) ip=${hostAddress}"
            )
        } else {
            profiler.endMeasurementWithError(
                Profiler.Category.HTTP,
                "${responseRequest.method} '${responseRequest.url}' (${response.code}) ip=${hostAddress} error=${response.message}"
            )
        }
        return response
    }
}
