package io.mpos.core.common.obfuscated

/**
 * Only the id changes; status and isAbortable keep their values.
 */
internal class TransactionIdUpdate(private val transactionId: String) : (CardProcessingState) -> CardProcessingState {

    override fun invoke(it: CardProcessingState) = it.withTransactionId()

    private fun CardProcessingState.withTransactionId() =
        copy(transactionId = this@TransactionIdUpdate.transactionId)
}
