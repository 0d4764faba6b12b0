package io.mpos.transactionprovider.processparameters.steps.tipping

import java.math.BigDecimal

/**
 * How the shopper is asked for a tip before the payment.
 */
sealed class TippingParameters {

    /** The shopper types an amount on the reader. */
    sealed class BasicTippingParameters : TippingParameters() {
        abstract val isShowAddTipConfirmationScreen: Boolean
        abstract val isShowTotalAmountConfirmationScreen: Boolean
        abstract val integerDigits: Int?
        abstract val fractionDigits: Int?
        abstract val suggestedAmount: BigDecimal?
        abstract val maxTipAmount: BigDecimal?

        /** The shopper types the tip. */
        data class Normal(
            override val isShowAddTipConfirmationScreen: Boolean,
            override val isShowTotalAmountConfirmationScreen: Boolean,
            override val integerDigits: Int? = null,
            override val fractionDigits: Int? = null,
            override val suggestedAmount: BigDecimal? = null,
            override val maxTipAmount: BigDecimal? = null,
        ) : BasicTippingParameters()

        /** The shopper types the total; the tip is what exceeds the transaction amount. */
        data class Total(
            override val isShowAddTipConfirmationScreen: Boolean,
            override val isShowTotalAmountConfirmationScreen: Boolean,
            val isZeroAmountDefaultsToTransactionAmount: Boolean,
            override val integerDigits: Int? = null,
            override val fractionDigits: Int? = null,
            override val suggestedAmount: BigDecimal? = null,
            override val maxTipAmount: BigDecimal? = null,
        ) : BasicTippingParameters()
    }

    data class Percentage(val minPercentage: BigDecimal, val maxPercentage: BigDecimal) : TippingParameters()

    data class PercentageChoice(val customTippingParameters: BasicTippingParameters.Normal) : TippingParameters()

    /** A fixed share of the amount, e.g. 10 for 10 %; nothing is asked. */
    data class Fixed(val fixedPercentage: BigDecimal) : TippingParameters()
}
