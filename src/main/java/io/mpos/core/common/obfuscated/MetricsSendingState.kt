/*
 * Lists two metrics sending states: sending, and a delay after the backend was unavailable.
 */
package io.mpos.core.common.obfuscated

enum class MetricsSendingState {
    SENDING,
    DELAY_AFTER_BACKEND_UNAVAILABLE
}
