package io.mpos.shared.config

/** The SDK's waiting times, in milliseconds. */
class DelayConfig @JvmOverloads constructor(
    /** How long the reader stays connected after a transaction (its result shows that long). */
    val deviceDisconnectDelay: Long = 1000,
    /** How long the mock accessory takes for a slow answer (e.g. a scan). */
    val mockDelayLong: Long = 200,
    /** How long a barcode result stays on the reader before its idle screen. */
    val barcodeDeviceDelay: Long = 500,
    /** How long a gift-card transaction waits before its swipe prompt. */
    val giftCardTransactionDelay: Long = 0,
)
