/*
 * Tip prompt outcome: an accepted amount, or a cancel with no data.
 */
package io.mpos.accessories.components.interaction.tipping

import java.math.BigDecimal

sealed class TipResult {
    data class Accept(val amount: BigDecimal) : TipResult()
    object Cancel : TipResult()
}
