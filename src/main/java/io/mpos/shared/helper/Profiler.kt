package io.mpos.shared.helper

/** Records how long the SDK's steps take. */
class Profiler {

    enum class Category { HTTP }

    /** One mark: a measurement of [category] began, ended, or ended with an error, at [timeMillis]. */
    data class Entry(val category: Category, val mark: String, val message: String, val timeMillis: Long)

    private val entries = mutableListOf<Entry>()

    fun beginMeasurement(category: Category, message: String) = add(category, "begin", message)

    fun endMeasurement(category: Category, message: String) = add(category, "end", message)

    fun endMeasurementWithError(category: Category, message: String) = add(category, "error", message)

    /** The marks so far, oldest first. */
    fun getEntries(): List<Entry> = synchronized(entries) { entries.toList() }

    private fun add(category: Category, mark: String, message: String) {
        synchronized(entries) { entries.add(Entry(category, mark, message, System.currentTimeMillis())) }
    }
}
