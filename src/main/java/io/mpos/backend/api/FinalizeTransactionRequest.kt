/*
 * Body for finalizing a transaction: the offline flag, the timezone, and card data whose chip part
 * carries only the TC.
 */
package io.mpos.backend.api

data class FinalizeTransactionRequest(val transaction: FinalizeTransaction)

data class FinalizeTransaction(val unableToGoOnline: Boolean, val timezone: String, val paymentDetails: PaymentDetails) {
    data class PaymentDetails(val maskedAccount: String, val maskedTrack2: String, val iccData: IccData) {
        data class IccData(val tc: String)
    }
}
