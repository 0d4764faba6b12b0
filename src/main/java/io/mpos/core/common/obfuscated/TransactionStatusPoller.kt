/*
 * Polls a transaction query processor on a scheduler. startPolling schedules a PollingTask after
 * the initial delay, and that task reschedules itself until the queried transaction has a final
 * status or the failure limit is reached. pollingFutures holds the latest future per identifier:
 * the task replaces the entry on every reschedule and removes it just before it reports to the
 * listener. A non-final result waits initialDelayMillis again, while a failure waits
 * retryDelayMillis.
 */
package io.mpos.core.common.obfuscated

import io.mpos.errors.MposError
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities
import io.mpos.transactions.Transaction
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Queries a transaction by identifier until it reaches a final status, keeping the latest
 * scheduled run per identifier so stopPolling can cancel it.
 */
class TransactionStatusPoller(private val transactionQueryProcessor: BaseTransactionQueryProcessor,
                              private val maxFailedQueries: Long,
                              private val initialDelayMillis: Long,
                              private val retryDelayMillis: Long,
                              private val scheduler: ScheduledExecutorService) : TransactionStatusService {

    /**
     * A concurrent map, because scheduler threads running tasks and callers of startPolling and
     * stopPolling all write to it.
     */
    private val pollingFutures: MutableMap<String, ScheduledFuture<*>> = ConcurrentHashMap()

    override fun stopPolling(transactionIdentifier: String) {
        // Cancels with interruption, and the callbacks check for interruption, so a result
        // arriving during that run is dropped. The entry stays in the map, and an unknown
        // identifier does nothing.
        pollingFutures[transactionIdentifier]?.cancel(true)
    }

    override fun startPolling(transactionIdentifier: String, listener: TransactionStatusListener) {
        val pollingTask = PollingTask(transactionIdentifier, listener)
        val future = scheduler.schedule(pollingTask, initialDelayMillis, TimeUnit.MILLISECONDS)
        pollingFutures[transactionIdentifier] = future
    }

    private inner class PollingTask constructor(private val transactionIdentifier: String, private val listener: TransactionStatusListener) : Runnable {
        /**
         * Counts failed queries only; non-final successes neither reset nor raise it.
         */
        private var attemptCount: Long = 0

        override fun run() {
            // Nothing is rescheduled in run itself; the next step is chosen in the listener
            // callbacks below.
            transactionQueryProcessor.getTransactionWithAccessory(transactionIdentifier, "", object : AccessoryOperationListener {
                override fun failure(transactionIdentifier: String, error: MposError) {
                    // Ignore results of an interrupted task or of another transaction
                    if (Thread.currentThread().isInterrupted || this@PollingTask.transactionIdentifier != transactionIdentifier) {
                        return
                    }
                    this@PollingTask.notifyFailure(transactionIdentifier, error)
                }

                override fun success(transactionIdentifier: String, transaction: Transaction, additionalAccessoryCapabilities: AdditionalAccessoryCapabilities) {
                    if (Thread.currentThread().isInterrupted || this@PollingTask.transactionIdentifier != transactionIdentifier) {
                        return
                    }
                    this@PollingTask.notifySuccess(transactionIdentifier, transaction)
                }
            })
        }

        private fun notifyFailure(transactionIdentifier: String, error: MposError) {
            attemptCount += 1
            // Example: with maxFailedQueries 3, failures one and two retry and failure three calls
            // onError. Because the test is equality, a limit of 0 or below never matches and
            // failures keep retrying.
            if (attemptCount == maxFailedQueries) {
                pollingFutures.remove(transactionIdentifier)
                listener.onError(error)
            } else {
                // Reschedules this same instance, so attemptCount carries over between retries.
                val future = scheduler.schedule(this, retryDelayMillis, TimeUnit.MILLISECONDS)
                pollingFutures.put(transactionIdentifier, future)
            }
        }

        private fun notifySuccess(transactionIdentifier: String, transaction: Transaction) {
            // A null status counts as not final, so polling goes on.
            if (transaction.status?.isFinal ?: false) {
                pollingFutures.remove(transactionIdentifier)
                listener.onTransaction(transaction)
            } else {
                // Pending results are queried again after initialDelayMillis rather than
                // retryDelayMillis, and they do not use up a failed attempt.
                val future = scheduler.schedule(this, initialDelayMillis, TimeUnit.MILLISECONDS)
                pollingFutures.put(transactionIdentifier, future)
            }
        }
    }
}
