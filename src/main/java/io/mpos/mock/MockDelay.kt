package io.mpos.mock

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

/**
 * The delays the mock accessory adds to its answers: a short one for quick reader and backend
 * calls, a long one for card reading. A step named by a [Breakpoint] waits at the end of its delay
 * while a test holds that breakpoint.
 */
class MockDelay @JvmOverloads constructor(private val shortMillis: Long = 50, private val longMillis: Long = 500) {
    private val held = ConcurrentHashMap<Breakpoint, CountDownLatch>()

    fun hold(breakpoint: Breakpoint) {
        held.putIfAbsent(breakpoint, CountDownLatch(1))
    }

    fun release(breakpoint: Breakpoint) {
        held.remove(breakpoint)?.countDown()
    }

    @JvmOverloads
    fun waitDelayShort(breakpoint: Breakpoint? = null) = waitFor(shortMillis, breakpoint)

    @JvmOverloads
    fun waitDelayLong(breakpoint: Breakpoint? = null) = waitFor(longMillis, breakpoint)

    private fun waitFor(millis: Long, breakpoint: Breakpoint?) {
        Thread.sleep(millis)
        breakpoint?.let { held[it]?.await() }
    }
}
