package io.mpos.core.common.obfuscated

/**
 * Takes the accessory id from the event, replacing any earlier id.
 */
private class ConnectedStateUpdate(private val connected: AccessoryEvent.Connected) : (CardProcessingState) -> CardProcessingState {

    override fun invoke(it: CardProcessingState) = it.withConnectedState()

    private fun CardProcessingState.withConnectedState() =
        copy(accessoryId = connected.accessoryId, connectionState = ConnectionState.CONNECTED)
}
