package io.mpos.shared

import io.mpos.transactionprovider.AccessoryModule
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the transaction side tells the periodic update: the processes that may be running a
 * transaction, and the accessory modules that may hold a connected reader. Both are weakly held,
 * so a finished process or a dropped module is simply skipped.
 */
class TransactionPlugin {
    /** A process that knows whether its transaction is still running. */
    interface TransactionTracker {
        val isOngoing: Boolean
    }

    val transactionTrackers: MutableList<WeakReference<TransactionTracker>> = CopyOnWriteArrayList()
    val transactionAccessoryModules: MutableList<WeakReference<AccessoryModule>> = CopyOnWriteArrayList()
}
