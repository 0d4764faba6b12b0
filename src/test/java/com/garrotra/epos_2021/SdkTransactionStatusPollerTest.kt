/*
 * Drives TransactionStatusPoller against Backend, a query processor that answers each lookup from
 * a fixed list of statuses, and checks when polling ends. Listener completes one future with
 * either the transaction or the error, so a test waits once for whichever arrives first. poll
 * starts polling one identifier with a given failure limit on a new single-thread scheduler.
 * Backend counts its lookups, and the tests compare that count with the number of polls they
 * expect.
 */
package com.garrotra.epos_2021

import io.mpos.core.common.obfuscated.AccessoryOperationListener
import io.mpos.core.common.obfuscated.BaseTransactionQueryProcessor
import io.mpos.core.common.obfuscated.CancelCallback
import io.mpos.core.common.obfuscated.TransactionListCallback
import io.mpos.core.common.obfuscated.TransactionStatusListener
import io.mpos.core.common.obfuscated.TransactionStatusPoller
import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities
import io.mpos.shared.errors.DefaultMposError
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.transactionprovider.FilterParameters
import io.mpos.transactions.Currency
import io.mpos.transactions.Transaction
import io.mpos.transactions.TransactionStatus
import io.mpos.transactions.TransactionType
import java.math.BigDecimal
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A transaction's status is polled until it is final, or until the failure limit. */
@RunWith(RobolectricTestRunner::class)
class SdkTransactionStatusPollerTest {

    @Test
    fun pollsPastPendingAndAFailureUntilTheStatusIsFinal() {
        // PENDING, then a failed lookup, then APPROVED: polling goes past both the pending answer
        // and the failure and stops on the third lookup.
        val backend = Backend(TransactionStatus.PENDING, null, TransactionStatus.APPROVED)
        val result = poll(backend, failureLimit = 3)
        assertEquals(TransactionStatus.APPROVED, (result.get(5, TimeUnit.SECONDS) as Transaction).status)
        // Exactly three lookups, so nothing was polled after the final status.
        assertEquals(3, backend.queries.get())
    }

    @Test
    fun givesUpAtTheFailureLimit() {
        // The single null answer repeats, so every lookup fails, and with a limit of 2 the poller
        // reports SERVER_UNAVAILABLE after the second.
        val backend = Backend(null)
        val result = poll(backend, failureLimit = 2)
        assertEquals(ErrorType.SERVER_UNAVAILABLE, (result.get(5, TimeUnit.SECONDS) as MposError).errorType)
        assertEquals(2, backend.queries.get())
    }

    @Test
    fun deliverStopsThePolling() {
        val backend = Backend(TransactionStatus.PENDING)
        // stopPolling is submitted to the poller's own single-thread scheduler and awaited, so it
        // runs between scheduled tasks instead of alongside one.
        val scheduler = Executors.newSingleThreadScheduledExecutor()
        val poller = TransactionStatusPoller(backend, 3, 20, 20, scheduler)
        poller.startPolling("tx-1", Listener(CompletableFuture()))
        // The backend always answers PENDING, so polling would go on; the pause lets some polls
        // run before the stop.
        Thread.sleep(100)
        scheduler.submit { poller.stopPolling("tx-1") }.get()
        // The count taken after the stop must not grow during the next 100 ms.
        val queries = backend.queries.get()
        Thread.sleep(100)
        assertEquals(queries, backend.queries.get())
    }

    private fun poll(backend: Backend, failureLimit: Long): CompletableFuture<Any> {
        val result = CompletableFuture<Any>()
        TransactionStatusPoller(backend, failureLimit, 10, 10, Executors.newSingleThreadScheduledExecutor())
            .startPolling("tx-1", Listener(result))
        return result
    }

    class Listener(private val result: CompletableFuture<Any>) : TransactionStatusListener {
        override fun onError(error: MposError) { result.complete(error) }
        override fun onTransaction(transaction: Transaction) { result.complete(transaction) }
    }

    /** Answers the n-th lookup with the n-th status (the last one repeats); null is a failed lookup. */
    class Backend(private vararg val answers: TransactionStatus?) : BaseTransactionQueryProcessor(null) {
        val queries = AtomicInteger()
        override fun getTransactionWithAccessory(transactionIdentifier: String, accessoryName: String, callback: AccessoryOperationListener) {
            // The index stops at the last answer, so for three answers the fifth query (index 4)
            // reads index 2; Backend(PENDING) therefore answers PENDING forever and Backend(null)
            // fails every lookup.
            val status = answers[minOf(queries.getAndIncrement(), answers.size - 1)]
            // A null status fails the lookup with SERVER_UNAVAILABLE; any other status comes back
            // on a 10 EUR charge.
            if (status == null) callback.failure(transactionIdentifier, DefaultMposError(ErrorType.SERVER_UNAVAILABLE))
            else callback.success(transactionIdentifier, DefaultTransaction(BigDecimal.TEN, Currency.EUR, TransactionType.CHARGE).apply { setStatus(status) }, AdditionalAccessoryCapabilities(false))
        }
        /**
         * List and cancel do nothing and never call back.
         */
        override fun listTransactions(filters: FilterParameters, sortSense: Boolean, page: Int, pageSize: Int, callback: TransactionListCallback) = Unit
        override fun cancelTransaction(transactionIdentifier: String, accessoryName: String, callback: CancelCallback) = Unit
    }
}
