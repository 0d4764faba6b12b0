/*
 * Implements the transaction provider on top of a PaymentFeature. Starting a transaction with
 * accessory and process parameters sends a start command to the feature and returns a
 * TransactionProcess whose listener is fed from the feature's stream of states. A coroutine on the
 * shared boundaryScope reads each state and keeps only those carrying the very
 * TransactionParameters object of that call. It then looks the transaction up in the memory cache
 * by the state's transactionId and maps the transaction and the state into what the listener
 * receives. The local latestTransaction is shared: that coroutine writes it, and the process's
 * getTransaction reads it as a fallback.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.Accessory
import io.mpos.accessories.components.barcode.StartScanParameters
import io.mpos.accessories.parameters.AccessoryParameters
import io.mpos.cache.MemoryCache
import io.mpos.core.common.obfuscated.CardProcessingState.TransactionStatus2
import io.mpos.logger.logError
import io.mpos.paymentdetails.ApplicationInformation
import io.mpos.platform.LocalizationToolbox
import io.mpos.provider.ProviderMode
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.transactionprovider.AccessibilityModule
import io.mpos.transactionprovider.AccessoryModule
import io.mpos.transactionprovider.BarcodeScanProcess
import io.mpos.transactionprovider.BarcodeScanProcessListener
import io.mpos.transactionprovider.BasicTransactionProcessListener
import io.mpos.transactionprovider.BasicTransactionProcessWithRegistrationListener
import io.mpos.transactionprovider.CardProcess
import io.mpos.transactionprovider.PrintingProcess
import io.mpos.transactionprovider.PrintingProcessListener
import io.mpos.transactionprovider.ReadCardProcessListener
import io.mpos.transactionprovider.TransactionModule
import io.mpos.transactionprovider.TransactionProcess
import io.mpos.transactionprovider.TransactionProcessDetails
import io.mpos.transactionprovider.TransactionProcessListener
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener
import io.mpos.transactionprovider.TransactionProvider
import io.mpos.transactionprovider.configuration.SynchronizeConfigurationProcessListener
import io.mpos.transactionprovider.offline.OfflineModule
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters
import io.mpos.transactions.Transaction
import io.mpos.transactions.account.AccountParameters
import io.mpos.transactions.parameters.TransactionParameters
import io.mpos.utils.exhaustive

import java.util.Locale

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The four-parameter startTransaction takes providerMode and merchantId from here rather than from
 * any credentials passed later. It sends its command through feature, reads transactions from
 * transactionMemCache by transactionId, and runs its listener delivery on boundaryScope, which
 * every such call shares.
 */
class SdkTransactionProvider(private val providerMode: ProviderMode
                             , private val merchantId: String
                             , private val feature: PaymentFeature
                             , private val transactionMemCache: MemoryCache<String, CachedTransaction>
                             , private val boundaryScope: CoroutineScope
                             , ) : TransactionProvider {
    override val accessibilityModule: AccessibilityModule
        get() = TODO("Not yet implemented")
    override val accessoryModule: AccessoryModule
        get() = TODO("Not yet implemented")

    override val localizationToolbox: LocalizationToolbox
        get() = TODO("Not yet implemented")
    override val merchantIdentifier: String
        get() = TODO("Not yet implemented")
    override val offlineModule: OfflineModule
        get() = TODO("Not yet implemented")
    override val transactionModule: TransactionModule
        get() = TODO("Not yet implemented")

    override fun amendTransaction(
        transactionParameters: TransactionParameters?,
        listener: BasicTransactionProcessListener?,
    ): TransactionProcess {
        TODO("Not yet implemented")
    }

    override fun printCustomerReceiptForTransaction(
        transactionIdentifier: String?,
        accessoryParameters: AccessoryParameters?,
        listener: PrintingProcessListener?,
    ): PrintingProcess {
        TODO("Not yet implemented")
    }

    override fun printMerchantReceiptForTransaction(
        transactionIdentifier: String?,
        accessoryParameters: AccessoryParameters?,
        listener: PrintingProcessListener?,
    ): PrintingProcess {
        TODO("Not yet implemented")
    }

    override fun readCard(accessoryParameters: AccessoryParameters?, listener: ReadCardProcessListener?): CardProcess {
        TODO("Not yet implemented")
    }

    override fun setLocale(locale: Locale?) {
        TODO("Not yet implemented")
    }

    override fun setMaxReceiptLineLength(maxReceiptLineLength: Int) {
    }

    override fun setMerchantCredentials(
        providerMode: ProviderMode?,
        merchantIdentifier: String?,
        merchantSecret: String?,
    ) {
        TODO("Not yet implemented")
    }

    override fun setMerchantCredentials(
        merchantIdentifier: String?,
        merchantSecret: String?,
    ) {
        TODO("Not yet implemented")
    }

    override fun startBarcodeScan(
        accessoryParameters: AccessoryParameters?,
        startScanParameters: StartScanParameters?,
        listener: BarcodeScanProcessListener?,
    ): BarcodeScanProcess {
        TODO("Not yet implemented")
    }

    override fun startTransaction(
        transactionParameters: TransactionParameters,
        accessoryParameters: AccessoryParameters,
        listener: TransactionProcessWithRegistrationListener,
    ): TransactionProcess {
        TODO("Not yet implemented")
    }

    override fun startTransaction(
        transactionParameters: TransactionParameters,
        accessoryParameters: AccessoryParameters,
        transactionProcessParameters: TransactionProcessParameters,
        listener: TransactionProcessWithRegistrationListener,
    ): TransactionProcess {
        // The start command carries the constructor's providerMode and merchantId together with
        // the caller's parameters; the states it produces are recognised below only by the
        // identity of transactionParameters.
        feature.send(TransactionCommand.Start.StartTransaction(providerMode, merchantId, transactionParameters, accessoryParameters))

        // Written by the delivery coroutine for each matching state whose transaction is in the
        // cache. It is read by getTransaction and by the COMPLETED case when the current lookup
        // finds nothing, and it stays null until such a state arrives.
        var latestTransaction: DefaultTransaction? = null
        // One process object per call: the caller gets it back and every listener callback
        // receives it, so listeners can compare it with the one they hold.
        val process = object: TransactionProcess {
            override fun canBeAborted(): Boolean {
                TODO("Not yet implemented")
            }

            override fun continueCreditDebitSelectionWithCredit() {
                TODO("Not yet implemented")
            }

            override fun continueCreditDebitSelectionWithDebit() {
                TODO("Not yet implemented")
            }

            override fun continueDccSelectionWithConvertedAmount() {
                TODO("Not yet implemented")
            }

            override fun continueDccSelectionWithOriginalAmount() {
                TODO("Not yet implemented")
            }

            override fun continueWithCustomerIdentityVerified(verified: Boolean) {
                TODO("Not yet implemented")
            }

            override fun continueWithCustomerSignature(signature: ByteArray?, verified: Boolean) {
                TODO("Not yet implemented")
            }

            override fun continueWithCustomerSignatureOnReceipt() {
                TODO("Not yet implemented")
            }

            override fun continueWithSelectedApplication(application: ApplicationInformation?) {
                TODO("Not yet implemented")
            }


            override fun getAccessory(): Accessory {
                TODO("Not yet implemented")
            }

            override fun getDetails(): TransactionProcessDetails {
                TODO("Not yet implemented")
            }

            // runBlocking holds the calling thread until the current state has been read. The
            // result is null when the cache has no request for the current transactionId. When the
            // current state belongs to another transaction, the last one seen for this process is returned.
            override fun getTransaction(): Transaction? = runBlocking {
                val state = feature.getState()
                // Identity, not equality, decides ownership: a second call with an equal but
                // separate TransactionParameters object does not count as this process's state.
                if (state.transactionParameters !== transactionParameters) return@runBlocking latestTransaction
                // The transaction is mapped from the cache on each call, so it reflects the
                // current cached entry rather than the last one the delivery coroutine saw.
                return@runBlocking transactionMemCache.getSafe(state.transactionId)?.let {
                    TransactionMapper.toDefaultTransaction(it)
                }
            }

            override fun removeTransactionProcessListener() {
                TODO("Not yet implemented")
            }

            override fun requestAbort(): Boolean {
                TODO("Not yet implemented")
            }

            override fun setTransactionProcessListener(listener: TransactionProcessListener?) {
                TODO("Not yet implemented")
            }

        }

        // Listener callbacks come from this coroutine on boundaryScope, not from the
        // startTransaction call. It stops when COMPLETED is handled or when the loop over
        // feature.states() ends with a failure.
        boundaryScope.launch {
            // True only while a listener callback runs, so the catch block can tell a listener's
            // exception from one raised by the state stream or by the mapping before it.
            var delivering = false
            try {
                // Each iteration handles one state; the loop stops when the stream ends, when it
                // throws, or at COMPLETED.
                for (state in feature.states()) {
                    // The feature's states of an earlier transaction (e.g. its final one) are not this process's.
                    if (state.transactionParameters !== transactionParameters) continue
                    // Looked up once per state and may be null, so a state without a cache entry
                    // reaches the listener with a null transaction, except at COMPLETED.
                    val cachedTransaction = transactionMemCache.getSafe(state.transactionId)
                    // Only a found entry updates latestTransaction. For example, a REGISTERING
                    // state with an entry followed by an EXECUTING state without one leaves the
                    // REGISTERING transaction in place.
                    cachedTransaction?.let { latestTransaction = TransactionMapper.toDefaultTransaction(it) }
                    // Mapping happens before delivering is set, so an exception here is treated as
                    // a stream failure and completes the process with failed details.
                    val details = TransactionMapper.toProcessDetails(state)

                    delivering = true
                    when (state.transactionStatus) {
                        // No callback is made for this status, but latestTransaction may still
                        // have been updated above.
                        TransactionStatus2.NOT_REGISTERED -> {
                            //do nothing
                        }

                        TransactionStatus2.REGISTERING,
                        TransactionStatus2.EXECUTING,
                        TransactionStatus2.EXECUTED,
                        TransactionStatus2.FINALIZING,
                        TransactionStatus2.FINALIZED,
                        TransactionStatus2.VOIDING -> {
                            listener.onStatusChanged(
                                process,
                                cachedTransaction?.let { TransactionMapper.toDefaultTransaction(it) },
                                details
                            )
                        }

                        // Listeners get the status change first and then onRegistered, both with
                        // the same cached transaction, the second without details.
                        TransactionStatus2.REGISTERED -> {
                            //TODO: What processdetails?
                            listener.onStatusChanged(
                                process,
                                cachedTransaction?.let { TransactionMapper.toDefaultTransaction(it) },
                                details
                            )
                            listener.onRegistered(
                                process,
                                cachedTransaction?.let { TransactionMapper.toDefaultTransaction(it) }
                            )
                        }

                        // Falls back to latestTransaction when the cache has no entry for this
                        // state's transactionId, then ends the coroutine, so no later state
                        // reaches the listener.
                        TransactionStatus2.COMPLETED -> {
                            listener.onCompleted(
                                process,
                                cachedTransaction?.let { TransactionMapper.toDefaultTransaction(it) } ?: latestTransaction,
                                details
                            )
                            return@launch
                        }

                        // VOIDED reports onCompleted too, but without the latestTransaction
                        // fallback and without returning, so the loop goes on reading states.
                        TransactionStatus2.VOIDED -> {
                            listener.onCompleted(
                                process,
                                cachedTransaction?.let { TransactionMapper.toDefaultTransaction(it) },
                                details
                            )
                        }
                    }.exhaustive
                    // Reset after each delivered state so that a failure of the stream while
                    // waiting for the next state is not taken for a listener error.
                    delivering = false
                }
            } catch (failure: Exception) {
                // Cancellation of boundaryScope or of this job is passed on, so the coroutine ends
                // as cancelled and no completion is reported.
                if (failure is CancellationException) throw failure
                // A listener's own error is logged, not rethrown: rethrowing would cancel the shared
                // scope that every later transaction of this provider runs on.
                if (delivering) return@launch logError("A listener callback failed", "SdkTransactionProvider", failure)
                // The states end with the failure of a request (e.g. the backend refused the
                // registration): the process completes with its error.
                listener.onCompleted(process, process.transaction, TransactionMapper.toFailedDetails(failure))
            }
        }

        // Returned before any state is delivered: callbacks arrive later on boundaryScope, and a
        // caller's getTransaction yields null until a matching state with a cached transaction
        // exists.
        return process
    }

    override fun startTransaction(
        transactionParameters: TransactionParameters?,
        accountParameters: AccountParameters?,
        listener: BasicTransactionProcessWithRegistrationListener?,
    ): TransactionProcess {
        TODO("Not yet implemented")
    }

    override fun startTransaction(
        sessionIdentifier: String?,
        accessoryParameters: AccessoryParameters?,
        listener: TransactionProcessListener?,
    ): TransactionProcess {
        TODO("Not yet implemented")
    }

    override fun startTransaction(
        sessionIdentifier: String?,
        accessoryParameters: AccessoryParameters?,
        transactionProcessParameters: TransactionProcessParameters?,
        listener: TransactionProcessListener?,
    ): TransactionProcess {
        TODO("Not yet implemented")
    }

    override fun startTransaction(
        sessionIdentifier: String?,
        accountParameters: AccountParameters?,
        listener: BasicTransactionProcessWithRegistrationListener?,
    ): TransactionProcess {
        TODO("Not yet implemented")
    }

    override fun synchronizeConfiguration(listener: SynchronizeConfigurationProcessListener?) {
        TODO("Not yet implemented")
    }

}
