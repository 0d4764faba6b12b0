/*
 * Defines the events a metrics feature takes in: a request to send backend metrics, three state
 * events (active, sent and discarded), and a no-op event.
 */
package io.mpos.core.common.obfuscated

import io.mpos.provider.ProviderMode
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO

sealed class MetricsEvent {
    data class SendMetricsEvent(val metrics: BackendMetricsDTO, val merchantId: String, val providerMode: ProviderMode) : MetricsEvent() {
        /**
         * Returns a fixed label instead of the data class default, so logging the event never
         * prints the metrics or the merchant id.
         */
        override fun toString(): String {
            return "SendMetrics"
        }
    }

    sealed class StateEvent : MetricsEvent() {
        object ActiveStateEvent : StateEvent()
        object SentStateEvent : StateEvent()
        object DiscardedStateEvent : StateEvent()
    }

    object NoopEvent : MetricsEvent()
}
