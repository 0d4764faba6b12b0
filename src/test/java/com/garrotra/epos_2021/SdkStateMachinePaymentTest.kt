package com.garrotra.epos_2021

import io.mpos.accessories.AccessoryFamily
import io.mpos.accessories.parameters.AccessoryParameters
import io.mpos.android.core.obfuscated.AndroidDeviceInformationModule
import io.mpos.cache.MemoryCache
import io.mpos.core.common.obfuscated.ApiServerGateway
import io.mpos.core.common.obfuscated.BackendComponent
import io.mpos.core.common.obfuscated.CachedPaymentData
import io.mpos.core.common.obfuscated.CardProcessingController
import io.mpos.core.common.obfuscated.PaymentFeature
import io.mpos.core.common.obfuscated.SdkTransactionProvider
import io.mpos.core.common.obfuscated.ServiceConfig
import io.mpos.core.common.obfuscated.TransactionRequest
import io.mpos.mock.MockConfiguration
import io.mpos.mock.MockDelay
import io.mpos.mock.MockPaymentAccessory
import io.mpos.paymentdetails.ApplicationInformation
import io.mpos.provider.ProviderMode
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory
import io.mpos.transactionprovider.TransactionProcess
import io.mpos.transactionprovider.TransactionProcessDetails
import io.mpos.transactionprovider.TransactionProcessDetailsState
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters
import io.mpos.transactions.Currency
import io.mpos.transactions.DccDetails
import io.mpos.transactions.Transaction
import io.mpos.transactions.parameters.TransactionParameters
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job S16: a transaction started through SdkTransactionProvider runs on the mock reader and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SdkStateMachinePaymentTest {
    private val server = SdkBackendTest.start()

    @After
    fun stop() = server.stop()

    @Test
    fun startedTransactionIsRegisteredExecutedAndFinalizedAtTheBackendAndReachesTheListener() {
        val backend = BackendComponent(AndroidDeviceInformationModule(RuntimeEnvironment.getApplication()).deviceInformation(), ServiceConfig(server.baseUrl(), server.baseUrl()))
        val scope = CoroutineScope(Dispatchers.Default)
        val accessories = MemoryCache<String, AbstractPaymentAccessory>("accessories")
        val transactions = MemoryCache<String, TransactionRequest>("transactions")
        val payments = MemoryCache<String, CachedPaymentData>("payments")
        val merchants = MemoryCache<String, String>("merchants").apply { put("m1", "s1") }
        // A chip card inserted in the reader.
        val card = MockConfiguration()
        val reader = CardProcessingController(scope, accessories, payments, transactions) { MockPaymentAccessory(card, MockDelay(), Locale.UK) }
        val feature = PaymentFeature(serverGateway = ApiServerGateway(backend.backendApi, accessories, merchants, transactions, payments, scope), terminalGateway = reader)
        val provider = SdkTransactionProvider(ProviderMode.TEST, "m1", feature, transactions, scope)
        val listener = Listener()

        val process = provider.startTransaction(TransactionParameters.Builder().charge(BigDecimal("12.50"), Currency.EUR).subject("Coffee").build(),
            AccessoryParameters.Builder(AccessoryFamily.MOCK).build(), TransactionProcessParameters.Builder().build(), listener)

        assertEquals(TransactionProcessDetailsState.APPROVED, listener.completed.get(10, TimeUnit.SECONDS).state)
        val registered = listener.registered.get(1, TimeUnit.SECONDS)
        assertEquals(BigDecimal("12.50") to Currency.EUR, registered.amount to registered.currency)
        val atBackend = server.transactions.values.single()
        assertEquals("APPROVED" to "Coffee", atBackend.get("status").asString to atBackend.get("subject").asString)
        assertEquals(true, atBackend.get("finalized")?.asBoolean)
        assertEquals(BigDecimal("12.50"), process.transaction.amount)
    }

    class Listener : TransactionProcessWithRegistrationListener {
        val registered = CompletableFuture<Transaction>()
        val completed = CompletableFuture<TransactionProcessDetails>()
        override fun onRegistered(process: TransactionProcess, transaction: Transaction) { registered.complete(transaction) }
        override fun onStatusChanged(process: TransactionProcess, transaction: Transaction?, details: TransactionProcessDetails) = Unit
        override fun onCompleted(process: TransactionProcess, transaction: Transaction?, details: TransactionProcessDetails) { completed.complete(details) }
        override fun onCustomerSignatureRequired(process: TransactionProcess, transaction: Transaction) = Unit
        override fun onCustomerVerificationRequired(process: TransactionProcess, transaction: Transaction) = Unit
        override fun onApplicationSelectionRequired(process: TransactionProcess, transaction: Transaction, applications: List<ApplicationInformation>) = Unit
        override fun onDccSelectionRequired(process: TransactionProcess, transaction: Transaction, dccDetails: DccDetails) = Unit
    }
}
