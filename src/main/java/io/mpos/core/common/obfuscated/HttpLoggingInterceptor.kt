package io.mpos.core.common.obfuscated

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each HTTP call to [sink]: BASIC the request and response lines, HEADERS also the headers
 * (the Authorization and JWT values masked), BODY also the response body up to [maxLoggedResponseSize].
 */
class HttpLoggingInterceptor(private val sink: HttpLogSink, private val maxLoggedResponseSize: Int) : Interceptor {

    enum class HttpLogLevel { NONE, BASIC, HEADERS, BODY }

    fun interface HttpLogSink {
        fun log(message: String)
    }

    var level: HttpLogLevel = HttpLogLevel.NONE

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == HttpLogLevel.NONE) return chain.proceed(request)
        sink.log("--> ${request.method} ${request.url}")
        if (level >= HttpLogLevel.HEADERS) request.headers.forEach { (name, value) -> sink.log("$name: ${mask(name, value)}") }
        val start = System.nanoTime()
        val response = chain.proceed(request)
        sink.log("<-- ${response.code} ${response.message} ${request.url} (${(System.nanoTime() - start) / 1_000_000}ms)")
        if (level >= HttpLogLevel.HEADERS) response.headers.forEach { (name, value) -> sink.log("$name: ${mask(name, value)}") }
        if (level == HttpLogLevel.BODY) sink.log(response.peekBody(maxLoggedResponseSize.toLong()).string())
        return response
    }

    private fun mask(name: String, value: String) =
        if (name.equals("Authorization", true) || name.equals("X-AUTH-JWT", true)) "██" else value
}
