/*
 * Supplies the spoken accessibility texts: an introduction built from amount and currency, and one
 * text for each display message.
 */
package io.mpos.transactionprovider.accessibility

import io.mpos.core.common.obfuscated.DisplayMessage
import io.mpos.transactions.Currency
import java.math.BigDecimal

/** The texts spoken to visually impaired shoppers. */
interface AccessibilityLocalization {
    fun rnibIntro(transactionAmount: BigDecimal, transactionCurrency: Currency): String

    fun rnibText(key: DisplayMessage): String
}
