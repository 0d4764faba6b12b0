package io.mpos.android.core.obfuscated

import android.os.Handler
import io.mpos.platform.EventDispatcher
import java.util.concurrent.ExecutorService

/**
 * Posts every event to [handler], so it runs on that handler's thread.
 */
class AndroidEventDispatcher(private val handler: Handler, private val executorService: ExecutorService) : EventDispatcher {
    override fun fire(runnable: Runnable) {
        handler.post(runnable)
    }
}
