/*
 * Receives card detection state events from a task and notice of its cancellation.
 */
package io.mpos.core.common.obfuscated

internal interface TaskCallback {

    fun onEvent(event: CardDetectionState): Unit

    fun onCancel(): Unit
}
