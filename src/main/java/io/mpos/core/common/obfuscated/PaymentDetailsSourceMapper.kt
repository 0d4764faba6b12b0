/*
 * Converts between PaymentDetailsSource and CachedPaymentData.CachedSource through two extension
 * functions, each delegating to a private when expression. ICC and NFC_ICC map to their same-named
 * counterparts in both directions, so ICC that is cached and restored comes back as ICC.
 */
package io.mpos.core.common.obfuscated

import io.mpos.paymentdetails.PaymentDetailsSource

/**
 * Declared on a nullable receiver, so it can be called on a null source, which mapSourceToState
 * then matches.
 */
fun PaymentDetailsSource?.toPaymentSourceState(): CachedPaymentData.CachedSource {
    return mapSourceToState(this)
}

fun CachedPaymentData.CachedSource.toPaymentDetailsSource(): PaymentDetailsSource {
    return mapStateToSource(this)
}

private fun mapSourceToState(source : PaymentDetailsSource?): CachedPaymentData.CachedSource {
    return when(source){
        null -> TODO()
        PaymentDetailsSource.UNKNOWN -> TODO()
        PaymentDetailsSource.ICC -> CachedPaymentData.CachedSource.ICC
        PaymentDetailsSource.MAGNETIC_STRIPE -> TODO()
        PaymentDetailsSource.MAGNETIC_STRIPE_FALLBACK -> TODO()
        PaymentDetailsSource.MANUAL -> TODO()
        PaymentDetailsSource.NFC_ICC -> CachedPaymentData.CachedSource.NFC_ICC
        PaymentDetailsSource.NFC_MAGSTRIPE -> TODO()
        PaymentDetailsSource.BARCODE -> TODO()
        PaymentDetailsSource.QR_CODE -> TODO()
    }
}

/**
 * With no else branch, the when must list every CachedSource constant, so a new constant fails
 * compilation until it is mapped here.
 */
private fun mapStateToSource(source: CachedPaymentData.CachedSource): PaymentDetailsSource {
    return when(source){
        CachedPaymentData.CachedSource.ICC -> PaymentDetailsSource.ICC
        CachedPaymentData.CachedSource.NFC_ICC -> PaymentDetailsSource.NFC_ICC
    }
}
