package io.mpos.shared.provider.di.module

import io.mpos.core.common.obfuscated.HttpLoggingInterceptor
import io.mpos.core.common.obfuscated.HttpLoggingInterceptor.HttpLogLevel
import io.mpos.core.common.obfuscated.HttpLoggingInterceptor.HttpLogSink
import io.mpos.logger.logInfo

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
