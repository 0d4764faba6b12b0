package io.mpos.feature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

/**
 * Handles its requests one at a time, in order, on [scope]; responses and failures queue until the feature takes them.
 */
abstract class BaseGateway<Req, Resp>(scope: CoroutineScope, val tag: String) : Gateway<Req, Resp> {

    private val requests = Channel<Req>(Channel.UNLIMITED)
    private val responses = Channel<Resp>(Channel.UNLIMITED)
    private val failures = Channel<Throwable>(Channel.UNLIMITED)

    init {
        scope.launch {
            // A request that fails is reported as a failure, and the next request is still handled.
            for (request in requests) try { handleRequest(request) } catch (e: Exception) { failures.trySend(e) }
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

    override fun failures(): ReceiveChannel<Throwable> = failures
}
