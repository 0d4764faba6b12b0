/*
 * Declares the entry point for one merchant. Read-only properties hand out the accessibility,
 * accessory, offline and transaction modules and a localization helper. Most operations take their
 * inputs plus a listener and return a process handle (TransactionProcess, PrintingProcess,
 * CardProcess or BarcodeScanProcess) that the caller keeps while results reach the listener. A
 * transaction starts either from TransactionParameters with accessory or account parameters, or
 * from a session identifier. An optional TransactionProcessParameters adds steps that run before
 * the payment. Credentials, locale, receipt line length and configuration sync each have their own
 * call, none of which returns a handle.
 */
package io.mpos.transactionprovider

import io.mpos.accessories.components.barcode.StartScanParameters
import io.mpos.accessories.parameters.AccessoryParameters
import io.mpos.platform.LocalizationToolbox
import io.mpos.provider.ProviderMode
import io.mpos.transactionprovider.configuration.SynchronizeConfigurationProcessListener
import io.mpos.transactionprovider.offline.OfflineModule
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters
import io.mpos.transactions.account.AccountParameters
import io.mpos.transactions.parameters.TransactionParameters
import java.util.Locale

/** The SDK's entry for one merchant: transactions, receipts, card reads, scans and its modules. */
interface TransactionProvider {
    val accessibilityModule: AccessibilityModule
    val accessoryModule: AccessoryModule
    val localizationToolbox: LocalizationToolbox
    val merchantIdentifier: String
    val offlineModule: OfflineModule
    val transactionModule: TransactionModule

    /**
     * Takes no accessory or account parameters, unlike every startTransaction overload.
     */
    fun amendTransaction(transactionParameters: TransactionParameters?, listener: BasicTransactionProcessListener?): TransactionProcess

    /**
     * The customer receipt and the merchant receipt come from separate calls that take the same
     * transaction identifier and accessory parameters.
     */
    fun printCustomerReceiptForTransaction(transactionIdentifier: String?, accessoryParameters: AccessoryParameters?, listener: PrintingProcessListener?): PrintingProcess

    fun printMerchantReceiptForTransaction(transactionIdentifier: String?, accessoryParameters: AccessoryParameters?, listener: PrintingProcessListener?): PrintingProcess

    fun readCard(accessoryParameters: AccessoryParameters?, listener: ReadCardProcessListener?): CardProcess

    fun setLocale(locale: Locale?)

    fun setMaxReceiptLineLength(maxReceiptLineLength: Int)

    /**
     * The ProviderMode is passed explicitly here; the two-argument overload below has no mode
     * parameter.
     */
    fun setMerchantCredentials(providerMode: ProviderMode?, merchantIdentifier: String?, merchantSecret: String?)

    fun setMerchantCredentials(merchantIdentifier: String?, merchantSecret: String?)

    fun startBarcodeScan(accessoryParameters: AccessoryParameters?, startScanParameters: StartScanParameters?, listener: BarcodeScanProcessListener?): BarcodeScanProcess

    /**
     * Unlike the nullable overloads, all three parameters have non-null types, so Kotlin callers
     * cannot pass null. It lacks the TransactionProcessParameters of the four-argument form.
     */
    fun startTransaction(transactionParameters: TransactionParameters, accessoryParameters: AccessoryParameters, listener: TransactionProcessWithRegistrationListener): TransactionProcess

    /** Connects the accessory, registers, executes and finalizes the transaction, disconnects. */
    fun startTransaction(
        transactionParameters: TransactionParameters,
        accessoryParameters: AccessoryParameters,
        transactionProcessParameters: TransactionProcessParameters,
        listener: TransactionProcessWithRegistrationListener,
    ): TransactionProcess

    /**
     * Starts from an account rather than an accessory. The payment source comes from
     * AccountParameters, which its Builder fills with scheme, source and shopper identifier.
     */
    fun startTransaction(transactionParameters: TransactionParameters?, accountParameters: AccountParameters?, listener: BasicTransactionProcessWithRegistrationListener?): TransactionProcess

    /** Runs a transaction registered before (e.g. by the merchant's server) by its session identifier. */
    fun startTransaction(sessionIdentifier: String?, accessoryParameters: AccessoryParameters?, listener: TransactionProcessListener?): TransactionProcess

    /**
     * Session-based start that also accepts process steps, e.g. a TippingProcessStepParameters
     * added through TransactionProcessParameters.Builder.
     */
    fun startTransaction(
        sessionIdentifier: String?,
        accessoryParameters: AccessoryParameters?,
        transactionProcessParameters: TransactionProcessParameters?,
        listener: TransactionProcessListener?,
    ): TransactionProcess

    /**
     * Session-based start paid from an account instead of through an accessory.
     */
    fun startTransaction(sessionIdentifier: String?, accountParameters: AccountParameters?, listener: BasicTransactionProcessWithRegistrationListener?): TransactionProcess

    /**
     * Unlike the methods that start a process, it returns no handle for the caller to keep.
     */
    fun synchronizeConfiguration(listener: SynchronizeConfigurationProcessListener?)
}
