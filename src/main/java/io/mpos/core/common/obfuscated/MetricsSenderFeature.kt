/*
 * Sends metrics to a backend one payload at a time, queueing payloads that arrive during a send
 * and retrying failed sends after a delay. The state is IdleState or a SendingState holding the
 * pending list, the current payload, a retry count and a phase, SENDING or
 * DELAY_AFTER_BACKEND_UNAVAILABLE. The backend gateway replies with a StateEvent that advances the
 * queue or triggers a retry. A retry asks the scheduler gateway to wait, and its NoopEvent reply
 * resends the current payload.
 */
package io.mpos.core.common.obfuscated

import io.mpos.feature.BaseFeature
import io.mpos.feature.Gateway
import io.mpos.utils.exhaustive
import kotlinx.coroutines.CoroutineScope

/**
 * maxRetries caps the retries per payload, and timeoutBetweenRetries maps a retry count to the
 * delay handed to the scheduler.
 */
internal class MetricsSenderFeature(
    initialState: MetricsRequest,
    scope: CoroutineScope,
    private val schedulerGateway: Gateway<Long, MetricsEvent.NoopEvent>,
    private val metricsBackendGateway: Gateway<MetricsRequest2, MetricsEvent.StateEvent>,
    private val maxRetries: Int,
    private val timeoutBetweenRetries: (retryCount: Int) -> Long,
) : BaseFeature<MetricsRequest, MetricsEvent>(initialState, scope, logTag = "MetricsSenderFeature") {

    init {
        // The reply types of both gateways, NoopEvent and StateEvent, are among the actions
        // handled below.
        start(listOf(schedulerGateway, metricsBackendGateway))
    }

    /**
     * Action handling
     */
    override suspend fun handleAction(action: MetricsEvent) {
        when (action) {
            is MetricsEvent.SendMetricsEvent -> processEvent(action)
            is MetricsEvent.StateEvent -> when (action) {
                // ActiveStateEvent is handled as a failed send, while Sent and Discarded both mean
                // that the current payload is finished.
                MetricsEvent.StateEvent.ActiveStateEvent -> retryFailedSend()
                MetricsEvent.StateEvent.SentStateEvent,
                MetricsEvent.StateEvent.DiscardedStateEvent -> sendPendingMetrics()
            }
            // NoopEvent is the scheduler's reply once a retry delay is over.
            MetricsEvent.NoopEvent -> handleBackendUnavailable()
        }.exhaustive
    }

    /**
     * Processing incoming events with the current state
     */
    private suspend fun processEvent(sendMetricsEvent: MetricsEvent.SendMetricsEvent) {
        when (val currentState = getState()) {
            // With nothing in flight the event is sent at once; otherwise it only joins the queue.
            MetricsRequest.IdleState -> sendEventImmediately(sendMetricsEvent)
            is MetricsRequest.SendingState -> appendEventToState(currentState, sendMetricsEvent)
        }
    }

    /**
     * Starts a new sending state for the event and sends its metrics to the backend.
     */
    private suspend fun sendEventImmediately(evt: MetricsEvent.SendMetricsEvent) {
        updateState {
            // The payload is both current and the only pending entry, so a later
            // sendPendingMetrics sees size 1 and goes idle.
            MetricsRequest.SendingState(
                current = evt.metrics,
                metrics = listOf(evt.metrics),
                state = MetricsSendingState.SENDING,
                merchantId = evt.merchantId,
                providerMode = evt.providerMode,
            )
        }
        metricsBackendGateway.sendRequest(
            MetricsRequest2(
                merchantId = evt.merchantId,
                providerMode = evt.providerMode,
                payload = evt.metrics,
            )
        )
    }

    /**
     * Adds the event's metrics to the pending metrics of the current sending state.
     */
    private suspend fun appendEventToState(currentState: MetricsRequest.SendingState, evt: MetricsEvent.SendMetricsEvent) {
        updateState {
            // Payloads are sent in arrival order; merchantId and providerMode take the newest
            // event's values and are used for every later send from this state.
            currentState.copy(
                metrics = currentState.metrics + evt.metrics,
                merchantId = evt.merchantId,
                providerMode = evt.providerMode,
            )
        }
    }

    /**
     * Drops the current metrics and sends the next pending one, or goes idle when none is left.
     */
    private suspend fun sendPendingMetrics() {
        val currentState = getState() as? MetricsRequest.SendingState ?: return
        // Backend replies that arrive during a retry delay are ignored.
        if (currentState.state != MetricsSendingState.SENDING) return

        // A size of 1 means only the finished payload is left.
        if (currentState.metrics.size <= 1) {
            updateState { MetricsRequest.IdleState }
            return
        }

        val updatedState = updateState {
            // List minus removes one occurrence, so [a, b, c] with current a leaves [b, c], and b
            // becomes current with a fresh retry count.
            val remainingMetrics = currentState.metrics - currentState.current
            currentState.copy(
                current = remainingMetrics.first(),
                metrics = remainingMetrics,
                state = MetricsSendingState.SENDING,
                retryCount = 0,
            )
        } as MetricsRequest.SendingState

        metricsBackendGateway.sendRequest(
            MetricsRequest2(
                merchantId = updatedState.merchantId,
                providerMode = updatedState.providerMode,
                payload = updatedState.current,
            )
        )
    }

    /**
     * Schedules a retry of the current metrics, or moves on to the next one once the retries are used up.
     */
    private suspend fun retryFailedSend() {
        val currentState = getState() as? MetricsRequest.SendingState ?: return
        if (currentState.state != MetricsSendingState.SENDING) return

        // We need a retry
        if (currentState.retryCount < maxRetries) {
            val updatedState = updateState {
                currentState.copy(
                    state = MetricsSendingState.DELAY_AFTER_BACKEND_UNAVAILABLE,
                    retryCount = currentState.retryCount + 1
                )
            } as MetricsRequest.SendingState
            schedulerGateway.sendRequest(timeoutBetweenRetries(updatedState.retryCount))
        // We have already too many retries for the current metrics - get a new one
        } else {
            // When the retries are used up and nothing else is pending, the feature goes idle.
            if (currentState.metrics.size <= 1) {
                updateState { MetricsRequest.IdleState }
                return
            } else {
                // The next payload also waits one delay, timeoutBetweenRetries(0), before
                // handleBackendUnavailable sends it.
                val updatedState = updateState {
                    val remainingMetrics = currentState.metrics - currentState.current
                    currentState.copy(
                        current = remainingMetrics.first(),
                        metrics = remainingMetrics,
                        state = MetricsSendingState.DELAY_AFTER_BACKEND_UNAVAILABLE,
                        retryCount = 0,
                    )
                } as MetricsRequest.SendingState
                schedulerGateway.sendRequest(timeoutBetweenRetries(updatedState.retryCount))
            }
        }
    }

    /**
     * Resends the current metrics once the delay is over.
     */
    private suspend fun handleBackendUnavailable() {
        var currentState = getState() as? MetricsRequest.SendingState ?: return
        // Scheduler replies outside the delay phase are ignored.
        if (currentState.state != MetricsSendingState.DELAY_AFTER_BACKEND_UNAVAILABLE) return

        // Make sure current is the first pending metrics
        if (currentState.current != currentState.metrics.first()) {
            // If current is not the head of the list, the head is sent instead, with its retry
            // count back at 0.
            currentState = updateState{
                currentState.copy(current = currentState.metrics.first(), retryCount = 0)
            } as MetricsRequest.SendingState
        }

        // Back to SENDING before resending
        currentState = updateState {
            currentState.copy(state = MetricsSendingState.SENDING)
        } as MetricsRequest.SendingState

        metricsBackendGateway.sendRequest(
            MetricsRequest2(
                merchantId = currentState.merchantId,
                providerMode = currentState.providerMode,
                payload = currentState.current,
            )
        )
    }
}
