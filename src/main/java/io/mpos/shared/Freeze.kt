package io.mpos.shared

/**
 * Kotlin/Native freezing; on the JVM objects are shared as they are, so this returns the receiver.
 */
fun <T> T.freeze(): T = this
