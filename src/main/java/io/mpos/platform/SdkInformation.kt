package io.mpos.platform

/** The SDK's version and build, as sent to the backend. */
data class SdkInformation(val version: String, val build: String) {
    companion object {
        @JvmField
        val CURRENT = SdkInformation("2.0.0", "1")
    }
}
