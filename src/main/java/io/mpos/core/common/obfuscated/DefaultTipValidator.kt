package io.mpos.core.common.obfuscated

import io.mpos.transactionprovider.processparameters.steps.tipping.TippingParameters
import io.mpos.transactions.parameters.TransactionParameters

import java.math.BigDecimal
import java.math.RoundingMode

internal object DefaultTipValidator : TippingPredicate {

    /**
     * A null maximum means the tip has no upper bound.
     */
    private fun isWithinMaxTip(baseParameters: TippingParameters.BasicTippingParameters.Normal, tip: BigDecimal): Boolean =
            baseParameters.maxTipAmount == null || tip <= baseParameters.maxTipAmount

    override fun isTippingAllowed(
        tip: BigDecimal,
        parameters: TippingParameters,
        transactionParameters: TransactionParameters,
        getExponentFunction: () -> Int
    ): Boolean {
        val amount = transactionParameters.amount
        val isValidTipAmount = when (parameters) {
            is TippingParameters.BasicTippingParameters.Normal -> isWithinMaxTip(parameters, tip)
            // the tip is the new total amount, so only the part above the original amount counts against the maximum
            is TippingParameters.BasicTippingParameters.Total -> tip >= amount &&
                    (parameters.maxTipAmount == null || tip - amount <= parameters.maxTipAmount)
            is TippingParameters.Percentage -> {
                // Both bounds keep the scale of amount times percentage, e.g. 20.00 × 15 / 100 =
                // 3.00, rounding ties to even.
                val minAmount = amount.multiply(parameters.minPercentage).divide(100.toBigDecimal(), RoundingMode.HALF_EVEN)
                val maxAmount = amount.multiply(parameters.maxPercentage).divide(100.toBigDecimal(), RoundingMode.HALF_EVEN)
                tip >= minAmount && tip <= maxAmount
            }
            is TippingParameters.PercentageChoice -> isWithinMaxTip(parameters.customTippingParameters, tip)
            is TippingParameters.Fixed -> true
        }

        // Applies to every variant, Fixed included: negative tips fail, and the tip may not have
        // more decimals than the currency exponent, e.g. 1.005 fails with exponent 2.
        return isValidTipAmount && tip >= BigDecimal.ZERO && tip.scale() <= getExponentFunction()
    }
}
