package io.mpos.core.common.obfuscated

internal object IdentityStateUpdate : (CardProcessingState) -> CardProcessingState {

    /**
     * Applying it twice gives the same result as once.
     */
    override fun invoke(it: CardProcessingState) = it.withNoChanges()

    // Only clears the detected card interface
    private fun CardProcessingState.withNoChanges() = copy(cardTypeDetected = null)
}
