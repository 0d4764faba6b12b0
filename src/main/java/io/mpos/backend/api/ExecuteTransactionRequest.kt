/*
 * Request and response shapes for executing a transaction. The request carries the card-present
 * data read from the reader, plus the timezone and workflow name. The response wrapper returns the
 * transaction as the backend holds it. Every response field defaults to an empty string or an
 * empty nested object, so a wrapper can be built with no arguments.
 */
package io.mpos.backend.api

data class ExecuteTransactionRequest(val cardPresent: CardPresent, val timezone: String, val workflow: String) {
    data class CardPresent(
        val iccData: IccData,
        val maskedAccount: String,
        val maskedTrack2: String,
        val entryMode: String,
        val terminalId: String,
        val reader: Reader,
        val sred: Sred,
        val applicationId: String,
    ) {
        /**
         * Has no defaults, unlike the response's IccData, so aac, arqc and tc must all be
         * supplied.
         */
        data class IccData(val aac: String, val arqc: String, val tc: String)

        data class Sred(val data: String, val ksn: String)
    }
}

/** The transaction as the backend holds it after execute, finalize or void. */
data class ExecuteTransactionResponseWrapper(val data: Data = Data()) {
    data class Data(val transaction: Transaction = Transaction())
}

data class Transaction(
    val identifier: String = "",
    val status: String = "",
    val amount: String = "",
    val currency: String = "",
    val paymentDetails: PaymentDetails = PaymentDetails(),
) {
    data class PaymentDetails(
        val scheme: String = "",
        val source: String = "",
        val maskedAccount: String = "",
        val cardholderName: String = "",
        val maskedTrack2: String = "",
        val additionalCustomerVerification: String = "",
        val iccData: IccData = IccData(),
    )

    data class IccData(val arqc: String = "", val arpc: String = "", val aac: String = "", val tc: String = "")
}
