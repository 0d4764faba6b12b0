/*
 * Defines the closed set of requests sent to a card accessory: connecting and disconnecting,
 * showing one of a fixed set of texts, and steering a card transaction. Connecting names the
 * accessory by a client-side id. AccessoryEvent.Connected pairs that id with the accessoryId that
 * every other command then carries.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.parameters.AccessoryParameters
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule
import java.util.EnumSet

sealed class AccessoryCommand {
    // Connecting
    data class ConnectToAccessory(val clientSideAccessoryId: String, val accessoryParameters: AccessoryParameters) : AccessoryCommand()
    data class DisconnectFromAccessory(val accessoryId: String) : AccessoryCommand()

    // Display
    data class DisplayText(val accessoryId: String, val terminalText: TerminalText, val duration: DisplayDuration) : AccessoryCommand() {
        /**
         * The display takes a fixed enum rather than free text, and
         * AccessoryEvent.TextDisplayedSuccess reports back which value was shown.
         */
        enum class TerminalText {
            REGISTERING_TRANSACTION,
            TRANSACTION_APPROVED,
            REMOVE_CARD,
            MAGSTRIPE_SWIPE,
            GENERIC_ERROR,
            TRANSACTION_ABORTING
        }

        enum class DisplayDuration {
            DEFAULT,
            SHORT,
            LONG
        }
    }

    // Transaction
    data class StartTransaction(val transactionId: String, val accessoryId: String, val interfaces: EnumSet<AbstractCardProcessingModule.ActiveInterface>) : AccessoryCommand()
    data class DetectMagstripe(val transactionId: String, val accessoryId: String) : AccessoryCommand()
    data class OnlineAuthorisationApproved(val transactionId: String, val accessoryId: String) : AccessoryCommand()
}
