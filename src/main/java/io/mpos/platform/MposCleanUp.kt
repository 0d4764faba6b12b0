package io.mpos.platform

/**
 * Keeps what must be released when the app is killed.
 */
object MposCleanUp {

    interface AppKilledCallback {
        fun onAppKilled()
    }

    private val callbacks = mutableListOf<AppKilledCallback>()

    @JvmStatic
    @Synchronized
    fun addAndroidAppKilledCallback(callback: AppKilledCallback) {
        callbacks.add(callback)
    }

    /** Runs each registered callback once. */
    @JvmStatic
    fun appKilled() {
        val toRun = synchronized(this) { callbacks.toList().also { callbacks.clear() } }
        toRun.forEach { it.onAppKilled() }
    }
}
