package io.mpos.feature

import kotlinx.coroutines.channels.ReceiveChannel

/**
 * A state machine: actions go in through [send], states come out of [states].
 */
interface Feature<S, A> {
    /** A new channel that starts with the current state and then gets each later one (conflated); a failure ends it. */
    fun states(): ReceiveChannel<S>

    fun send(action: A)
}
