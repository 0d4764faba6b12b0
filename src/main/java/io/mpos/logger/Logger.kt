package io.mpos.logger

/**
 * The pluggable log sink of the SDK. Nothing is logged until an app sets [logger].
 */
interface Logger {
    val level: Level

    fun info(tag: String, message: String)

    fun warn(tag: String, message: String, throwable: Throwable?)

    fun error(tag: String, message: String, throwable: Throwable?)

    companion object {
        @JvmStatic
        var logger: Logger? = null
    }
}
