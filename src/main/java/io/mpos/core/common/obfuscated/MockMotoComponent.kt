package io.mpos.core.common.obfuscated

import io.mpos.accessories.components.AccessoryComponentType
import io.mpos.accessories.components.interaction.AbortReason
import io.mpos.accessories.components.interaction.AskForCardDataListener
import io.mpos.accessories.components.interaction.AskForConfirmationListener
import io.mpos.accessories.components.interaction.AskForNumberListener
import io.mpos.accessories.components.interaction.CardDataPrompt
import io.mpos.accessories.components.interaction.ConfirmationKey
import io.mpos.accessories.components.interaction.DefaultCardData
import io.mpos.accessories.components.interaction.MotoComponent
import io.mpos.accessories.components.interaction.moto.AskForOrderTypeListener
import io.mpos.accessories.components.interaction.moto.MotoInputBehaviour
import io.mpos.accessories.components.interaction.parameters.AskForCardDataParameters
import io.mpos.accessories.components.interaction.parameters.AskForConfirmationInteractionParameters
import io.mpos.accessories.components.interaction.parameters.AskForNumberInteractionParameters
import io.mpos.errors.ErrorType
import io.mpos.mock.MockConfiguration
import io.mpos.mock.MockDelay
import io.mpos.shared.errors.DefaultMposError

/**
 * The mock reader's MOTO keypad: after the short delay the merchant "types" what the
 * configuration holds (order type, card data, address entries). The card behaviour ABORT makes the
 * merchant cancel the card data entry, ERROR makes the entry fail. The mock reader encrypts
 * nothing: the card data goes out hex-coded in place of the encrypted data.
 */
class MockMotoComponent(private val configuration: MockConfiguration, private val delay: MockDelay) : MotoComponent {
    override val type: AccessoryComponentType
        get() = AccessoryComponentType.MOTO
    override val isBusy: Boolean
        get() = false

    override fun abort() {
    }

    override fun askForOrderType(listener: AskForOrderTypeListener) {
        delay.waitDelayShort()
        listener.success(configuration.motoType)
    }

    /** The security code is typed only where the card data asks for it and the strategy does not disable it. */
    override fun askForCardDataWithParameters(parameters: AskForCardDataParameters, listener: AskForCardDataListener) {
        delay.waitDelayShort()
        when (configuration.paymentAccessoryBehavior) {
            MockConfiguration.PaymentAccessoryBehavior.ABORT -> listener.aborted(AbortReason.USER_ABORTED)
            MockConfiguration.PaymentAccessoryBehavior.ERROR -> listener.failure(DefaultMposError(ErrorType.ACCESSORY_ERROR, "card data entry failed"))
            else -> {
                val pan = configuration.motoCardNumber
                val cvvTyped = parameters.prompts.contains(CardDataPrompt.CVV) &&
                        parameters.motoStrategy?.getCvvInputBehaviour(configuration.motoType, pan) != MotoInputBehaviour.DISABLED
                val entered = pan + "=" + configuration.motoExpiryDate + if (cvvTyped) "=" + configuration.motoCvv else ""
                val sred = entered.toByteArray().joinToString("") { "%02X".format(it) }
                listener.success(DefaultCardData(sred, "", pan.take(6) + "*".repeat(pan.length - 10) + pan.takeLast(4)))
            }
        }
    }

    /** The merchant accepts what is shown. */
    override fun askForConfirmation(parameters: AskForConfirmationInteractionParameters, listener: AskForConfirmationListener) {
        delay.waitDelayShort()
        listener.success(ConfirmationKey.OK)
    }

    /** An address entry the configuration lacks is skipped where it may be, and otherwise times out. */
    override fun askForNumber(parameters: AskForNumberInteractionParameters, listener: AskForNumberListener) {
        delay.waitDelayShort()
        val entry = configuration.motoAddress[parameters.interactionPrompt]
        when {
            entry != null -> listener.success(entry)
            parameters.isSkippable -> listener.skip()
            else -> listener.aborted(AbortReason.TIMED_OUT)
        }
    }
}
