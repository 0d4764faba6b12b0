/*
 * Marks processing as started and clears the detected card interface, so the next detection must
 * set it again.
 */
package io.mpos.core.common.obfuscated

internal object ProcessingFlagUpdate : (CardProcessingState) -> CardProcessingState {

    override fun invoke(it: CardProcessingState) = it.withProcessingFlag()

    private fun CardProcessingState.withProcessingFlag() =
        copy(isProcessing = true, cardTypeDetected = null)
}
