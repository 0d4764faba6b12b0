package io.mpos.core.common.obfuscated

/**
 * The accessory id becomes the literal "EMPTY", not null.
 */
private object EmptyDisconnectedUpdate : (CardProcessingState) -> CardProcessingState {
    override fun invoke(it: CardProcessingState) = it.withEmptyDisconnected()

    private fun CardProcessingState.withEmptyDisconnected() =
        copy(accessoryId = "EMPTY", connectionState = ConnectionState.DISCONNECTED)
}
