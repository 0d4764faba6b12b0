/*
 * Holds one transaction's id, amount, currency and subject as strings, compared by value.
 */
package io.mpos.core.common.obfuscated

data class CachedTransaction(
    val id: String,
    val amount: String,
    val currency: String,
    val subject: String
) {
    /**
     * Prints all four fields under the label Transaction2.
     */
    override fun toString(): String =
        "Transaction2(id=$id, amount=$amount, currency=$currency, subject=$subject)"
}
