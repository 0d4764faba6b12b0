/*
 * Tests the payment workflow graphs and then PaymentFeature end to end. Each withTransition call
 * takes a payload and either returns the graph in its next phase, possibly a graph with another
 * name, or throws IllegalStateException. start wires an in-test Server and Reader, both running on
 * a Default-dispatcher scope, into a PaymentFeature and sends StartTransaction. awaitState then
 * follows the feature's state stream until a predicate holds. Both gateways record every request
 * in the order it arrives, so the tests check the sequence of server requests and the last reader
 * command.
 */
package com.garrotra.epos_2021

import io.mpos.accessories.AccessoryFamily
import io.mpos.accessories.parameters.AccessoryParameters
import io.mpos.core.common.obfuscated.AccessoryCommand
import io.mpos.core.common.obfuscated.AccessoryEvent
import io.mpos.core.common.obfuscated.AccessoryEvent.CardEvent
import io.mpos.core.common.obfuscated.CachedPaymentData
import io.mpos.core.common.obfuscated.CardProcessingGateway
import io.mpos.core.common.obfuscated.CardProcessingState
import io.mpos.core.common.obfuscated.CardProcessingState.ConnectionState
import io.mpos.core.common.obfuscated.CardProcessingState.TransactionStatus2
import io.mpos.core.common.obfuscated.PaymentFeature
import io.mpos.core.common.obfuscated.PaymentPhase.ActivePhase
import io.mpos.core.common.obfuscated.PaymentPhase.FinishedPhase
import io.mpos.core.common.obfuscated.PaymentPhase.IdlePhase
import io.mpos.core.common.obfuscated.PaymentPhase.StartedPhase
import io.mpos.core.common.obfuscated.ResultPayload.CardPayload
import io.mpos.core.common.obfuscated.ResultPayload.DataPayload
import io.mpos.core.common.obfuscated.ResultPayload.EmptyPayload
import io.mpos.core.common.obfuscated.TransactionCommand
import io.mpos.core.common.obfuscated.TransactionFlows
import io.mpos.core.common.obfuscated.TransactionGateway
import io.mpos.core.common.obfuscated.TransactionRequest
import io.mpos.core.common.obfuscated.TransactionState2
import io.mpos.core.common.obfuscated.WorkflowGraphBuilder
import io.mpos.feature.BaseGateway
import io.mpos.provider.ProviderMode
import io.mpos.transactions.Currency
import io.mpos.transactions.parameters.TransactionParameters
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The phase rules: the payment graphs, and PaymentFeature moving along them. */
@RunWith(RobolectricTestRunner::class)
class SdkPaymentPhasesTest {

    @Test
    fun defaultGraphHandsOverToTheChipGraphWhoseStrictNodesRefuseOtherPayloads() {
        // Each step reassigns graph, because the test always reads the returned graph.
        var graph = TransactionFlows.createDefaultFlow()
        for (payload in listOf(EmptyPayload, CardPayload.ChipPayload, DataPayload.TextPayload, CardPayload.EmvPayload)) {
            graph = graph.withTransition(payload)
        }
        assertEquals(ActivePhase.RetryingPhase, graph.currentPhase)
        // From the retrying phase, a magstripe payload hands over to the graph named "ICC" in its
        // waiting phase.
        graph = graph.withTransition(CardPayload.MagstripePayload)
        assertEquals("ICC" to ActivePhase.WaitingPhase, graph.graphName to graph.currentPhase)
        // A payload with no rule in this phase throws instead of being ignored.
        assertThrows(IllegalStateException::class.java) { graph.withTransition(EmptyPayload) }
        // A removed card leaves for the abort graph.
        graph = graph.withTransition(CardPayload.SignaturePayload)
        assertEquals("ABORT_BY_CARD_REMOVAL" to ActivePhase.ReceiptPhase, graph.graphName to graph.currentPhase)
    }

    @Test
    fun failedPhaseIgnoresAllButItsOnePayload() {
        // The abort graph reaches its failed phase after exactly two payloads, empty and then
        // chip.
        val failed = TransactionFlows.createAbortByCardRemovalFlow().withTransition(EmptyPayload).withTransition(CardPayload.ChipPayload)
        assertEquals(FinishedPhase.FailedPhase, failed.currentPhase)
        // An ignored payload returns a graph equal to the one it was given.
        assertEquals(failed, failed.withTransition(DataPayload.TextPayload))
        // Only the value payload leaves the failed phase, and it leads to StartedPhase.
        assertEquals(StartedPhase, failed.withTransition(DataPayload.ValuePayload).currentPhase)
    }

    @Test
    fun aPhaseTakesOneKindOfRuleAndEachPayloadOnce() {
        val builder = WorkflowGraphBuilder("T")
        // One rule is registered for IdlePhase and EmptyPayload.
        builder.thenAllExceptState(builder.whenever(IdlePhase, EmptyPayload), StartedPhase)
        // A second rule for the same phase and payload throws.
        assertThrows(IllegalStateException::class.java) { builder.thenAllExceptState(builder.whenever(IdlePhase, EmptyPayload), StartedPhase) }
        // A phase that already has a whenever rule cannot also take an ignoreAllExcept rule.
        assertThrows(IllegalStateException::class.java) { builder.thenAllExceptState(builder.ignoreAllExcept(IdlePhase, DataPayload.ValuePayload), StartedPhase) }
    }

    @Test
    fun chipPaymentIsRegisteredExecutedFinalizedAndTheReaderLetGo() {
        val (feature, server, reader) = start(removeCard = false)
        // The predicate waits for both a disconnected reader and a completed status, so the final
        // disconnect has already been recorded when the assertions run.
        val end = awaitState(feature) { it.terminalConnectionState == ConnectionState.DISCONNECTED && it.transactionStatus == TransactionStatus2.COMPLETED }
        // The server must see exactly register, execute and finalize, in that order, with no void
        // in between.
        assertEquals(listOf("RegisterTransaction", "ExecuteTransaction", "FinalizeTransaction"), server.requests.map { it::class.simpleName })
        // The execute request carries "tx-1", the identifier the Server returned at registration,
        // and not the client-side one.
        assertEquals("tx-1", (server.requests[1] as TransactionRequest.ExecuteTransaction).transactionId)
        assertEquals(false, end.isAbortable)
        // "reader-1" is the identifier the Reader gave on connect, so the feature must disconnect
        // with the identifier it was given.
        assertEquals(AccessoryCommand.DisconnectFromAccessory("reader-1"), reader.commands.last())
    }

    @Test
    fun removedCardVoidsTheTransaction() {
        val (feature, server, reader) = start(removeCard = true)
        awaitState(feature) { it.terminalConnectionState == ConnectionState.DISCONNECTED && it.transactionStatus == TransactionStatus2.VOIDED }
        // Here the void is expected to be the server's last request.
        val void = server.requests.last() as TransactionRequest.VoidTransaction
        assertEquals(TransactionRequest.VoidTransaction.VoidReason.ABORTED_SHOPPER_REMOVED_CARD to "tx-1", void.voidReason to void.transactionId)
        assertEquals(AccessoryCommand.DisconnectFromAccessory("reader-1"), reader.commands.last())
    }

    private fun start(removeCard: Boolean): Triple<PaymentFeature, Server, Reader> {
        // Every call gets its own scope, so gateways from different tests share no coroutines.
        val scope = CoroutineScope(Dispatchers.Default)
        val server = Server(scope)
        val reader = Reader(scope, removeCard)
        val feature = PaymentFeature(serverGateway = server, terminalGateway = reader)
        val parameters = TransactionParameters.Builder().charge(BigDecimal("12.5"), Currency.EUR).subject("coffee").build()
        feature.send(TransactionCommand.Start.StartTransaction(ProviderMode.MOCK, "merchant", parameters, AccessoryParameters.Builder(AccessoryFamily.MOCK).build()))
        return Triple(feature, server, reader)
    }

    /**
     * last starts as the current state, so if the stream ends without a match, the last state seen
     * is returned. If the predicate never holds while the stream stays open, withTimeout throws
     * after 5000 ms.
     */
    private fun awaitState(feature: PaymentFeature, done: (CardProcessingState) -> Boolean) = runBlocking {
        withTimeout(5000) {
            var last = feature.getState()
            for (state in feature.states()) { last = state; if (done(state)) break }
            last
        }
    }

    /** A reader that answers each command at once: chip card, online authorisation, approval. */
    class Reader(scope: CoroutineScope, private val removeCard: Boolean) : BaseGateway<AccessoryCommand, AccessoryEvent>(scope, "reader"), TransactionGateway {
        /**
         * Every command is recorded before it is answered, including ones that get no reply.
         */
        val commands = mutableListOf<AccessoryCommand>()
        override suspend fun handleRequest(request: AccessoryCommand) {
            commands += request
            when (request) {
                is AccessoryCommand.ConnectToAccessory -> sendResponse(AccessoryEvent.Connected(request.clientSideAccessoryId, "reader-1"))
                is AccessoryCommand.DisplayText -> sendResponse(AccessoryEvent.TextDisplayedSuccess(request.accessoryId, request.terminalText))
                is AccessoryCommand.StartTransaction -> sendResponse(when {
                    // A start offering more than one interface is answered with a detected chip
                    // card. Only a start with a single interface reaches the choice between card
                    // removal and online authorisation, which removeCard makes.
                    request.interfaces.size > 1 -> CardEvent.IccCardDetected(request.accessoryId, request.transactionId)
                    removeCard -> CardEvent.CardRemoved(request.accessoryId, request.transactionId)
                    else -> CardEvent.PerformOnlineAuthorization(request.accessoryId, request.transactionId, CachedPaymentData.CachedSource.ICC)
                })
                is AccessoryCommand.OnlineAuthorisationApproved -> sendResponse(CardEvent.Approved(request.accessoryId, request.transactionId))
                is AccessoryCommand.DisconnectFromAccessory -> sendResponse(AccessoryEvent.Disconnected(request.accessoryId))
                is AccessoryCommand.DetectMagstripe -> Unit
            }
        }
    }

    /** A server that registers as tx-1 and confirms each step. */
    class Server(scope: CoroutineScope) : BaseGateway<TransactionRequest, TransactionState2>(scope, "server"), CardProcessingGateway {
        /**
         * Every request is recorded, and registration answers with the fixed server identifier
         * "tx-1". Later requests are expected to carry that identifier.
         */
        val requests = mutableListOf<TransactionRequest>()
        override suspend fun handleRequest(request: TransactionRequest) {
            requests += request
            when (request) {
                is TransactionRequest.RegisterTransaction -> sendResponse(TransactionState2.TransactionRegistered(request.clientTransactionId, "tx-1"))
                is TransactionRequest.ExecuteTransaction -> sendResponse(TransactionState2.TransactionExecuted(request.accessoryId, request.transactionId))
                is TransactionRequest.FinalizeTransaction -> sendResponse(TransactionState2.TransactionFinalized(request.accessoryId, request.transactionId))
                is TransactionRequest.VoidTransaction -> sendResponse(TransactionState2.TransactionVoided(request.accessoryId, request.transactionId))
            }
        }
    }
}
