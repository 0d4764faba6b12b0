/*
 * Marks the terminal as connected and stores the accessory id from the Connected event, leaving
 * every other state field unchanged.
 */
package io.mpos.core.common.obfuscated

import io.mpos.core.common.obfuscated.CardProcessingState.ConnectionState

internal class ConnectedStateUpdate(private val connected: AccessoryEvent.Connected) : (CardProcessingState) -> CardProcessingState {

    override fun invoke(it: CardProcessingState) = it.withConnectedState()

    private fun CardProcessingState.withConnectedState() =
        copy(accessoryId = connected.accessoryId, terminalConnectionState = ConnectionState.CONNECTED)
}
