package io.mpos.shared.config

/** The SDK's waiting times, in milliseconds. */
class DelayConfig @JvmOverloads constructor(
    /** How long the reader stays connected after a transaction (its result shows that long). */
    val deviceDisconnectDelay: Long = 1000,
    /** How long the mock barcode scanner takes to scan. */
    val mockDelayLong: Long = 500,
    /** How long a barcode result stays on the reader before its idle screen. */
    val barcodeDeviceDelay: Long = 500,
)
