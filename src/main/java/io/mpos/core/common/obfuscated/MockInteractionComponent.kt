/*
 * Answers the mock reader's interaction requests without a real screen or keypad. Number requests
 * are served here from the configuration, card data and confirmations go to a MockMotoComponent,
 * and display requests report success straight away. The component reports type INTERACTION, is
 * never busy, and abort does nothing.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.components.AccessoryComponentType
import io.mpos.accessories.components.interaction.AskForCardDataListener
import io.mpos.accessories.components.interaction.AskForConfirmationListener
import io.mpos.accessories.components.interaction.AskForNumberListener
import io.mpos.accessories.components.interaction.GenericInteractionComponentListener
import io.mpos.accessories.components.interaction.InteractionComponent
import io.mpos.accessories.components.interaction.parameters.AskForCardDataParameters
import io.mpos.accessories.components.interaction.parameters.AskForConfirmationInteractionParameters
import io.mpos.accessories.components.interaction.parameters.AskForNumberInteractionParameters
import io.mpos.mock.MockConfiguration
import io.mpos.mock.MockDelay

/**
 * The mock reader's screen and keypad: after the short delay the shopper types the number the
 * configuration holds (a gift card's EAN); card data is keyed and confirmations given as on the
 * mock MOTO keypad.
 */
class MockInteractionComponent(private val configuration: MockConfiguration, private val delay: MockDelay) : InteractionComponent {
    /**
     * Built from the same configuration and delay, so the ABORT and ERROR card behaviours apply to
     * card data entry here just as on the MOTO keypad.
     */
    private val keypad = MockMotoComponent(configuration, delay)
    override val type: AccessoryComponentType
        get() = AccessoryComponentType.INTERACTION
    override val isBusy: Boolean
        get() = false

    override fun abort() {
    }

    override fun askForNumber(parameters: AskForNumberInteractionParameters, listener: AskForNumberListener) {
        // The parameters are not read, so every prompt gets the same configured number. The
        // listener is called on the calling thread once the delay returns.
        delay.waitDelayShort()
        listener.success(configuration.enteredNumber)
    }

    override fun askForCardDataWithParameters(parameters: AskForCardDataParameters, listener: AskForCardDataListener) =
        keypad.askForCardDataWithParameters(parameters, listener)

    override fun askForConfirmation(parameters: AskForConfirmationInteractionParameters, listener: AskForConfirmationListener) =
        keypad.askForConfirmation(parameters, listener)

    /**
     * The lines are discarded and success is reported at once.
     */
    override fun displayText(lines: Array<String>, listener: GenericInteractionComponentListener) = listener.success()

    override fun displayIdleScreen(listener: GenericInteractionComponentListener) = listener.success()
}
