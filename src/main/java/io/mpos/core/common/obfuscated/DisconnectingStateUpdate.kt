/*
 * Pure transform run when the terminal starts disconnecting: it returns a copy with DISCONNECTING
 * connection state, COMPLETED status and an abort flag that the feature computes.
 */
package io.mpos.core.common.obfuscated

import io.mpos.core.common.obfuscated.CardProcessingState.ConnectionState
import io.mpos.core.common.obfuscated.CardProcessingState.TransactionStatus2

/**
 * Disconnecting also completes the transaction; isAbortable follows the feature's rule for COMPLETED.
 */
internal class DisconnectingStateUpdate(private val feature: PaymentFeature) : (CardProcessingState) -> CardProcessingState {
    override fun invoke(it: CardProcessingState) = it.withDisconnectingState(feature)

    /**
     * The feature parameter shadows the constructor property; invoke passes that same property, so
     * both name one object.
     */
    private fun CardProcessingState.withDisconnectingState(feature: PaymentFeature) =
        copy(
            terminalConnectionState = ConnectionState.DISCONNECTING,
            transactionStatus = TransactionStatus2.COMPLETED,
            isAbortable = feature.isAbortableState(
                    TransactionStatus2.COMPLETED
            )
        )
}
