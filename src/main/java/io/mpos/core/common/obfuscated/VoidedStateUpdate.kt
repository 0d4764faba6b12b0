package io.mpos.core.common.obfuscated

/**
 * Sets VOIDED and always clears isActive without asking the feature.
 */
private object VoidedStateUpdate : (CardProcessingState) -> CardProcessingState {
    override fun invoke(it: CardProcessingState) = it.withVoidedState()

    private fun CardProcessingState.withVoidedState() =
        copy(transactionStatus = TransactionStatus2.VOIDED, isActive = false)

}
