package io.mpos.core.common.obfuscated

data class CachedPaymentData(
    val transactionId: String,
    val paymentScheme: String,
    val verificationMethod: String,
    val source: CachedSource,
    val iccData: Map<String, Any>,
) {
    /**
     * Which read the cached data came from: contact ICC or NFC ICC.
     */
    enum class CachedSource {
        ICC,
        NFC_ICC,
    }
}
