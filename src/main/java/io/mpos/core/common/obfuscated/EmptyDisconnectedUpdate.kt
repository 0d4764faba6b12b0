/*
 * Resets the connection to DISCONNECTED and puts the literal "EMPTY" in place of the accessory id
 * instead of null, keeping all other fields.
 */
package io.mpos.core.common.obfuscated

import io.mpos.core.common.obfuscated.CardProcessingState.ConnectionState

internal object EmptyDisconnectedUpdate : (CardProcessingState) -> CardProcessingState {
    override fun invoke(it: CardProcessingState) = it.withEmptyDisconnected()

    private fun CardProcessingState.withEmptyDisconnected() =
        copy(accessoryId = "EMPTY", terminalConnectionState = ConnectionState.DISCONNECTED)
}
