package io.mpos.core.common.obfuscated

/**
 * Clears isActive already at VOIDING, just as at VOIDED.
 */
private object VoidingStateUpdate : (CardProcessingState) -> CardProcessingState {
    override fun invoke(it: CardProcessingState) = it.withVoidingState()

    private fun CardProcessingState.withVoidingState() =
        copy(transactionStatus = TransactionStatus2.VOIDING, isActive = false)
}
