/*
 * Models what a card accessory reports back: connection changes, a confirmed display text, card
 * activity within a transaction, and an idle state. Because AccessoryEvent extends
 * TransactionCommand, every event can be passed wherever a TransactionCommand is accepted.
 */
package io.mpos.core.common.obfuscated

sealed class AccessoryEvent : TransactionCommand() {
    data class Connected(val clientSideAccessoryId: String, val accessoryId: String) : AccessoryEvent()
    data class Disconnected(val accessoryId: String) : AccessoryEvent()

    data class TextDisplayedSuccess(val accessoryId: String, val terminalText: AccessoryCommand.DisplayText.TerminalText) : AccessoryEvent()

    /**
     * Every card event takes accessoryId before transactionId, the reverse of the transaction
     * commands, so positional arguments must follow each class's own order.
     */
    sealed class CardEvent : AccessoryEvent() {
        data class Approved(val accessoryId: String, val transactionId: String) : CardEvent()

        data class IccCardDetected(val accessoryId: String, val transactionId: String) : CardEvent()
        data class MagstripeCardDetected(val accessoryId: String, val transactionId: String) : CardEvent()
        data class IccCardInvalid(val accessoryId: String, val transactionId: String) : CardEvent()
        data class CardRemoved(val accessoryId: String, val transactionId: String) : CardEvent()
        data class PerformOnlineAuthorization(val accessoryId: String, val transactionId: String, val transactionSource: CachedPaymentData.CachedSource) : CardEvent()
    }

    /**
     * A singleton without payload, so all Idle events are the same instance.
     */
    object Idle : AccessoryEvent()
}
