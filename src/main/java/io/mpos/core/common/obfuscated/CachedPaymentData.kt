/*
 * Holds one cached payment: identifiers, scheme, verification method, card source and a raw data
 * map; the applicationId default is read from that map's applicationIdentifier entry.
 */
package io.mpos.core.common.obfuscated

data class CachedPaymentData(
    val transactionId: String,
    val paymentScheme: String,
    val verificationMethod: String,
    val source: CachedSource,
    val data: Map<String, Any>,
    // Read by the execute request; copy(data = ...) keeps them.
    val entryMode: CachedSource = source,
    val terminalId: String = "",
    val applicationId: String = data["applicationIdentifier"]?.toString() ?: "",
) {
    enum class CachedSource {
        ICC,
        NFC_ICC,
    }
}
