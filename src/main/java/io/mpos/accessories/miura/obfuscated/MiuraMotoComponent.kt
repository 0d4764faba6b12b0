/*
 * Provides the MOTO accessory component by passing abort, busy state, card data, confirmation and
 * number requests to the supplied interaction component, so both share one busy flag and one
 * running interaction. The order type is never asked on the device; the listener is answered at
 * once.
 */
package io.mpos.accessories.miura.obfuscated

import io.mpos.accessories.components.AccessoryComponentType
import io.mpos.accessories.components.interaction.AskForCardDataListener
import io.mpos.accessories.components.interaction.AskForConfirmationListener
import io.mpos.accessories.components.interaction.AskForNumberListener
import io.mpos.accessories.components.interaction.MotoComponent
import io.mpos.accessories.components.interaction.moto.AskForOrderTypeListener
import io.mpos.accessories.components.interaction.parameters.AskForCardDataParameters
import io.mpos.accessories.components.interaction.parameters.AskForConfirmationInteractionParameters
import io.mpos.accessories.components.interaction.parameters.AskForNumberInteractionParameters

class MiuraMotoComponent(private val interactionComponent: MiuraInteractionComponent): MotoComponent {
    override val type: AccessoryComponentType
        get() = AccessoryComponentType.MOTO

    /**
     * Busy whenever the wrapped interaction component is busy, because every prompt shown here
     * runs through it.
     */
    override val isBusy: Boolean
        get() = this.interactionComponent.isBusy

    override fun abort() {
        this.interactionComponent.abort()
    }

    override fun askForCardDataWithParameters(parameters: AskForCardDataParameters, listener: AskForCardDataListener) {
        this.interactionComponent.askForCardDataWithParameters(parameters, listener)
    }

    override fun askForConfirmation(parameters: AskForConfirmationInteractionParameters, listener: AskForConfirmationListener) {
        this.interactionComponent.askForConfirmation(parameters, listener)
    }

    override fun askForNumber(parameters: AskForNumberInteractionParameters, listener: AskForNumberListener) {
        this.interactionComponent.askForNumber(parameters, listener)
    }

    /**
     * Completes immediately with a null order type, without any device interaction and without
     * touching the busy state.
     */
    override fun askForOrderType(listener: AskForOrderTypeListener) {
        listener.success(null)
    }

}
