package io.mpos.logger

fun logInfo(message: String, tag: String) {
    Logger.logger?.info(tag, message)
}

fun logError(message: String, tag: String) {
    Logger.logger?.error(tag, message, null)
}

fun logWarn(message: String, tag: String) {
    Logger.logger?.warn(tag, message, null)
}
