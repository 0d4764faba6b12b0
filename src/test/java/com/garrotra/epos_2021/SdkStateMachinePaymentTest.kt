/*
 * Runs charges through the state-machine transaction provider in TEST mode against a local backend
 * started by SdkBackendTest, with the mock reader presenting a chip card. pay starts one charge
 * and returns a Listener whose futures complete on registration and on completion. The tests block
 * on those futures, then look up the backend's recorded transaction by its subject, so subjects
 * must be unique within a test. Further tests check that a failed request, or a completion handler
 * that throws, leaves the same provider able to pay the next charge.
 */
package com.garrotra.epos_2021

import io.mpos.MposSdk
import io.mpos.accessories.AccessoryFamily
import io.mpos.accessories.parameters.AccessoryParameters
import io.mpos.errors.ErrorType
import io.mpos.mock.MockConfiguration
import io.mpos.paymentdetails.ApplicationInformation
import io.mpos.provider.ProviderMode
import io.mpos.transactionprovider.TransactionProcess
import io.mpos.transactionprovider.TransactionProcessDetails
import io.mpos.transactionprovider.TransactionProcessDetailsState
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener
import io.mpos.transactionprovider.TransactionProvider
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters
import io.mpos.transactions.Currency
import io.mpos.transactions.DccDetails
import io.mpos.transactions.Transaction
import io.mpos.transactions.parameters.TransactionParameters
import java.math.BigDecimal
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Transactions started through the entry's SdkTransactionProvider run on the mock reader and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SdkStateMachinePaymentTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend, and stop shuts
     * it down afterwards.
     */
    private val server = SdkBackendTest.start()

    @After
    fun stop() = server.stop()

    /**
     * The secret is a parameter so that one test can pass a wrong one; each provider gets its own
     * new MockConfiguration.
     */
    private fun provider(secret: String) = MposSdk.createStateMachineTransactionProvider(RuntimeEnvironment.getApplication(), ProviderMode.TEST, "m1", secret,
        server.baseUrl(), MockConfiguration()) // a chip card inserted in the mock reader

    /**
     * process is set as soon as startTransaction returns, which lets the tests read each process's
     * transaction later.
     */
    private fun pay(provider: TransactionProvider, amount: String, currency: Currency, subject: String) = Listener().also {
        it.process = provider.startTransaction(TransactionParameters.Builder().charge(BigDecimal(amount), currency).subject(subject).build(),
            AccessoryParameters.Builder(AccessoryFamily.MOCK).build(), TransactionProcessParameters.Builder().build(), it)
    }

    @Test
    fun twoTransactionsInARowAreEachRegisteredExecutedAndFinalizedAtTheBackendAndReachTheirListener() {
        val provider = provider("s1")
        val earlier = ArrayList<Listener>()
        // Each Triple is destructured; the two charges differ in amount, currency and subject so
        // each can be told apart at the backend.
        for ((amount, currency, subject) in listOf(Triple("23.40", Currency.EUR, "Tapas"), Triple("8.15", Currency.GBP, "Cider"))) {
            val listener = pay(provider, amount, currency, subject)
            // Waits up to 10 seconds for onCompleted, and the Pair destructures into the
            // transaction and the details.
            val (transaction, details) = listener.completed.get(10, TimeUnit.SECONDS)
            assertEquals(TransactionProcessDetailsState.APPROVED, details.state)
            // Amount and currency must agree across the completed transaction, the one passed at
            // registration (waited for at most 1 second) and the process's own transaction.
            for (paid in listOf(transaction!!, listener.registered.get(1, TimeUnit.SECONDS), listener.process.transaction)) {
                assertEquals(BigDecimal(amount) to currency, paid.amount to paid.currency)
            }
            // single fails unless exactly one backend transaction carries this subject.
            val atBackend = server.transactions.values.single { it.get("subject").asString == subject }
            assertEquals(listOf("APPROVED", amount, currency.name), listOf("status", "amount", "currency").map { atBackend.get(it).asString })
            // The safe call turns a missing finalized field into null, which does not equal true.
            assertEquals(true, atBackend.get("finalized")?.asBoolean)
            // earlier is empty on the first pass; on the second it checks that the Tapas process
            // still reports 23.40 after the Cider charge.
            earlier.forEach { assertEquals(BigDecimal("23.40"), it.process.transaction.amount) } // an earlier process keeps its own
            earlier += listener
        }
        // Both charges reached the backend and nothing else was recorded there.
        assertEquals(2, server.transactions.size)
    }

    @Test
    fun aFailedRequestCompletesTheProcessWithItsErrorAndTheSameProviderPaysTheNextTransaction() {
        // A wrong secret fails authentication, yet the process still completes, and its
        // transaction carries the requested 23.40.
        val (transaction, details) = pay(provider("wrong"), "23.40", Currency.EUR, "Tapas").completed.get(10, TimeUnit.SECONDS)
        assertEquals(TransactionProcessDetailsState.FAILED to ErrorType.SERVER_AUTHENTICATION_FAILED, details.state to details.error?.errorType)
        assertEquals(BigDecimal("23.40"), transaction?.amount)
        // Nothing is recorded at the backend when authentication fails.
        assertEquals(0, server.transactions.size)

        val provider = provider("s1")
        // Makes the backend unavailable for the next payment, which fails with SERVER_UNAVAILABLE,
        // while the retry right after it is approved.
        server.unavailableFor(1)
        val failed = pay(provider, "5.00", Currency.EUR, "Coffee").completed.get(10, TimeUnit.SECONDS).second
        assertEquals(TransactionProcessDetailsState.FAILED to ErrorType.SERVER_UNAVAILABLE, failed.state to failed.error?.errorType)
        assertEquals(TransactionProcessDetailsState.APPROVED, pay(provider, "5.00", Currency.EUR, "Coffee").completed.get(10, TimeUnit.SECONDS).second.state)
        // Only the approved Coffee charge is recorded; the attempt that found the backend
        // unavailable left no entry.
        assertEquals("APPROVED", server.transactions.values.single().get("status").asString)
    }

    @Test
    fun aListenerThatFailsInItsCompletionIsCompletedOnceAndTheSameProviderPaysTheNextTransaction() {
        val provider = provider("s1")
        // A thread-safe list, because onCompleted may run on another thread while the test thread
        // reads the list.
        val completions = CopyOnWriteArrayList<TransactionProcessDetailsState>()
        val first = Listener()
        provider.startTransaction(TransactionParameters.Builder().charge(BigDecimal("23.40"), Currency.EUR).subject("Tapas").build(),
            AccessoryParameters.Builder(AccessoryFamily.MOCK).build(), TransactionProcessParameters.Builder().build(),
            object : TransactionProcessWithRegistrationListener by first {
                override fun onCompleted(process: TransactionProcess, transaction: Transaction?, details: TransactionProcessDetails) {
                    completions += details.state
                    first.onCompleted(process, transaction, details)
                    // Throws on the first completion only, and only after the future has been
                    // completed, so the test's wait still returns.
                    if (completions.size == 1) throw IllegalStateException("the app's completion handler fails")
                }
            })
        first.completed.get(10, TimeUnit.SECONDS)

        assertEquals(TransactionProcessDetailsState.APPROVED, pay(provider, "8.15", Currency.GBP, "Cider").completed.get(10, TimeUnit.SECONDS).second.state)
        // A single entry means the throw did not lead to a second onCompleted for the first
        // process.
        assertEquals(listOf(TransactionProcessDetailsState.APPROVED), completions)
    }

    /**
     * Turns the callbacks into futures. The prompt callbacks do nothing, so a run that asked for a
     * signature or a selection would not complete, and the 10 second wait would fail.
     */
    class Listener : TransactionProcessWithRegistrationListener {
        lateinit var process: TransactionProcess
        val registered = CompletableFuture<Transaction>()
        val completed = CompletableFuture<Pair<Transaction?, TransactionProcessDetails>>()
        override fun onRegistered(process: TransactionProcess, transaction: Transaction) { registered.complete(transaction) }
        override fun onStatusChanged(process: TransactionProcess, transaction: Transaction?, details: TransactionProcessDetails) = Unit
        override fun onCompleted(process: TransactionProcess, transaction: Transaction?, details: TransactionProcessDetails) { completed.complete(transaction to details) }
        override fun onCustomerSignatureRequired(process: TransactionProcess, transaction: Transaction) = Unit
        override fun onCustomerVerificationRequired(process: TransactionProcess, transaction: Transaction) = Unit
        override fun onApplicationSelectionRequired(process: TransactionProcess, transaction: Transaction, applications: List<ApplicationInformation>) = Unit
        override fun onDccSelectionRequired(process: TransactionProcess, transaction: Transaction, dccDetails: DccDetails) = Unit
    }
}
