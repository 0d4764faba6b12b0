/*
 * Holds the receipt locale and an optional maximum line length. A length of zero or less is
 * rejected at construction, and null is accepted.
 */
package io.mpos.core.common.obfuscated

import java.util.Locale

data class ReceiptParameters(var locale: Locale, var maxReceiptLineLength: Int?) {
    init {
        if (this.maxReceiptLineLength != null && this.maxReceiptLineLength!! <= 0) {
            throw IllegalArgumentException("Receipt line length has to be a positive number")
        }
    }
}
