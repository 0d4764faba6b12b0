package io.mpos.feature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * Runs [handleAction] for one action at a time, from [send] and from the gateways' responses, and
 * publishes each new state.
 */
abstract class BaseFeature<S, A>(initialState: S, private val scope: CoroutineScope, logTag: String) : Feature<S, A> {

    val tag: String = logTag

    private val state = MutableStateFlow(initialState)
    private val actions = Channel<A>(Channel.UNLIMITED)
    private val failures = MutableSharedFlow<Throwable>()

    /**
     * Starts handling actions and feeds each gateway's responses in as actions; its failures end the states.
     */
    protected fun start(gateways: List<Gateway<*, out A>>) {
        gateways.forEach { gateway ->
            scope.launch { for (response in gateway.responses()) actions.send(response) }
            scope.launch { for (failure in gateway.failures()) failures.emit(failure) }
        }
        scope.launch { for (action in actions) handleAction(action) }
    }

    abstract suspend fun handleAction(action: A)

    suspend fun getState(): S = state.value

    suspend fun updateState(update: (S) -> S): S {
        state.value = update(state.value)
        return state.value
    }

    override fun send(action: A) {
        actions.trySend(action)
    }

    override fun states(): ReceiveChannel<S> {
        val channel = Channel<S>(Channel.CONFLATED)
        // A gateway's failure ends the states with it.
        scope.launch { runCatching { merge(state, failures.map { throw it }).collect { channel.send(it) } }.onFailure { channel.close(it) } }
        return channel
    }
}
