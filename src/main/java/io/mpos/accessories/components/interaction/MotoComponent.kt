/*
 * Offers the same card data, confirmation and number requests as the screen interaction component,
 * with the same parameter and listener types. It adds askForOrderType, which lets the merchant
 * pick mail or telephone order.
 */
package io.mpos.accessories.components.interaction

import io.mpos.accessories.components.AccessoryComponent
import io.mpos.accessories.components.interaction.moto.AskForOrderTypeListener
import io.mpos.accessories.components.interaction.parameters.AskForCardDataParameters
import io.mpos.accessories.components.interaction.parameters.AskForConfirmationInteractionParameters
import io.mpos.accessories.components.interaction.parameters.AskForNumberInteractionParameters

/**
 * Mail and telephone orders: the merchant types the card data on the reader.
 */
interface MotoComponent : AccessoryComponent {
    /**
     * The parameters carry the order type and the MotoStrategy that decide whether the CVV is
     * asked for.
     */
    fun askForCardDataWithParameters(parameters: AskForCardDataParameters, listener: AskForCardDataListener)

    fun askForConfirmation(parameters: AskForConfirmationInteractionParameters, listener: AskForConfirmationListener)

    fun askForNumber(parameters: AskForNumberInteractionParameters, listener: AskForNumberListener)

    /**
     * The choice arrives through the listener as a MotoType.
     */
    fun askForOrderType(listener: AskForOrderTypeListener)
}
