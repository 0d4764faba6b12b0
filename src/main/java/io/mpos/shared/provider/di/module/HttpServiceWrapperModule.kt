package io.mpos.shared.provider.di.module

import io.mpos.core.common.obfuscated.HttpLoggingInterceptor
import io.mpos.core.common.obfuscated.HttpLoggingInterceptor.HttpLogLevel
import io.mpos.core.common.obfuscated.HttpLoggingInterceptor.HttpLogSink
import io.mpos.core.common.obfuscated.HttpClient
import io.mpos.core.common.obfuscated.OkHttpServiceWrapper
import io.mpos.core.common.obfuscated.ProfilingInterceptor
import io.mpos.core.common.obfuscated.ServiceConfig
import io.mpos.core.common.obfuscated.SslContextFactory
import io.mpos.core.common.obfuscated.SslFailureHttpClient
import io.mpos.logger.logInfo
import io.mpos.provider.ProviderMode
import io.mpos.shared.helper.Profiler
import java.security.Security
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.bouncycastle.jce.provider.BouncyCastleProvider

private const val TAG = "OkHttpWrapper"

private const val READ_WRITE_TIMEOUT : Long = 30
private const val CONNECT_TIMEOUT : Long = 10

/**
 * 128 * 1024 = 131072, passed to both interceptors.
 */
private const val MAX_LOGGED_RESPONSE_SIZE = 128 * 1024

private const val MAX_CACHE_SIZE : Long = 1024 * 1024

private const val MAX_MESSAGE_SIZE = 4000

private fun prepareToLog(text: String): String {
    // Messages over 4000 characters keep only their first 4000; shorter ones pass unchanged.
    if (text.length > MAX_MESSAGE_SIZE) return text.substring(0, MAX_MESSAGE_SIZE)
    return text
}

// The debug sink truncates each message but does not log it.
internal fun createDebugHttpLoggerInterceptor() = HttpLoggingInterceptor(HttpLogSink { prepareToLog(it) }, MAX_LOGGED_RESPONSE_SIZE).apply {
    level = HttpLogLevel.BODY
}
internal fun createReleaseHttpLoggerInterceptor() = HttpLoggingInterceptor(HttpLogSink { logInfo(prepareToLog(it), tag = TAG) }, MAX_LOGGED_RESPONSE_SIZE).apply {
    // Release builds use BASIC level and route each truncated line to logInfo under the
    // OkHttpWrapper tag.
    level = HttpLogLevel.BASIC
}

/**
 * The SDK's HTTP client on OkHttp, with the timeouts above: the JWT interceptor first, then
 * logging, and profiling on each connection. A backend reached over https is trusted only through
 * the pinned context of [SslContextFactory]; where that can't be set up, every request fails as
 * [SslFailureHttpClient] reports.
 */
fun createHttpClient(serviceConfig: ServiceConfig, profiler: Profiler, jwtInterceptor: Interceptor, debug: Boolean): HttpClient {
    val builder = OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(READ_WRITE_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(READ_WRITE_TIMEOUT, TimeUnit.SECONDS)
        .addInterceptor(jwtInterceptor)
        .addInterceptor(if (debug) createDebugHttpLoggerInterceptor() else createReleaseHttpLoggerInterceptor())
        .addNetworkInterceptor(ProfilingInterceptor(profiler))
    if (ProviderMode.values().any { serviceConfig.getBaseUrl(it).startsWith("https:") }) {
        try {
            // The trust store is a BKS key store, which the JVM reads only through BouncyCastle.
            if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) Security.addProvider(BouncyCastleProvider())
            val ssl = SslContextFactory.createSslContext()
            builder.sslSocketFactory(ssl.sslFactory, ssl.x509TrustManager)
        } catch (e: Exception) {
            return SslFailureHttpClient(e)
        }
    }
    return OkHttpServiceWrapper(builder.build())
}
