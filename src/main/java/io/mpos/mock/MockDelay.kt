package io.mpos.mock

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

/**
 * The delays the mock accessory adds to its answers (in milliseconds). A paused breakpoint holds
 * every wait that names it until it is resumed, so a caller can act (e.g. abort) at that point.
 */
class MockDelay @JvmOverloads constructor(private val shortMillis: Long = 50, val longMillis: Long = 200) {

    private val paused = ConcurrentHashMap<Breakpoint, CountDownLatch>()

    fun pause(breakpoint: Breakpoint) {
        paused.putIfAbsent(breakpoint, CountDownLatch(1))
    }

    fun resume(breakpoint: Breakpoint) {
        paused.remove(breakpoint)?.countDown()
    }

    @JvmOverloads
    fun waitDelayShort(breakpoint: Breakpoint? = null) = waitFor(shortMillis, breakpoint)

    @JvmOverloads
    fun waitDelayLong(breakpoint: Breakpoint? = null) = waitFor(longMillis, breakpoint)

    private fun waitFor(millis: Long, breakpoint: Breakpoint?) {
        Thread.sleep(millis)
        breakpoint?.let { paused[it]?.await() }
    }
}
