/*
 * Runs one card payment by turning incoming commands and reader or server events into state
 * updates and outgoing requests. handleAction passes each action to a typed handler, which updates
 * the shared CardProcessingState through updateState and usually calls onTransactionState with a
 * payload; that method records the payload and picks the next request from the resulting workflow
 * phase. Reader commands go to terminalGateway and transaction requests to serverGateway. Handlers
 * drop events whose accessory or transaction id differs from the one stored in state, so replies
 * meant for an earlier connection or transaction leave the current one untouched.
 */
package io.mpos.core.common.obfuscated

import io.mpos.core.common.obfuscated.AccessoryCommand.DisplayText.DisplayDuration
import io.mpos.core.common.obfuscated.AccessoryCommand.DisplayText.TerminalText
import io.mpos.core.common.obfuscated.CardProcessingState.TransactionStatus2
import io.mpos.core.common.obfuscated.TransactionRequest.VoidTransaction.VoidReason
import io.mpos.feature.BaseFeature
import io.mpos.feature.Gateway
import io.mpos.logger.logWarn
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule
import io.mpos.utils.exhaustive
import java.math.RoundingMode
import java.util.EnumSet
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.plus
import io.mpos.core.common.obfuscated.UuidSupplier.randomUuid

/**
 * By default all work runs on one dedicated thread, with coroutine exceptions passed through
 * LoggingExceptionHandler; the two id generators default to random UUIDs and can be replaced to
 * get predictable terminal and transaction ids.
 */
class PaymentFeature(
    initialState: CardProcessingState = CardProcessingState(),
    coroutineScope: CoroutineScope = CoroutineScope(Executors.newSingleThreadExecutor()
        .asCoroutineDispatcher()) + LoggingExceptionHandler(CoroutineExceptionHandler),
    private val serverGateway: CardProcessingGateway,
    private val terminalGateway: TransactionGateway,
    private val temporaryTerminalIdGenerator: () -> String = { randomUuid() },
    private val temporaryTransactionIdGenerator: () -> String = { randomUuid() }
) : BaseFeature<CardProcessingState, TransactionCommand>(initialState, coroutineScope, "PaymentFeature") {

    // Registers the server and terminal gateways with the base feature.
    init {
        start(
            listOf(
                serverGateway,
                terminalGateway
            )
        )
    }

    // A transaction can still be aborted up to and including execution.
    internal fun isAbortableState(status: TransactionStatus2): Boolean =
        when (status) {
            TransactionStatus2.NOT_REGISTERED,
            TransactionStatus2.REGISTERING,
            TransactionStatus2.REGISTERED,
            TransactionStatus2.EXECUTING -> true
            // From EXECUTED onward, voiding and completion included, a transaction counts as no
            // longer abortable; the mark functions store this result in isAbortable alongside each
            // new status.
            TransactionStatus2.EXECUTED,
            TransactionStatus2.FINALIZING,
            TransactionStatus2.FINALIZED,
            TransactionStatus2.VOIDING,
            TransactionStatus2.VOIDED,
            TransactionStatus2.COMPLETED,
            -> false
        }

    // Records the payload with CommandResultUpdate, then reads the phase of the returned state and
    // runs the step tied to that phase. Several steps call back into this method, so one call can
    // pass through several phases before returning.
    suspend fun onTransactionState(payload: ResultPayload) {
        val state = updateState(CommandResultUpdate(payload = payload))
        // The when is an expression closed by exhaustive, so adding a PaymentPhase without a
        // branch here fails to compile.
        when (state.workflowGraph.currentPhase) {
            // Idle feeds an EmptyPayload straight back in, and the next step is chosen from the
            // state that update produces.
            PaymentPhase.IdlePhase -> onTransactionState(ResultPayload.EmptyPayload)
            PaymentPhase.ActivePhase.CardInsertedPhase -> sendDisplayText(TerminalText.REGISTERING_TRANSACTION)
            PaymentPhase.ActivePhase.CardReadingPhase -> TODO()
            PaymentPhase.ActivePhase.PinEntryPhase -> sendDisplayText(TerminalText.TRANSACTION_APPROVED) //Todo(For now put it as placeholder)
            PaymentPhase.ActivePhase.SigningPhase -> sendDisplayText(TerminalText.REMOVE_CARD) //Todo(For now put it as placeholder)
            PaymentPhase.ActivePhase.AuthorizingPhase -> sendDisplayText(TerminalText.MAGSTRIPE_SWIPE) //Todo(For now put it as placeholder)

            PaymentPhase.ActivePhase.ReceiptPhase -> sendDisplayText(TerminalText.TRANSACTION_ABORTING) //Todo(For now put it as placeholder)
            PaymentPhase.ActivePhase.ProcessingPhase -> sendInterfaceSelection()
            PaymentPhase.ActivePhase.ApprovingPhase -> sendOnlineAuthorisationApproved()

            // Finished phases start server requests, while StartedPhase closes the reader link
            // through disconnectAccessory.
            PaymentPhase.FinishedPhase.SuccessfulPhase -> sendRegisterTransaction()
            PaymentPhase.FinishedPhase.DeclinedPhase -> sendExecuteTransaction()
            PaymentPhase.FinishedPhase.CancelledPhase -> sendFinalizeTransaction()
            PaymentPhase.StartedPhase -> disconnectAccessory()

            // These phases send nothing; the flow resumes only when the next event or command
            // arrives.
            PaymentPhase.ActivePhase.RetryingPhase,
            PaymentPhase.ActivePhase.WaitingPhase -> Unit
            // A failed phase always voids with the fixed reason ABORTED_SHOPPER_REMOVED_CARD,
            // whatever led to the failure.
            PaymentPhase.FinishedPhase.FailedPhase -> sendVoidTransaction(VoidReason.ABORTED_SHOPPER_REMOVED_CARD)
        }.exhaustive
    }


    // What happens depends on the stored reader connection: a connected reader is reused, while a
    // disconnected or disconnecting one gets a new connection request.
    suspend fun handleStartTransaction(command: TransactionCommand.Start.StartTransaction) {
        val state = getState()
        when (state.terminalConnectionState) {
            CardProcessingState.ConnectionState.CONNECTING -> TODO()
            CardProcessingState.ConnectionState.CONNECTED -> {
                // A reader still connected after a failed transaction keeps its connection; the rest starts fresh.
                updateState { ProviderModeUpdate(command)(CardProcessingState(it.accessoryId, it.terminalConnectionState)) }
                // The EmptyPayload starts the workflow graph from the freshly reset state.
                onTransactionState(ResultPayload.EmptyPayload)
            }

            // A reader still letting go of the previous transaction is connected anew.
            CardProcessingState.ConnectionState.DISCONNECTING,
            CardProcessingState.ConnectionState.DISCONNECTED -> {
                // ConnectingStateUpdate stores this fresh id with the command before the request
                // goes out; handleConnected later drops any Connected event whose
                // clientSideAccessoryId differs from state.accessoryId.
                val clientSideId = temporaryTerminalIdGenerator()
                updateState(ConnectingStateUpdate(clientSideId, command))
                terminalGateway.sendRequest(
                    AccessoryCommand.ConnectToAccessory(
                        clientSideId,
                        command.accessoryParameters
                    )
                )
            }
            else -> Unit
        }
    }

    // Routes every action by its sealed type. Card events map straight to reader steps; for
    // example an invalid ICC card falls back to sendDetectMagstripe, and server status events map
    // to the mark functions.
    protected suspend fun dispatchAction(action: TransactionCommand) {
        when (action) {
            is TransactionCommand.Start.StartTransaction -> handleStartTransaction(action)
            is AccessoryEvent -> when (action) {
                is AccessoryEvent.Connected -> handleConnected(action)
                is AccessoryEvent.Disconnected -> handleDisconnected(action)
                is AccessoryEvent.TextDisplayedSuccess -> {
                    handleTextDisplayed(action)
                }

                AccessoryEvent.Idle -> TODO()

                is AccessoryEvent.CardEvent -> when (action) {
                    is AccessoryEvent.CardEvent.IccCardDetected -> sendIccInterface()
                    is AccessoryEvent.CardEvent.MagstripeCardDetected -> handleMagstripeDetected()
                    is AccessoryEvent.CardEvent.IccCardInvalid -> sendDetectMagstripe()
                    is AccessoryEvent.CardEvent.PerformOnlineAuthorization -> handleOnlineAuthorization()
                    is AccessoryEvent.CardEvent.CardRemoved -> handleCardRemoved()
                    is AccessoryEvent.CardEvent.Approved -> handleApproved()
                }
            }

            is TransactionState2 -> when (action) {

                is TransactionState2.TransactionRegistering -> markRegistering()
                is TransactionState2.TransactionRegistered -> handleRegistered(action)
                is TransactionState2.TransactionExecuting -> markExecuting()
                is TransactionState2.TransactionExecuted -> markExecuted()
                is TransactionState2.TransactionFinalizing -> markFinalizing()
                is TransactionState2.TransactionFinalized -> markFinalized()
                is TransactionState2.TransactionVoiding -> markVoiding()
                is TransactionState2.TransactionVoided -> markVoided()
            }
        }.exhaustive
    }

    // Entry point that BaseFeature calls for each action.
    override suspend fun handleAction(action: TransactionCommand) = dispatchAction(action)

    // Reads the stored merchant, provider mode, accessory and transaction ids without changing
    // state; the status moves to voiding and voided only when the matching server events arrive.
    suspend fun sendVoidTransaction(reason: VoidReason) {
        val state = getState()
        serverGateway.sendRequest(
            TransactionRequest.VoidTransaction(
                state.merchantId,
                state.providerMode,
                state.accessoryId,
                state.transactionId,
                reason
            )
        )

    }

    // A registration reply for any transaction other than the one last assigned by
    // sendRegisterTransaction is ignored.
    suspend fun handleRegistered(e: TransactionState2.TransactionRegistered) {
        val state = getState()
        // -> check both clientTransactionId match
        if (state.transactionId != e.clientTransactionId) return
        updateState(RegisteredStateUpdate(this, e))
        // TextPayload advances the workflow once the registration is stored.
        onTransactionState(ResultPayload.DataPayload.TextPayload)
    }

    suspend fun handleConnected(e: AccessoryEvent.Connected) {
        val state = getState()
        // -> check accessoryId match
        if (state.accessoryId != e.clientSideAccessoryId) return
        updateState(ConnectedStateUpdate(e))
        onTransactionState(ResultPayload.EmptyPayload)
    }

    // Only the state changes here; no payload is fed in, so no follow-up request is sent.
    suspend fun handleDisconnected(e: AccessoryEvent.Disconnected) {
        val state = getState()
        // -> check accessoryId match
        if (state.accessoryId != e.accessoryId) return
        updateState(EmptyDisconnectedUpdate)
    }

    // A confirmation from another accessory is dropped; a matching one advances the workflow with
    // ChipPayload.
    suspend fun handleTextDisplayed(e: AccessoryEvent.TextDisplayedSuccess) {
        val state = getState()
        // -> check accessoryId match
        if (state.accessoryId != e.accessoryId) return
        onTransactionState(ResultPayload.CardPayload.ChipPayload)
    }

    suspend fun sendDisplayText(terminalText: TerminalText) {
        val state = getState()
        if (state.terminalConnectionState != CardProcessingState.ConnectionState.CONNECTED) {
            TODO()
        }
        // Each text gets a fixed duration, e.g. REMOVE_CARD shows for DEFAULT and GENERIC_ERROR
        // for LONG; the when has no else branch, so a new TerminalText must be given a duration
        // here.
        val duration = when (terminalText) {
            TerminalText.TRANSACTION_ABORTING,
            TerminalText.REMOVE_CARD,
            TerminalText.REGISTERING_TRANSACTION -> DisplayDuration.DEFAULT
            TerminalText.MAGSTRIPE_SWIPE,
            TerminalText.TRANSACTION_APPROVED -> DisplayDuration.SHORT
            TerminalText.GENERIC_ERROR -> DisplayDuration.LONG
        }
        // -> apply accessoryId -> apply terminalText -> apply displayDuration -> raise cmd
        terminalGateway.sendRequest(
            AccessoryCommand.DisplayText(
                state.accessoryId,
                terminalText,
                duration
            )
        )
    }


    /**
     * Starts the terminal transaction on the detected card interface, or on all
     * interfaces when none has been detected yet.
     */
    suspend fun sendInterfaceSelection() {
        val state = getState()
        // -> Assign interface -> apply interfaces -> apply transactionId -> apply accessory Id -> raise cmd
        val iface = state.cardTypeDetected
        // With no detected card type all ActiveInterface values are offered; with ICC detected the
        // set is just {ICC}.
        val interfaces: java.util.EnumSet<AbstractCardProcessingModule.ActiveInterface> =
            if (iface == null) java.util.EnumSet.allOf(AbstractCardProcessingModule.ActiveInterface::class.java)
            else java.util.EnumSet.of(iface)
        terminalGateway.sendRequest(
            AccessoryCommand.StartTransaction(
                state.transactionId,
                state.accessoryId,
                interfaces
            )
        )
        // EmvPayload is fed in only after the start request has been handed to the gateway.
        onTransactionState(ResultPayload.CardPayload.EmvPayload)
    }

    suspend fun sendIccInterface() {
        // The interface update is applied first and its returned state supplies the ids for the
        // request.
        val state = updateState(IccInterfaceUpdate)
        // -> apply interfaces -> apply transaction id -> apply accessory id -> raise cmd
        terminalGateway.sendRequest(
            AccessoryCommand.StartTransaction(
                state.transactionId,
                state.accessoryId,
                EnumSet.of(AbstractCardProcessingModule.ActiveInterface.ICC)
            )
        )
        onTransactionState(ResultPayload.CardPayload.MagstripePayload)
    }

    suspend fun handleMagstripeDetected() {
        // Only the interface is recorded; ContactlessPayload then lets the workflow choose the
        // next step.
        updateState(MagstripeInterfaceUpdate)
        onTransactionState(ResultPayload.CardPayload.ContactlessPayload)
    }

    suspend fun sendDetectMagstripe() {
        // The flag update comes first and its returned state supplies the transaction and
        // accessory ids.
        val state = updateState(ProcessingFlagUpdate)
        // -> raise cmd
        terminalGateway.sendRequest(
            AccessoryCommand.DetectMagstripe(
                state.transactionId,
                state.accessoryId
            )
        )
        // Suspends for 500 ms before feeding ManualPayload; on the default single-threaded
        // dispatcher other queued work can run during this pause.
        delay(500)
        onTransactionState(ResultPayload.CardPayload.ManualPayload)
    }

    // Sends the approval to the reader only; no state update or payload follows, so the flow waits
    // for the reader's next event.
    suspend fun sendOnlineAuthorisationApproved() {
        val state = getState()
        // -> raise cmd
        terminalGateway.sendRequest(
            AccessoryCommand.OnlineAuthorisationApproved(
                state.transactionId,
                state.accessoryId
            )
        )
    }

    // In RetryingPhase two payloads are fed in a row, PinPayload then MapPayload, and the second
    // is applied to whatever state the first one left; otherwise only MapPayload is fed.
    suspend fun handleOnlineAuthorization() {
        val state = getState()
        if (state.workflowGraph.currentPhase == PaymentPhase.ActivePhase.RetryingPhase) {
            onTransactionState(ResultPayload.CardPayload.PinPayload)
        }
        onTransactionState(ResultPayload.DataPayload.MapPayload)
    }

    suspend fun handleCardRemoved() {
        // IdentityStateUpdate is applied before SignaturePayload moves the workflow on.
        updateState(IdentityStateUpdate)
        onTransactionState(ResultPayload.CardPayload.SignaturePayload)
    }

    // No state update precedes this; the ErrorPayload alone drives the next phase.
    suspend fun handleApproved() {
        onTransactionState(ResultPayload.CardPayload.ErrorPayload)
    }

    suspend fun sendRegisterTransaction() {
        val initial = getState()
        // Enum constants are singletons, so the identity check !== behaves like !=.
        if (initial.terminalConnectionState !== CardProcessingState.ConnectionState.CONNECTED) {
            TODO()
        }
        // A new transaction id is made on every call and stored in state before the request, so
        // handleRegistered can match the server's reply against it.
        val transactionId = temporaryTransactionIdGenerator()
        // -> Assign transaction ID
        val state = updateState(TransactionIdUpdate(transactionId))
        // Throws NullPointerException when transactionParameters is null.
        val parameters = state.transactionParameters!!
        // -> raise cmd
        serverGateway.sendRequest(
            TransactionRequest.RegisterTransaction(
                state.merchantId,
                state.providerMode,
                state.accessoryId,
                transactionId,
                parameters.amount.setScale(2, RoundingMode.HALF_UP).toString(),
                parameters.isAutoCapture,
                parameters.currency.toString(),
                parameters.subject
            )
        )
    }

    // Each mark function copies the state with the new status and its abortability from
    // isAbortableState, e.g. REGISTERING gives true and EXECUTED gives false.
    suspend fun markRegistering() {
        // -> Assign status -> check isAbortable
        updateState { it.copy(transactionStatus = TransactionStatus2.REGISTERING, isAbortable = isAbortableState(TransactionStatus2.REGISTERING)) }
    }

    // Uses the ids already in state; the status changes later through the TransactionExecuting and
    // TransactionExecuted events.
    suspend fun sendExecuteTransaction() {
        val state = getState()
        // -> apply provider id -> apply accessory id -> apply transaction id -> raise cmd
        serverGateway.sendRequest(
            TransactionRequest.ExecuteTransaction(
                state.merchantId,
                state.providerMode,
                state.accessoryId,
                state.transactionId
            )
        )
    }

    suspend fun markExecuting() {
        // -> Assign status -> check isAbortable
        updateState { it.copy(transactionStatus = TransactionStatus2.EXECUTING, isAbortable = isAbortableState(TransactionStatus2.EXECUTING)) }
    }

    suspend fun markExecuted() {
        // -> Assign status -> check isAbortable
        updateState { it.copy(transactionStatus = TransactionStatus2.EXECUTED, isAbortable = isAbortableState(TransactionStatus2.EXECUTED)) }
        // Only the executed status moves the workflow on; executing and registering just record
        // their status.
        onTransactionState(ResultPayload.DataPayload.BinaryPayload)
    }

    suspend fun sendFinalizeTransaction() {
        val state = getState()

        // -> apply provider id -> apply accessory id -> apply transaction id -> raise cmd
        serverGateway.sendRequest(
            TransactionRequest.FinalizeTransaction(
                state.merchantId,
                state.providerMode,
                state.accessoryId,
                state.transactionId
            )
        )
    }

    suspend fun markFinalizing() {
        // -> Assign status -> check isAbortable
        updateState { it.copy(transactionStatus = TransactionStatus2.FINALIZING, isAbortable = isAbortableState(TransactionStatus2.FINALIZING)) }
    }

    suspend fun markFinalized() {
        // -> Assign status -> check isAbortable
        val state = updateState { it.copy(transactionStatus = TransactionStatus2.FINALIZED, isAbortable = isAbortableState(TransactionStatus2.FINALIZED)) }
        // The whole workflow graph is logged at warning level under the feature's tag once
        // finalization is done.
        logWarn(state.workflowGraph.toString(), tag)
        // ListPayload then advances the workflow past finalization.
        onTransactionState(ResultPayload.DataPayload.ListPayload)
    }

    suspend fun markVoiding() {

        // Voiding only records the status; the workflow waits for the voided event.
        updateState(VoidingStateUpdate)
    }

    suspend fun markVoided() {

        updateState(VoidedStateUpdate)
        // ValuePayload lets the workflow continue once the void is confirmed.
        onTransactionState(ResultPayload.DataPayload.ValuePayload)
    }

    suspend fun disconnectAccessory() {
        val initial = getState()
        // After a void the disconnecting update is skipped, so the voided state stays as it is
        // while the disconnect request still goes out.
        if (initial.transactionStatus != TransactionStatus2.VOIDED) updateState(
            DisconnectingStateUpdate(
                this
            )
        )
        // State is read again so the request carries the accessory id as it stands after any
        // update above.
        val state = getState()
        // -> apply accessory id -> raise cmd
        terminalGateway.sendRequest(AccessoryCommand.DisconnectFromAccessory(state.accessoryId))
    }

}
