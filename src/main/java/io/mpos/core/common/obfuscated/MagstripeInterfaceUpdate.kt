/*
 * Records that the card was found on the magstripe interface; every other state field is copied
 * over unchanged.
 */
package io.mpos.core.common.obfuscated

import io.mpos.shared.accessories.modules.AbstractCardProcessingModule

internal object MagstripeInterfaceUpdate : (CardProcessingState) -> CardProcessingState {

    override fun invoke(it: CardProcessingState) = it.withMagstripeInterface()

    private fun CardProcessingState.withMagstripeInterface() =
        copy(cardTypeDetected = AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE)
}
