/*
 * Each screen and keypad operation takes its parameters together with a listener. It reports the
 * outcome by calling that listener rather than returning a value, so results arrive through
 * callbacks.
 */
package io.mpos.accessories.components.interaction

import io.mpos.accessories.components.AccessoryComponent
import io.mpos.accessories.components.interaction.parameters.AskForCardDataParameters
import io.mpos.accessories.components.interaction.parameters.AskForConfirmationInteractionParameters
import io.mpos.accessories.components.interaction.parameters.AskForNumberInteractionParameters

/**
 * The reader's screen and keypad.
 */
interface InteractionComponent : AccessoryComponent {
    /**
     * The fields asked for, and their order, come from the parameters' prompts; the result arrives
     * as CardData or as an AbortReason.
     */
    fun askForCardDataWithParameters(parameters: AskForCardDataParameters, listener: AskForCardDataListener)

    fun askForConfirmation(parameters: AskForConfirmationInteractionParameters, listener: AskForConfirmationListener)

    fun askForNumber(parameters: AskForNumberInteractionParameters, listener: AskForNumberListener)

    /**
     * Each array element is one line of text; success only means the text was shown, and no data
     * comes back.
     */
    fun displayText(lines: Array<String>, listener: GenericInteractionComponentListener)

    fun displayIdleScreen(listener: GenericInteractionComponentListener)
}
