/*
 * Records that the card was found on the chip (ICC) interface; every other state field is copied
 * over unchanged.
 */
package io.mpos.core.common.obfuscated

import io.mpos.shared.accessories.modules.AbstractCardProcessingModule

internal object IccInterfaceUpdate : (CardProcessingState) -> CardProcessingState {

    override fun invoke(it: CardProcessingState) = it.withIccInterface()

    private fun CardProcessingState.withIccInterface() =
        copy(cardTypeDetected = AbstractCardProcessingModule.ActiveInterface.ICC)
}
