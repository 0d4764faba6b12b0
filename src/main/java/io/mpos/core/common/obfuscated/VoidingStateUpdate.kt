package io.mpos.core.common.obfuscated

import io.mpos.core.common.obfuscated.CardProcessingState.TransactionStatus2

/**
 * Clears isAbortable already at VOIDING, just as at VOIDED.
 */
internal object VoidingStateUpdate : (CardProcessingState) -> CardProcessingState {
    override fun invoke(it: CardProcessingState) = it.withVoidingState()

    private fun CardProcessingState.withVoidingState() =
        copy(transactionStatus = TransactionStatus2.VOIDING, isAbortable = false)
}
