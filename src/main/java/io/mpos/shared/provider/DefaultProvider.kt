/*
 * Runs transactions for one merchant. Registration runs on a background executor and stores a
 * DefaultTransaction in the transactions map; the identifier comes from the backend, or is random
 * in MOCK mode and for offline transactions. startTransaction builds a workflow through
 * workflowFactory and keeps it in running, and WorkflowListener turns its outcome into calls on
 * the transaction listeners and drops it again. Integrator answers reach the running workflow
 * through continueTransaction; an abort either goes to the workflow or ends a transaction that
 * never started. Each event family has its own listener list, every state change goes to the
 * component listeners through stateFanOut, and offline lookups, queries and batches need
 * offlineStorage and transactionProcessor set first.
 */
package io.mpos.shared.provider

import io.mpos.core.common.obfuscated.AccessoryOperationListener
import io.mpos.core.common.obfuscated.DataAccess
import io.mpos.core.common.obfuscated.OfflineStorage
import io.mpos.core.common.obfuscated.OfflineTransactionQueryProvider
import io.mpos.core.common.obfuscated.TransactionListCallback
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities
import io.mpos.core.common.obfuscated.ResultCallback
import io.mpos.core.common.obfuscated.TransactionBatchSubmitter
import io.mpos.core.common.obfuscated.TransactionProcessor2
import io.mpos.provider.listener.QueryTransactionsListener
import io.mpos.provider.listener.TransactionLookupWithTransactionIdentifierListener
import io.mpos.shared.provider.listener.SubmitTransactionsBatchListener
import io.mpos.transactionprovider.FilterParameters
import io.mpos.accessories.Accessory
import io.mpos.accessories.AccessoryConnectionState
import io.mpos.accessories.AccessoryState
import io.mpos.accessories.displayupdate.DisplayUpdateSupport
import io.mpos.accessories.displayupdate.DisplayUpdateType
import io.mpos.backend.api.MerchantCredentials
import io.mpos.backend.api.ReaderInfo
import io.mpos.backend.api.RegisterTransaction
import io.mpos.backend.api.RegisterTransactionRequest
import io.mpos.backend.api.SdkBackendApi
import io.mpos.core.common.obfuscated.AccessoryWorkflow
import io.mpos.core.common.obfuscated.AccountTransactionWorkflow
import io.mpos.core.common.obfuscated.ActionExecutor
import io.mpos.core.common.obfuscated.BackendException
import io.mpos.core.common.obfuscated.CardDetectionState
import io.mpos.core.common.obfuscated.ExtendedTransactionListener
import io.mpos.core.common.obfuscated.OperationResultListener
import io.mpos.core.common.obfuscated.TransactionAborter
import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.featuretoggles.FeatureToggleManager
import io.mpos.paymentdetails.PaymentDetails
import io.mpos.platform.PlatformToolkit
import io.mpos.provider.Provider
import io.mpos.provider.ProviderMode
import io.mpos.provider.ProviderOptions
import io.mpos.provider.listener.AbortTransactionListener
import io.mpos.provider.listener.AccessoryComponentListener
import io.mpos.provider.listener.AccessoryConnectionStateListener
import io.mpos.provider.listener.IncrementalAuthorizationTransactionListener
import io.mpos.provider.listener.ProviderComponentListener
import io.mpos.provider.listener.TransactionListener
import io.mpos.provider.listener.TransactionLookupWithSessionIdentifierListener
import io.mpos.provider.listener.TransactionRegisterListener
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory
import io.mpos.shared.errors.DefaultMposError
import com.squareup.otto.Subscribe
import io.mpos.shared.events.BusProvider
import io.mpos.shared.events.providercomponent.AccessoryDisplayedTextUpdateBusEvent
import io.mpos.shared.helper.Log
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.shared.transactions.DefaultTransactionStatusDetails
import io.mpos.shared.transactions.actionresponse.DefaultTransactionActionResponseFactory
import io.mpos.shared.workflows.WorkflowInteraction
import io.mpos.transactions.AbortReason
import io.mpos.transactions.Transaction
import io.mpos.transactions.TransactionAction
import io.mpos.transactions.TransactionMode
import io.mpos.transactions.TransactionState
import io.mpos.transactions.TransactionStatus
import io.mpos.transactions.TransactionStatusDetailsCodes
import io.mpos.transactions.TransactionWorkflowType
import io.mpos.transactions.account.AccountParameters
import io.mpos.transactions.actionresponse.TransactionActionResponse
import io.mpos.transactions.actionsupport.TransactionActionSupport
import io.mpos.transactions.parameters.TransactionParameters
import kotlinx.coroutines.runBlocking
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import io.mpos.shared.provider.configuration.OnlineConfiguration
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The SDK's transaction engine for one merchant: registers transactions (at the backend, or here
 * in MOCK mode), runs the payment workflow of a started transaction on its accessory (built by
 * [workflowFactory]), passes the integrator's answers and aborts to it, and tells its listeners.
 * Listeners are called on the thread the event happens on; processes hand them on to the app
 * through the platform's event dispatcher.
 */
class DefaultProvider @JvmOverloads constructor(
    val providerOptions: ProviderOptions,
    private val platformToolkit: PlatformToolkit,
    private val featureToggleManager: FeatureToggleManager,
    private val backendApi: SdkBackendApi,
    /** Builds the workflow (charge, gift card, refund) for a started transaction. */
    var workflowFactory: ((DefaultTransaction) -> ActionExecutor)? = null,
    private val background: ExecutorService = Executors.newCachedThreadPool(),
) : AbstractProvider(), Provider {

    /**
     * Copy-on-write lists let callbacks fire on background threads while listeners are added or
     * removed: each dispatch walks a snapshot, and addIfAbsent keeps one listener from being
     * called twice.
     */
    private val transactionListeners = CopyOnWriteArrayList<TransactionListener>()
    private val registerListeners = CopyOnWriteArrayList<TransactionRegisterListener>()
    private val accessoryComponentListeners = CopyOnWriteArrayList<AccessoryComponentListener>()
    private val componentListeners = CopyOnWriteArrayList<ProviderComponentListener>()
    private val lookupListeners = CopyOnWriteArrayList<TransactionLookupWithSessionIdentifierListener>()
    private val voidingListeners = CopyOnWriteArrayList<AbortTransactionListener>()
    private val connectionListeners = CopyOnWriteArrayList<AccessoryConnectionStateListener>()
    private val incrementalListeners = CopyOnWriteArrayList<IncrementalAuthorizationTransactionListener>()

    /** Registered transactions by identifier (the session identifier integrators continue with). */
    private val transactions = ConcurrentHashMap<String, DefaultTransaction>()
    /** By the object itself: a backend's answer may change a transaction's identifier while it runs. */
    private val running: MutableMap<DefaultTransaction, AccessoryWorkflow> = Collections.synchronizedMap(IdentityHashMap())
    /**
     * The first entry describes the reader sent to the backend at registration; accessoryConnected
     * adds entries once and disconnectFromAccessory removes them.
     */
    private val connectedAccessories = CopyOnWriteArrayList<Accessory>()
    private val transactionActionResponseFactory = DefaultTransactionActionResponseFactory()

    /** Hands a transaction's state changes to the component listeners. */
    private val stateFanOut = object : ProviderComponentListener {
        // Each callback reads the component listeners at call time, so listeners added after a
        // transaction got stateFanOut still hear its later changes.
        override fun onAccessoryStateChange(accessory: Accessory?, state: AccessoryState?) =
            componentListeners.forEach { it.onAccessoryStateChange(accessory, state) }

        override fun onDisplayUpdate(lines: Array<String>?, type: DisplayUpdateType?, support: DisplayUpdateSupport?) =
            componentListeners.forEach { it.onDisplayUpdate(lines, type, support) }

        override fun onTransactionStateChange(transaction: Transaction?, state: TransactionState?, modeChanged: Boolean) =
            componentListeners.forEach { it.onTransactionStateChange(transaction, state, modeChanged) }
    }

    /** What the accessories show (e.g. the PIN entry) reaches the component listeners. */
    private val busSubscriber = object {
        // Otto delivers bus events to methods marked @Subscribe on a registered object; display
        // text from any accessory goes through stateFanOut to the same listeners as state changes.
        @Subscribe
        fun onDisplayedText(event: AccessoryDisplayedTextUpdateBusEvent) = stateFanOut.onDisplayUpdate(event.lines, event.type, event.support)
    }

    init {
        // Registered in the constructor, so bus events reach this provider from the moment it
        // exists.
        BusProvider.getInstance().register(busSubscriber)
    }

    fun getPlatformToolkit(): PlatformToolkit = platformToolkit

    fun getFeatureToggleManager(): FeatureToggleManager = featureToggleManager

    /**
     * Reads the static locale shared through AbstractProvider, so every provider in the process
     * returns the same value.
     */
    fun getLocale(): Locale = sLocale

    fun getTransactionActionResponseFactory(): DefaultTransactionActionResponseFactory = transactionActionResponseFactory

    // region listeners
    override fun addTransactionListener(listener: TransactionListener) { transactionListeners.addIfAbsent(listener) }
    /**
     * Removing a listener that isn't listed does nothing; one removed during a dispatch is still
     * called in that pass, which walks a snapshot.
     */
    override fun removeTransactionListener(listener: TransactionListener) { transactionListeners.remove(listener) }
    override fun addProviderComponentListener(listener: ProviderComponentListener) { componentListeners.addIfAbsent(listener) }
    override fun removeProviderComponentListener(listener: ProviderComponentListener) { componentListeners.remove(listener) }
    override fun addAccessoryConnectionStateListener(listener: AccessoryConnectionStateListener) { connectionListeners.addIfAbsent(listener) }
    override fun removeAccessoryConnectionStateListener(listener: AccessoryConnectionStateListener) { connectionListeners.remove(listener) }
    /**
     * Register, lookup and voiding listeners carry no override, so they are reached through this
     * class rather than the Provider interface.
     */
    fun addTransactionRegisterListener(listener: TransactionRegisterListener) { registerListeners.addIfAbsent(listener) }
    fun removeTransactionRegisterListener(listener: TransactionRegisterListener) { registerListeners.remove(listener) }
    fun addAccessoryComponentListener(listener: AccessoryComponentListener) { accessoryComponentListeners.addIfAbsent(listener) }
    fun removeAccessoryComponentListener(listener: AccessoryComponentListener) { accessoryComponentListeners.remove(listener) }
    fun addTransactionLookupWithSessionIdentifierListener(listener: TransactionLookupWithSessionIdentifierListener) { lookupListeners.addIfAbsent(listener) }
    fun removeTransactionLookupWithSessionIdentifierListener(listener: TransactionLookupWithSessionIdentifierListener) { lookupListeners.remove(listener) }
    fun addTransactionVoidingListener(listener: AbortTransactionListener) { voidingListeners.addIfAbsent(listener) }
    /**
     * Takes a nullable listener; removing null finds no match, since addIfAbsent only ever stores
     * non-null listeners.
     */
    fun removeTransactionVoidingListener(listener: AbortTransactionListener?) { voidingListeners.remove(listener) }
    // endregion

    // region accessories
    /** The accessory module tells the provider of each accessory it connected. */
    override fun addIncrementalAuthorizationTransactionListener(listener: IncrementalAuthorizationTransactionListener) { incrementalListeners.addIfAbsent(listener) }
    override fun removeIncrementalAuthorizationTransactionListener(listener: IncrementalAuthorizationTransactionListener) { incrementalListeners.remove(listener) }

    /**
     * An increment on an approved pre-authorisation this provider holds: registered like any
     * transaction (at the backend, or here in MOCK mode), approved, and added to the
     * pre-authorised amount. Any other reference fails with TRANSACTION_REFERENCE_NOT_FOUND.
     */
    override fun incrementalAuthorizationTransaction(parameters: TransactionParameters) {
        // Read on the caller's thread; everything after it runs on the background executor, so the
        // listeners always hear the result from there.
        val reference = parameters.referencedTransactionIdentifier
        background.execute {
            val preauthorization = transactions[reference]
            // Only a PREAUTHORIZE in status APPROVED held in this provider's map qualifies; e.g. a
            // declined pre-authorisation, or one never registered here, fails without any backend
            // call.
            if (preauthorization == null || preauthorization.type != io.mpos.transactions.TransactionType.PREAUTHORIZE ||
                preauthorization.status != TransactionStatus.APPROVED) {
                val error = DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, "no approved pre-authorisation $reference")
                incrementalListeners.forEach { it.onIncrementalAuthorizationFailure(reference, error) }
                return@execute
            }
            try {
                // The increment takes its amount, currency and type from the parameters, falls
                // back to the pre-authorisation's subject, and always copies its workflow.
                val increment = DefaultTransaction(parameters.amount, parameters.currency, parameters.type).apply {
                    subject = parameters.subject ?: preauthorization.subject
                    workflow = preauthorization.workflow
                }
                // In MOCK mode a UUID without its four dashes gives a 32-character identifier and
                // no backend call is made.
                increment.identifier = if (providerOptions.providerMode == ProviderMode.MOCK) {
                    UUID.randomUUID().toString().replace("-", "")
                } else {
                    // Blocks this background thread until the backend answers; an exception goes
                    // to the catch below, and the pre-authorised amount stays unchanged because
                    // the addition comes later.
                    registerAtBackend(increment)
                }
                increment.sessionIdentifier = increment.identifier
                increment.status = TransactionStatus.APPROVED
                increment.statusDetails = DefaultTransactionStatusDetails(TransactionStatusDetailsCodes.APPROVED, "", "")
                increment.state = TransactionState.ENDED
                // Locks on the pre-authorisation, so increments running at once add in turn; e.g.
                // 50.00 pre-authorised plus increments of 10.00 and 5.00 gives 65.00 in either
                // order.
                synchronized(preauthorization) { preauthorization.amount = preauthorization.amount.add(parameters.amount) }
                // Stored under its own identifier, so later calls can find it like any registered
                // transaction.
                transactions[increment.identifier] = increment
                incrementalListeners.forEach { it.onIncrementalAuthorizationCompleted(reference, increment) }
            } catch (e: Exception) {
                incrementalListeners.forEach { it.onIncrementalAuthorizationFailure(reference, errorOf(e)) }
            }
        }
    }

    /**
     * Connecting the same accessory again doesn't list it twice, but the connection listeners
     * still hear a success each time.
     */
    fun accessoryConnected(accessory: Accessory) {
        connectedAccessories.addIfAbsent(accessory)
        connectionListeners.forEach { it.onAccessoryConnectSuccess(accessory) }
    }

    override fun disconnectFromAccessory(accessory: Accessory) {
        // remove returns false when the accessory isn't listed, e.g. a second disconnect, which
        // reports ACCESSORY_ALREADY_DISCONNECTED and changes nothing.
        if (!connectedAccessories.remove(accessory)) {
            connectionListeners.forEach {
                it.onAccessoryDisconnectFailure(accessory, DefaultMposError(ErrorType.ACCESSORY_ALREADY_DISCONNECTED, "accessory not connected"))
            }
            return
        }
        (accessory as? AbstractPaymentAccessory)?.connectionState = AccessoryConnectionState.DISCONNECTED
        connectionListeners.forEach { it.onAccessoryDisconnectSuccess(accessory) }
    }
    // endregion

    // region registration and lookup
    fun registerTransaction(parameters: TransactionParameters) = register(parameters, TransactionMode.ONLINE)

    /** Offline mode: the transaction is created here and submitted later. */
    fun registerTransactionOffline(parameters: TransactionParameters) = register(parameters, TransactionMode.OFFLINE)

    /**
     * Building, registering and storing all run on the background executor; the caller learns the
     * outcome only through the register listeners.
     */
    private fun register(parameters: TransactionParameters, mode: TransactionMode) {
        background.execute {
            try {
                val transaction = DefaultTransaction(parameters.amount, parameters.currency, parameters.type).apply {
                    subject = parameters.subject
                    customIdentifier = parameters.customIdentifier
                    includedTipAmount = parameters.includedTipAmount
                    workflow = parameters.workflow ?: TransactionWorkflowType.POS
                    this.mode = mode
                    // A refund goes to the card (and entry) of the earlier charge it refunds, which must be known here.
                    if (parameters.type == io.mpos.transactions.TransactionType.REFUND) paymentDetails = (transactions[parameters.referencedTransactionIdentifier]
                        ?: throw BackendException(null, ErrorType.TRANSACTION_REFERENCE_NOT_FOUND)).paymentDetails
                    // Attached before any state change, so the component listeners see the
                    // transaction's whole life.
                    setStateListener(stateFanOut)
                }
                // Offline transactions and MOCK mode never contact the backend; any other online
                // registration blocks here until the backend returns the identifier.
                transaction.identifier = if (mode == TransactionMode.OFFLINE || providerOptions.providerMode == ProviderMode.MOCK) {
                    UUID.randomUUID().toString().replace("-", "")
                } else {
                    registerAtBackend(transaction)
                }
                // The session identifier equals the identifier, which is also the map key used by
                // lookupTransactionWithSessionIdentifier and the abort by session identifier.
                transaction.sessionIdentifier = transaction.identifier
                transaction.status = TransactionStatus.PENDING
                transaction.statusDetails = DefaultTransactionStatusDetails(TransactionStatusDetailsCodes.PENDING_WAITING_FOR_EXECUTION, "", "")
                // Stored only once the identifier is final, so a failed registration, e.g. a
                // refund whose earlier charge isn't in the map, leaves nothing behind.
                transactions[transaction.identifier] = transaction
                registerListeners.forEach { it.onTransactionRegisterSuccess(transaction) }
            } catch (e: Exception) {
                Log.e(TAG, "registration failed", e)
                // A BackendException keeps its error type through errorOf, so the missing refund
                // reference above reaches the listeners as TRANSACTION_REFERENCE_NOT_FOUND.
                registerListeners.forEach { it.onTransactionRegisterFailure(errorOf(e)) }
            }
        }
    }

    private fun registerAtBackend(transaction: DefaultTransaction): String {
        // With no accessory connected, the reader's serial number, type and versions are sent as
        // empty strings.
        val reader = connectedAccessories.firstOrNull()?.accessoryDetails
        // autoCapture is false only for PREAUTHORIZE; toPlainString writes the amount without an
        // exponent, e.g. 1E+3 is sent as "1000".
        val request = RegisterTransactionRequest(
            RegisterTransaction(
                amount = transaction.amount.toPlainString(),
                autoCapture = transaction.type != io.mpos.transactions.TransactionType.PREAUTHORIZE,
                currency = transaction.currency.name,
                details = RegisterTransaction.Details(emptyMap(), false),
                timezone = TimeZone.getDefault().id,
                providerMode = providerOptions.providerMode,
                reader = io.mpos.backend.api.Reader(reader?.serialNumber ?: "", reader?.type ?: ""),
                subject = transaction.subject ?: "",
                type = transaction.type.name,
                workflow = transaction.workflow.name,
            )
        )
        val readerInfo = ReaderInfo(reader?.type ?: "", reader?.softwareVersion ?: "", reader?.osVersion ?: "", reader?.serialNumber ?: "")
        // runBlocking waits on the calling thread for the suspending backend call; both callers
        // run it on the background executor.
        val identifier = runBlocking { backendApi.registerTransaction(credentials(), readerInfo, request) }.data.identifier
        // A blank identifier fails as SERVER_INVALID_RESPONSE instead of becoming a map key.
        if (identifier.isBlank()) {
            throw BackendException(null, ErrorType.SERVER_INVALID_RESPONSE)
        }
        return identifier
    }

    fun lookupTransactionWithSessionIdentifier(sessionIdentifier: String) {
        background.execute {
            val transaction = transactions[sessionIdentifier]
            // An ended transaction counts as not found, so only transactions still open can be
            // looked up and continued.
            if (transaction == null || transaction.state == TransactionState.ENDED) {
                val error = DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, "no open transaction $sessionIdentifier")
                lookupListeners.forEach { it.onTransactionLookupWithSessionIdentifierFailure(sessionIdentifier, error) }
            } else {
                // The flag is set before the listeners hear of the transaction, so they already
                // see it as looked up.
                transaction.isTransactionLookedUp = true
                lookupListeners.forEach { it.onTransactionLookupWithSessionIdentifierSuccess(sessionIdentifier, transaction) }
            }
        }
    }
    // endregion

    // region running
    override fun startTransaction(transaction: Transaction, accessory: Accessory) {
        // These casts throw ClassCastException on the caller's thread for a transaction of another
        // kind or an accessory that isn't a payment accessory.
        val tx = transaction as DefaultTransaction
        val reader = accessory as AbstractPaymentAccessory
        tx.accessory = reader
        // Attached again here, so a transaction reaching this point by a lookup or a start-over
        // still reports to the component listeners.
        tx.setStateListener(stateFanOut)
        // Read once into a local, so the null check and the call see the same factory even if the
        // var changes meanwhile.
        val factory = workflowFactory
        if (factory == null) {
            fail(tx, DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "no payment workflow is set up"))
            return
        }
        val executor = factory(tx)
        // Stored before start, so an abort or continueTransaction arriving while the workflow
        // starts already finds it.
        running[tx] = executor
        // Only a workflow that takes interactive answers is wired to the reader;
        // continueTransaction makes the same check.
        if (executor is WorkflowInteraction) {
            reader.workflowInteraction = executor
        }
        // Outcomes arrive through a WorkflowListener bound to this transaction, which removes it
        // from running again.
        executor.start(WorkflowListener(tx))
    }

    /** Builds the workflow that pays a transaction from an account at the backend (TEST and LIVE). */
    var accountWorkflowFactory: (() -> AccountTransactionWorkflow)? = null

    /**
     * Executes a transaction paid from an account (alternative payment method, scanned code):
     * kept under its identifier; in MOCK mode awaiting completion, then approved and told to the
     * transaction listeners; in any other mode paid at the backend by [accountWorkflowFactory]'s
     * workflow (SDK_FEATURE_NOT_ENABLED without one), which can be aborted while it waits.
     */
    fun executeTransaction(transaction: DefaultTransaction, accountParameters: AccountParameters) {
        background.execute {
            // Kept under its current identifier, so the abort by session identifier can find it
            // while it runs.
            transactions[transaction.identifier] = transaction
            transaction.setStateListener(stateFanOut)
            if (providerOptions.providerMode != ProviderMode.MOCK) {
                val workflow = accountWorkflowFactory?.invoke()
                    ?: return@execute fail(transaction, DefaultMposError(ErrorType.SDK_FEATURE_NOT_ENABLED, "no account payments with ${accountParameters.scheme} at the backend"))
                // Stored before start, so an abort during the backend payment reaches this
                // workflow.
                running[transaction] = workflow
                workflow.startWithAccountParameters(transaction, accountParameters, sLocale, WorkflowListener(transaction))
                return@execute
            }
            // MOCK mode passes the transaction through AWAITING_COMPLETION to ENDED with status
            // APPROVED and no account check; the status is set before ENDED, so component
            // listeners see it final.
            transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION)
            transaction.status = TransactionStatus.APPROVED
            transaction.statusDetails = DefaultTransactionStatusDetails(TransactionStatusDetailsCodes.APPROVED, "", "")
            transaction.propagateStateChange(TransactionState.ENDED)
            transactionListeners.forEach { it.onTransactionApproved(transaction) }
        }
    }

    fun continueTransaction(transaction: Transaction, action: TransactionAction, response: TransactionActionResponse) {
        // Found by object identity; a transaction not started, already ended, or running a
        // workflow without interactive answers only logs a warning.
        val executor = running[transaction] as? WorkflowInteraction
        if (executor != null) {
            executor.continueWithAction(action, response)
        } else {
            Log.w(TAG, "no workflow runs for $transaction, $action ignored")
        }
    }

    override fun abortTransaction(transaction: Transaction) = abortTransaction(transaction, null)

    /**
     * A running workflow aborts itself, if it still can, and reports onTransactionAborted; a
     * transaction not started yet ends here as ABORTED (onTransactionAbortSuccess).
     */
    override fun abortTransaction(transaction: Transaction?, reason: AbortReason?) {
        // Anything that isn't a DefaultTransaction, null included, is ignored without any
        // callback.
        val tx = transaction as? DefaultTransaction ?: return
        val executor = running[tx]
        when {
            // Not started: the abort reason is applied and the transaction ends here, with no
            // workflow involved.
            executor == null -> {
                TransactionAborter.applyAbortReason(reason, tx)
                tx.propagateStateChange(TransactionState.ENDED)
                transactionListeners.forEach { it.onTransactionAbortSuccess(tx) }
            }
            // A successful abort adds no callback of its own here; only a failure is reported on
            // this path.
            executor.canBeAborted() -> executor.abort(object : OperationResultListener {
                override fun success() {}

                override fun failure(e: MposError) = transactionListeners.forEach { it.onTransactionAbortFailure(tx, e) }
            })
            else -> {
                val error = DefaultMposError(ErrorType.TRANSACTION_NO_LONGER_ABORTABLE, "the payment is past the point of abort")
                transactionListeners.forEach { it.onTransactionAbortFailure(tx, error) }
            }
        }
    }

    /** Voids a registered transaction by its session identifier; told to the voiding listeners. */
    fun abortTransaction(sessionIdentifier: String, reason: AbortReason?) {
        background.execute {
            val tx = transactions[sessionIdentifier]
            // Ended transactions are refused unless they ended as ABORTED; e.g. an approved, ended
            // charge fails with TRANSACTION_REFERENCE_NOT_FOUND, while an aborted one succeeds
            // again.
            if (tx == null || (tx.state == TransactionState.ENDED && tx.status != TransactionStatus.ABORTED)) {
                val error = DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, "no open transaction $sessionIdentifier")
                voidingListeners.forEach { it.onTransactionAbortFailure(error) }
            } else {
                val executor = running[tx]
                when {
                    // With no workflow only the abort reason is applied, and the voiding listeners
                    // hear success.
                    executor == null -> {
                        TransactionAborter.applyAbortReason(reason, tx)
                        voidingListeners.forEach { it.onTransactionAbortSuccess() }
                    }
                    executor.canBeAborted() -> executor.abort(object : OperationResultListener {
                        // On this path the voiding listeners hear a workflow's successful abort
                        // directly.
                        override fun success() = voidingListeners.forEach { it.onTransactionAbortSuccess() }

                        override fun failure(e: MposError) = voidingListeners.forEach { it.onTransactionAbortFailure(e) }
                    })
                    else -> {
                        val error = DefaultMposError(ErrorType.TRANSACTION_NO_LONGER_ABORTABLE, "the payment is past the point of abort")
                        voidingListeners.forEach { it.onTransactionAbortFailure(error) }
                    }
                }
            }
        }
    }

    /**
     * Ends a transaction that never got a workflow outcome: status ERROR with detail
     * ERROR_SDK_INTERNAL_ERROR whatever the error type, then ENDED to the component listeners
     * before onTransactionFailure.
     */
    private fun fail(tx: DefaultTransaction, error: MposError) {
        tx.status = TransactionStatus.ERROR
        tx.error = error
        tx.statusDetails = DefaultTransactionStatusDetails(TransactionStatusDetailsCodes.ERROR_SDK_INTERNAL_ERROR, "", "")
        tx.propagateStateChange(TransactionState.ENDED)
        transactionListeners.forEach { it.onTransactionFailure(tx, error) }
    }

    /**
     * Hands the workflow's outcome to the transaction listeners; at an outcome the transaction
     * has ended (told to the component listeners first, unless the workflow did) and its workflow
     * is dropped.
     */
    private inner class WorkflowListener(private val tx: DefaultTransaction) : ExtendedTransactionListener {
        /**
         * Dropping the workflow first makes a later abort end the transaction directly; ENDED goes
         * out only if the workflow hasn't sent it, so component listeners don't hear it twice.
         */
        private fun ended() {
            running.remove(tx)
            if (tx.state != TransactionState.ENDED) {
                tx.propagateStateChange(TransactionState.ENDED)
            }
        }

        /**
         * Each outcome first ends the transaction, so listeners see it ENDED and no longer in
         * running.
         */
        override fun onTransactionApproved(transaction: Transaction) { ended(); transactionListeners.forEach { it.onTransactionApproved(transaction) } }
        override fun onTransactionDeclined(transaction: Transaction) { ended(); transactionListeners.forEach { it.onTransactionDeclined(transaction) } }
        override fun onTransactionAborted(transaction: Transaction) { ended(); transactionListeners.forEach { it.onTransactionAborted(transaction) } }
        /**
         * A workflow ends an aborted transaction, and a declined (voided) one without an error, as
         * a failure: they are aborted and declined.
         */
        override fun onTransactionFailure(transaction: Transaction, error: MposError?) {
            // E.g. a failure with status ABORTED is reported as onTransactionAborted, DECLINED
            // with no error as onTransactionDeclined; anything else is a failure, with a
            // TRANSACTION_ERROR naming the status when the workflow gave none.
            if (transaction.status == TransactionStatus.ABORTED) return onTransactionAborted(transaction)
            if (error == null && transaction.status == TransactionStatus.DECLINED) return onTransactionDeclined(transaction)
            ended()
            val reported = error ?: DefaultMposError(ErrorType.TRANSACTION_ERROR, "the transaction ended with status ${transaction.status}")
            transactionListeners.forEach { it.onTransactionFailure(transaction, reported) }
        }
        /**
         * Abort results pass straight through without ending the transaction; the end comes with
         * the outcome callback.
         */
        override fun onTransactionAbortSuccess(transaction: Transaction) = transactionListeners.forEach { it.onTransactionAbortSuccess(transaction) }
        override fun onTransactionAbortFailure(transaction: Transaction, error: MposError) = transactionListeners.forEach { it.onTransactionAbortFailure(transaction, error) }
        override fun onTransactionActionRequired(transaction: Transaction, action: TransactionAction, support: TransactionActionSupport?) =
            transactionListeners.forEach { it.onTransactionActionRequired(transaction, action, support) }

        /**
         * Only logged; no listener hears of the other card.
         */
        override fun onTransactionAlternativeCardPresented(cardOnPOSDevice: PaymentDetails?) {
            Log.i(TAG, "another card was presented: $cardOnPOSDevice")
        }

        /** Fallback (e.g. chip to stripe) and start-over run the transaction's workflow again. */
        override fun onTransactionFallback(transaction: Transaction, cardDetectionState: CardDetectionState?) = startOver(transaction)

        override fun onTransactionStartOver(transaction: Transaction) = startOver(transaction)

        /**
         * The old workflow is dropped and startTransaction builds a new one for the same
         * accessory, taken from tx.accessory.
         */
        private fun startOver(transaction: Transaction) {
            running.remove(tx)
            startTransaction(transaction, tx.accessory)
        }
    }
    // endregion

    // region offline mode: the offline store and the backend's batch service, set where offline mode is wired
    var offlineStorage: OfflineStorage? = null
    /**
     * Passed unchecked to TransactionBatchSubmitter by submitTransactionsBatch.
     */
    var transactionProcessor: TransactionProcessor2? = null
    private val offlineLookupListeners = CopyOnWriteArrayList<TransactionLookupWithTransactionIdentifierListener>()
    private val queryListeners = CopyOnWriteArrayList<QueryTransactionsListener>()

    fun addTransactionLookupWithTransactionIdentifierListener(listener: TransactionLookupWithTransactionIdentifierListener) { offlineLookupListeners.addIfAbsent(listener) }
    fun removeTransactionLookupWithTransactionIdentifierListener(listener: TransactionLookupWithTransactionIdentifierListener) { offlineLookupListeners.remove(listener) }
    fun addQueryTransactionsListener(listener: QueryTransactionsListener) { queryListeners.addIfAbsent(listener) }
    fun removeQueryTransactionsListener(listener: QueryTransactionsListener) { queryListeners.remove(listener) }

    private val offlineDataAccess = DataAccess()
    /**
     * Built on first successful use from offlineStorage at that moment; while it's null, each
     * lookup or query throws NullPointerException, and once built, a later replacement of
     * offlineStorage isn't seen.
     */
    private val offlineQueries by lazy { OfflineTransactionQueryProvider(this, offlineStorage!!, offlineDataAccess) }

    /** Looks the stored offline transaction up, in full; every lookup listener hears the result. */
    fun lookupTransactionWithTransactionIdentifierOffline(transactionIdentifier: String) {
        // The listeners receive the identifier passed in, not the one the callback reports, and
        // the capabilities go unused.
        offlineQueries.getTransactionWithAccessory(transactionIdentifier, null, object : AccessoryOperationListener {
            override fun success(identifier: String, transaction: Transaction, capabilities: AdditionalAccessoryCapabilities) =
                offlineLookupListeners.forEach { it.onTransactionLookupWithTransactionIdentifierSuccess(transactionIdentifier, transaction) }
            override fun failure(identifier: String, error: MposError) =
                offlineLookupListeners.forEach { it.onTransactionLookupWithTransactionIdentifierFailure(transactionIdentifier, error) }
        })
    }

    /** One page of the stored offline transactions, newest first: [pageIndex] pages of [itemCount] skipped. */
    fun queryTransactionsOffline(filterParameters: FilterParameters, sortDescending: Boolean, pageIndex: Int, itemCount: Int) {
        // The offset is pageIndex × itemCount, e.g. page 2 with 20 items starts at item 40; the
        // listeners get back the caller's own arguments, not those the query reports.
        offlineQueries.listTransactions(filterParameters, false, pageIndex * itemCount, itemCount, object : TransactionListCallback {
            override fun success(filters: FilterParameters, sortSense: Boolean, page: Int, pageSize: Int, transactions: List<Transaction>) =
                queryListeners.forEach { it.onQueryTransactionsSuccess(filterParameters, sortDescending, pageIndex, itemCount, transactions) }
            override fun failure(filters: FilterParameters, sortSense: Boolean, page: Int, pageSize: Int, error: MposError) =
                queryListeners.forEach { it.onQueryTransactionsFailure(filterParameters, sortDescending, pageIndex, itemCount, error) }
        })
    }

    /** Submits the stored offline transactions to the backend in batches. */
    fun submitTransactionsBatch(listener: SubmitTransactionsBatchListener) {
        // Throws NullPointerException at once when offlineStorage isn't set; results reach only
        // the given listener, not a listener list.
        TransactionBatchSubmitter(transactionProcessor, offlineStorage!!.transactionStorage(), listener).submitAll()
    }

    fun deleteStoredTransactions(callback: ResultCallback<*>) {
        // The unchecked cast relies on the caller passing a callback that takes Void results; a
        // callback of another type is not checked here.
        @Suppress("UNCHECKED_CAST")
        offlineStorage!!.transactionStorage().deleteAllTransactions(callback as ResultCallback<Void>)
    }

    fun deleteStoredConfigurations(callback: ResultCallback<*>) {
        // Deletes only stored configurations; stored transactions stay.
        @Suppress("UNCHECKED_CAST")
        offlineStorage!!.configurationStorage().deleteAllConfigurations(callback as ResultCallback<Void>)
    }
    // endregion

    private fun credentials() = MerchantCredentials(providerOptions.merchantIdentifier, providerOptions.merchantSecretKey, providerOptions.providerMode)

    /**
     * A BackendException with an error type keeps that type and the message of its wrapped
     * exception; any other exception, or one without a type, is wrapped whole.
     */
    private fun errorOf(e: Exception): MposError =
        if (e is BackendException && e.errorType != null) DefaultMposError(e.errorType, e.exception?.message) else DefaultMposError(e)

    // region accessory update
    /** The whitelist and processing options the backend last sent; the update check fills it. */
    val configuration = OnlineConfiguration()

    /** Drops the backend's configuration, so the next connect and update check fetch it again. */
    fun invalidateCache() {
        // Clears both parts the backend filled in: an empty whitelist rather than null, and no
        // options container.
        configuration.setWhitelistAccessories(emptySet())
        configuration.processingOptionsContainer = null
    }

    /** Settings made on this device rather than by the backend. */
    class ProviderLocalConfiguration {
        /** Whether an update check compares the reader with the whitelist; when off, a whitelisted reader is up to date. */
        @Volatile
        var isAccessoryUpdatedCheckEnabled = true
    }
    // endregion

    companion object {
        private const val TAG = "DefaultProvider"

        /**
         * Lives in the companion object, so one instance is shared by every provider in the
         * process.
         */
        private val providerLocalConfiguration = ProviderLocalConfiguration()

        /**
         * JvmStatic lets Java call DefaultProvider.getProviderLocalConfiguration() without going
         * through Companion.
         */
        @JvmStatic
        fun getProviderLocalConfiguration(): ProviderLocalConfiguration = providerLocalConfiguration
    }
}
