package io.mpos.core.common.obfuscated

import io.mpos.core.common.obfuscated.CardProcessingState.TransactionStatus2

/**
 * Sets VOIDED and always clears isAbortable without asking the feature.
 */
internal object VoidedStateUpdate : (CardProcessingState) -> CardProcessingState {
    override fun invoke(it: CardProcessingState) = it.withVoidedState()

    private fun CardProcessingState.withVoidedState() =
        copy(transactionStatus = TransactionStatus2.VOIDED, isAbortable = false)

}
