package io.mpos.shared.accessories.modules

import io.mpos.transactions.Currency
import java.math.BigDecimal

/**
 * What kind of screen a reader with a rich display draws for a prompt: plain text, or one of the
 * standard payment screens with their amount and texts.
 */
sealed class DisplayHtmlDataType {

    object GenericType : DisplayHtmlDataType()

    sealed class StandardType : DisplayHtmlDataType() {

        class RemoveCard(val currency: Currency?, val amount: BigDecimal?, val statusText: String?, val removeCardText: String?) : StandardType()

        class Processing(val currency: Currency?, val amount: BigDecimal?) : StandardType()

        sealed class ResultType(val currency: Currency?, val amount: BigDecimal?, val cardPresent: Boolean) : StandardType() {

            class Approved(currency: Currency?, amount: BigDecimal?, cardPresent: Boolean) : ResultType(currency, amount, cardPresent)

            class Declined(currency: Currency?, amount: BigDecimal?, cardPresent: Boolean) : ResultType(currency, amount, cardPresent)
        }
    }
}
