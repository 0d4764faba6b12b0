package io.mpos.feature

import kotlinx.coroutines.channels.ReceiveChannel

/**
 * The side of a feature that talks to the outside: requests go out, responses come back.
 */
interface Gateway<in Req, out Resp> {
    suspend fun sendRequest(request: Req)

    fun responses(): ReceiveChannel<Resp>

    /** The requests' failures: each request that could not be carried out. */
    fun failures(): ReceiveChannel<Throwable>
}
