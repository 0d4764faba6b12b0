package io.mpos.shared.helper

import io.mpos.errors.MposError
import io.mpos.transactions.Transaction

/** Records how long the SDK's steps take. */
class Profiler {

    enum class Category {
        HTTP,
        TRANSACTION_INCREMENTAL_AUTHORIZATION,
        TRANSACTION_PROCESSING_ABORT,
        TRANSACTION_PROCESSING_DETECTING_CARD,
        TRANSACTION_PROCESSING_ERROR,
        TRANSACTION_PROCESSING_ON_DEVICE,
        TRANSACTION_PROCESSING_EXECUTE,
        TRANSACTION_PROCESSING_EXECUTE_RECOVERY,
        TRANSACTION_PROCESSING_FINALIZE,
        TRANSACTION_PROCESSING_FINALIZE_RECOVERY,
        TRANSACTION_PROCESSING_VOID,
        TRANSACTION_PROCESSING_VOID_RECOVERY,
        TRANSACTION_PROVIDER_SUBMIT_TRANSACTIONS_PROCESS,
        TRANSACTION_PROVIDER_TRANSACTION_PROCESS,
    }

    /** What started the measurements. */
    enum class TriggerSource { TRANSACTION_PROVIDER }

    /** Starts a new set of measurements for a process started by [source]. */
    @JvmOverloads
    fun resetFromTriggerSource(source: TriggerSource, mode: io.mpos.transactions.TransactionMode? = null) {
        synchronized(entries) { entries.clear() }
        Log.i("Profiler", "measuring $source ($mode)")
    }

    /** Ends the set: its marks are logged. */
    fun persistFromTriggerSource(source: TriggerSource) {
        Log.i("Profiler", "$source: " + getEntries().joinToString { "${it.category} ${it.mark} ${it.message}" })
    }

    /** One mark: a measurement of [category] began, ended, or ended with an error, at [timeMillis]. */
    data class Entry(val category: Category, val mark: String, val message: String, val timeMillis: Long)

    private val entries = mutableListOf<Entry>()

    /** The reader the measurements are about, once known. */
    var accessoryIdentifier: String? = null

    fun beginMeasurement(category: Category, message: String) = add(category, "begin", message)

    fun endMeasurement(category: Category, message: String) = add(category, "end", message)

    fun endMeasurementWithError(category: Category, message: String) = add(category, "error", message)

    /** The marks so far, oldest first. */
    fun getEntries(): List<Entry> = synchronized(entries) { entries.toList() }

    private fun add(category: Category, mark: String, message: String) {
        synchronized(entries) { entries.add(Entry(category, mark, message, System.currentTimeMillis())) }
    }

    fun createTransactionMessage(message: String, transaction: Transaction?): String =
        "$message (transaction ${transaction?.identifier})"

    fun createTransactionMessage(message: String, error: MposError?, transaction: Transaction?): String =
        "$message, error $error (transaction ${transaction?.identifier})"
}
