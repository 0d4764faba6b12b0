/*
 * Speaks text aloud, interrupts speech and reports whether an engine exists.
 */
package io.mpos.platform

interface TextToSpeechProxy {
    fun interrupt()

    fun isTssEnginePresent(): Boolean

    fun speak(words: String)
}
