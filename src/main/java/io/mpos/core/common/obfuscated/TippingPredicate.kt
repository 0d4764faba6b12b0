package io.mpos.core.common.obfuscated

import io.mpos.transactionprovider.processparameters.steps.tipping.TippingParameters
import io.mpos.transactions.parameters.TransactionParameters
import java.math.BigDecimal

interface TippingPredicate {

    /**
     * The currency exponent is passed as a function, so implementations can read it lazily or not
     * at all.
     */
    fun isTippingAllowed(amount: BigDecimal, tippingParameters: TippingParameters, transactionParameters: TransactionParameters, getExponentFunction: () -> Int): Boolean

}
