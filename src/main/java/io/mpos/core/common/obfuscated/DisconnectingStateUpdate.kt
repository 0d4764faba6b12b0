package io.mpos.core.common.obfuscated

/**
 * Disconnecting also completes the transaction; isActive follows the feature's rule for COMPLETED.
 */
private class DisconnectingStateUpdate(private val feature: PaymentFeature) : (CardProcessingState) -> CardProcessingState {
    override fun invoke(it: CardProcessingState) = it.withDisconnectingState(feature)

    private fun CardProcessingState.withDisconnectingState(feature: PaymentFeature) =
        copy(
            connectionState = ConnectionState.DISCONNECTING,
            transactionStatus = TransactionStatus2.COMPLETED,
            isActive = feature.isActiveState(
                    TransactionStatus2.COMPLETED
            )
        )
}
