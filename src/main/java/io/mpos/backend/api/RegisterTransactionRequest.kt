package io.mpos.backend.api

import io.mpos.provider.ProviderMode

data class RegisterTransactionRequest(val transaction: RegisterTransaction)

data class RegisterTransaction(
    val amount: String,
    val autoCapture: Boolean,
    val currency: String,
    val details: Details,
    val timezone: String,
    val providerMode: ProviderMode,
    val reader: Reader,
    val subject: String,
    val type: String,
    val workflow: String,
) {
    data class Details(val customFields: Map<String, String>, val shopperConsent: Boolean)
}

/** The registered transaction session; defaults let JSON readers (and the stub) build it empty. */
data class RegisterTransactionResponseWrapper(val data: Data = Data()) {
    data class Data(val identifier: String = "")
}
