/*
 * Body for voiding a transaction. It is shaped like the finalize request but carries the ARQC
 * instead of the TC, plus a reason string. The response reuses the execute response's Data and
 * defaults to an empty transaction.
 */
package io.mpos.backend.api

data class VoidTransactionRequest(val transaction: VoidTransaction, val reason: String)

data class VoidTransaction(val unableToGoOnline: Boolean, val timezone: String, val paymentDetails: PaymentDetails) {
    data class PaymentDetails(val maskedAccount: String, val maskedTrack2: String, val iccData: IccData) {
        data class IccData(val arqc: String)
    }
}

/** The voided transaction; empty when built by the stub. */
data class VoidTransactionResponseWrapper(val data: ExecuteTransactionResponseWrapper.Data = ExecuteTransactionResponseWrapper.Data())
