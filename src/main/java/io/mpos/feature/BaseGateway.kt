package io.mpos.feature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

/**
 * Handles its requests one at a time, in order, on [scope]; responses queue until the feature takes them.
 */
abstract class BaseGateway<Req, Resp>(scope: CoroutineScope, val tag: String) : Gateway<Req, Resp> {

    private val requests = Channel<Req>(Channel.UNLIMITED)
    private val responses = Channel<Resp>(Channel.UNLIMITED)

    init {
        scope.launch {
            for (request in requests) handleRequest(request)
        }
    }

    abstract suspend fun handleRequest(request: Req)

    override suspend fun sendRequest(request: Req) {
        requests.send(request)
    }

    fun sendResponse(response: Resp) {
        responses.trySend(response)
    }

    override fun responses(): ReceiveChannel<Resp> = responses
}
