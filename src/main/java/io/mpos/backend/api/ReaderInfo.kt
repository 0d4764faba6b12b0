package io.mpos.backend.api

/** The card reader a transaction is registered on, as the Reader-Agent header describes it. */
data class ReaderInfo(
    val model: String,
    val softwareVersion: String,
    val firmwareVersion: String,
    val serialNumber: String,
)

/** The reader named in a request body. */
data class Reader(val id: String = "", val type: String = "")
