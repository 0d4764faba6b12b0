/*
 * Runs accessory commands against payment readers and turns the readers' callbacks into accessory
 * events. handleRequest dispatches each command. Connecting builds a reader through the injected
 * factory and caches it by serial number, and every later command looks the reader up by its
 * accessory id. Inner listener classes receive the reader callbacks, update the payment cache
 * inside coroutines launched on the controller's scope, and report back through sendEvent. For one
 * transaction id, StartTransaction must come before OnlineAuthorisationApproved, because the
 * approval removes the transaction that the start stored in the transactions map.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.Accessory
import io.mpos.accessories.AccessoryConnectionState
import io.mpos.accessories.parameters.AccessoryParameters
import io.mpos.cache.MemoryCache
import io.mpos.feature.BaseGateway
import io.mpos.shared.provider.ProcessingOptions
import io.mpos.accessories.payment.PaymentAccessory
import io.mpos.errors.MposError
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory
import io.mpos.shared.communicationmodules.SuccessFailureListener
import io.mpos.shared.paymentdetails.DefaultPaymentDetails
import io.mpos.shared.paymentdetails.MagstripeInformation
import io.mpos.shared.transactions.DefaultTransaction
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The terminal gateway of PaymentFeature: carries out each AccessoryCommand on the payment
 * accessory (connected through [connectAccessory], e.g. the mock reader) and reports what the
 * reader does as AccessoryEvents. Readers are cached by serial number, which is the accessory id.
 */
internal class CardProcessingController(
    private val scope: CoroutineScope,
    private val accessoryCache: MemoryCache<String, AbstractPaymentAccessory>,
    private val paymentCache: MemoryCache<String, CachedPaymentData>,
    private val transactionCache: MemoryCache<String, CachedTransaction>,
    private val connectAccessory: (AccessoryParameters) -> AbstractPaymentAccessory,
) : BaseGateway<AccessoryCommand, AccessoryEvent>(scope, "TerminalGateway"), TransactionGateway {

    // The reader's transaction of each transaction id, from its start until its online authorisation.
    private val transactions = mutableMapOf<String, DefaultTransaction>()

    /**
     * Forwards to BaseGateway's sendResponse, so every inner listener reports through the same
     * gateway path.
     */
    private fun sendEvent(event: AccessoryEvent) = sendResponse(event)

    /**
     * Each call builds a new listener bound to one transaction id and one accessory id, so every
     * card event it sends carries those ids.
     */
    private fun createStartTransactionListener(transactionId: String, accessoryId: String, scope: CoroutineScope): CardProcessingStartTransactionListener =
        AlternativeCardListener(accessoryId, transactionId, scope)

    /**
     * The only unchecked cast is OperationListener, typed on Any?, to the reader's typed display
     * listener.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun handleRequest(request: AccessoryCommand) {
        when (request) {
            is AccessoryCommand.ConnectToAccessory -> {
                // The parameters and the CONNECTED state are set on the reader before it is
                // cached. The Connected event pairs the client-side id with the serial number, and
                // that serial is the accessory id used as the cache key by later commands.
                val accessory = connectAccessory(request.accessoryParameters)
                accessory.accessoryParameters = request.accessoryParameters
                accessory.connectionState = AccessoryConnectionState.CONNECTED
                accessoryCache.putSafe(accessory.accessoryDetails.serialNumber, accessory)
                sendEvent(AccessoryEvent.Connected(request.clientSideAccessoryId, accessory.accessoryDetails.serialNumber))
            }
            is AccessoryCommand.DisconnectFromAccessory -> {
                // The safe call skips the state change for an id that is not cached, but removal
                // and the Disconnected event still happen.
                accessoryCache.getSafe(request.accessoryId)?.connectionState = AccessoryConnectionState.DISCONNECTED
                accessoryCache.removeSafe(request.accessoryId)
                SuccessCallbackListener(request).onSuccess(null)
            }
            is AccessoryCommand.DisplayText -> accessoryCache.getSafe(request.accessoryId)!!.displayModule.displayText(
                arrayOf(request.terminalText.name.replace('_', ' ')),
                OperationListener(request) as GenericOperationSuccessFailureListener<Accessory, Array<String>>)
            is AccessoryCommand.StartTransaction -> {
                // getOrPut reuses the stored transaction when a StartTransaction repeats for the
                // same id. Only the first start maps it from transactionCache, which must then
                // hold that id.
                val transaction = transactions.getOrPut(request.transactionId) {
                    TransactionMapper.toDefaultTransaction(transactionCache.getSafe(request.transactionId)!!)
                }
                // The module gets the ListenerFactory rather than a listener, and it calls the
                // factory to obtain its start-transaction listener.
                accessoryCache.getSafe(request.accessoryId)!!.cardProcessingModule.startTransaction(transaction, false, null,
                    EnumSet.noneOf(ProcessingOptions.Behavior::class.java), request.interfaces, ListenerFactory(request))
            }
            is AccessoryCommand.DetectMagstripe -> DetectCardAction(accessoryCache.getSafe(request.accessoryId)!!, request).invoke()
            is AccessoryCommand.OnlineAuthorisationApproved -> accessoryCache.getSafe(request.accessoryId)!!.cardProcessingModule
                .continueTransactionWithOnlineAuthorization(transactions.remove(request.transactionId)!!, true, NoOpContinueTransactionListener())
        }
    }

    /**
     * This is a function object so that its listener can restart detection on the same reader with
     * the same command.
     */
    private inner class DetectCardAction(val accessory: AbstractPaymentAccessory, val command: AccessoryCommand.DetectMagstripe) : () -> Unit {
        override fun invoke() = detectCard()

        private fun detectCard() {
            // Detection watches only the magstripe interface and requests no card-processing
            // traits.
            accessory.cardProcessingModule.detectCardOnInterface(
                EnumSet.of(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE),
                EnumSet.noneOf(AbstractCardProcessingModule.CardProcessingTrait::class.java),
                MagstripeSuccessListener()
            )
        }

        // Restarts detection until a magstripe card is seen.
        inner class MagstripeSuccessListener : StubDetectCardListener() {
            override fun success(
                accessory: PaymentAccessory?,
                cardType: AbstractCardProcessingModule.CardType?,
                magstripeInformation: MagstripeInformation?
            ) {
                if (cardType == AbstractCardProcessingModule.CardType.MAGSTRIPE) {
                    sendEvent(AccessoryEvent.CardEvent.MagstripeCardDetected(command.accessoryId, command.transactionId))
                } else {
                    // Each result that is not a magstripe card starts another detection on the
                    // same reader. There is no count of attempts.
                    detectCard()
                }
            }
        }
    }

    private inner class ListenerFactory(private val command: AccessoryCommand.StartTransaction) : (Any?) -> CardProcessingStartTransactionListener {
        /**
         * The input is ignored, and each call returns a new listener for the command's transaction
         * and accessory.
         */
        override fun invoke(input: Any?): CardProcessingStartTransactionListener {
            return createStartTransactionListener(command.transactionId, command.accessoryId, scope)
        }
    }

    private inner class OperationListener(private val command: AccessoryCommand.DisplayText) : GenericOperationSuccessFailureListener<Any?, Any?> {

        override fun onOperationSuccess(source: Any?, result: Any?) {
            scope.launch {
                // LONG waits 3000 ms and SHORT waits 1000 ms before TextDisplayedSuccess is sent,
                // while DEFAULT reports at once. The wait runs in a launched coroutine, so the
                // reader's callback returns without waiting.
                val delay = when (command.duration) {
                    AccessoryCommand.DisplayText.DisplayDuration.SHORT -> 1000L
                    AccessoryCommand.DisplayText.DisplayDuration.DEFAULT -> 0L
                    AccessoryCommand.DisplayText.DisplayDuration.LONG -> 3000L
                }
                kotlinx.coroutines.delay(delay)
                sendEvent(AccessoryEvent.TextDisplayedSuccess(command.accessoryId, command.terminalText))
            }
        }

        override fun onOperationFailure(source: Any?, error: MposError?) {
            TODO("Not yet implemented")
        }
    }

    private inner class SuccessCallbackListener(private val command: AccessoryCommand.DisconnectFromAccessory): SuccessFailureListener {
        override fun onFailure(mposError: MposError?) {
            TODO("Not yet implemented")
        }

        /**
         * Called directly by the DisconnectFromAccessory branch, so the Disconnected event is sent
         * synchronously with the command's own id.
         */
        override fun onSuccess(extraInfo: Any?) {
            sendEvent(AccessoryEvent.Disconnected(command.accessoryId))
        }
    }

    /**
     * Launches its coroutines on the scope it receives, which createStartTransactionListener sets
     * to the controller's own scope.
     */
    private inner class AlternativeCardListener(private val accessoryId: String, private val transactionId: String, private val scope: CoroutineScope) : StubStartTransactionListener() {
        override fun alternativeCard(
            accessory: PaymentAccessory?,
            transaction: DefaultTransaction?,
            cardType: AbstractCardProcessingModule.CardType?,
            magstripeInformation: MagstripeInformation?,
            isFallback: Boolean
        ) {
            // ICC is reported as IccCardInvalid and EMV as IccCardDetected. Other card types not
            // listed fall to the empty branch and send nothing.
            when (cardType) {
                null, AbstractCardProcessingModule.CardType.UNKNOWN -> TODO()
                AbstractCardProcessingModule.CardType.MAGSTRIPE -> TODO()
                AbstractCardProcessingModule.CardType.ICC -> sendEvent(AccessoryEvent.CardEvent.IccCardInvalid(accessoryId, transactionId))
                AbstractCardProcessingModule.CardType.EMV -> sendEvent(AccessoryEvent.CardEvent.IccCardDetected(accessoryId, transactionId))
                else -> {}
            }
        }

        override fun dccSelection(
            accessory: PaymentAccessory?,
            transaction: DefaultTransaction?
        ): Boolean {
            // DCC selection is answered by continuing at once, with no event sent to the client,
            // and true is returned.
            accessory!!.cardProcessingModule.continueTransactionWithDccSelection(transaction!!, NoOpContinueTransactionListener())
            return true
        }

        override fun cancel(
            accessory: PaymentAccessory?,
            transaction: DefaultTransaction?,
            cancelReason: AbstractCardProcessingModule.CancelReason?
        ) {
            when (cancelReason) {
                // A card removal ends in a CardRemoved event for this listener's transaction.
                AbstractCardProcessingModule.CancelReason.CARD_REMOVED -> sendEvent(AccessoryEvent.CardEvent.CardRemoved(accessoryId, transactionId))
                else -> TODO()
            }
        }

        override fun continueAfterIdentification(
            accessory: PaymentAccessory?,
            transaction: DefaultTransaction?
        ): Boolean {
            // Returning true lets the reader continue past identification without any step from
            // the client.
            return true
        }

        override fun approved(accessory: PaymentAccessory?, transaction: DefaultTransaction?) {
            checkNotNull(transaction)
            scope.launch {
                // The existing cache entry is copied with only its data replaced by the reader's
                // payment data, so an entry for this transaction id must already be cached or !!
                // throws. The cache is written before Approved is sent, so a handler of that event
                // reads the updated data.
                paymentCache.putSafe(transactionId, paymentCache.getSafe(transactionId)!!.copy(data = (transaction.paymentDetails as DefaultPaymentDetails).data))
                sendEvent(AccessoryEvent.CardEvent.Approved(accessoryId, transactionId))
            }
        }

        override fun onlineAuthorization(accessory: PaymentAccessory?, transaction: DefaultTransaction?) {
            checkNotNull(transaction)
            scope.launch {
                // The payment source is mapped once, and the same state is stored in the cache and
                // sent in the event.
                val paymentSourceState = transaction.paymentDetails?.source.toPaymentSourceState()
                // Writes a full entry that holds the scheme and the detailed customer verification
                // as strings, the source state and the payment data. This replaces any earlier
                // entry for the transaction id.
                paymentCache.putSafe(transactionId, CachedPaymentData(transactionId, transaction.paymentDetails.scheme.toString(), (transaction.paymentDetails as DefaultPaymentDetails).customerVerificationDetailed.toString(), paymentSourceState, (transaction.paymentDetails as DefaultPaymentDetails).data))
                sendEvent(AccessoryEvent.CardEvent.PerformOnlineAuthorization(accessoryId, transactionId, paymentSourceState))
            }
        }
    }

    private inner class DisconnectListener : NoOpCommunicationListener() {
        /**
         * When a reader disconnects on its own, it is removed from the cache by its serial number,
         * and Disconnected is sent with that serial as the accessory id.
         */
        override fun onDisconnected(accessory: Any) {
            scope.launch {
                val accessorySerial = (accessory as Accessory).accessoryDetails.serialNumber
                accessoryCache.removeSafe(accessorySerial)
                sendEvent(AccessoryEvent.Disconnected(accessorySerial))
            }
        }
    }
}
