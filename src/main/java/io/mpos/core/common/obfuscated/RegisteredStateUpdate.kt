/*
 * Pure transform: it returns a copy in which only transactionId, transactionStatus and isAbortable
 * change. Connection, workflow and command fields stay as they were.
 */
package io.mpos.core.common.obfuscated

import io.mpos.core.common.obfuscated.CardProcessingState.TransactionStatus2

/**
 * Stores the registered transaction id and sets REGISTERED; isAbortable comes from the feature's rule
 * for REGISTERED.
 */
internal class RegisteredStateUpdate(private val feature: PaymentFeature, private val transaction: TransactionState2.TransactionRegistered) : (CardProcessingState) -> CardProcessingState {
    override fun invoke(it: CardProcessingState) = it.withRegisteredState(feature, transaction)

    /**
     * The parameters shadow the constructor properties of the same names; invoke passes those
     * properties, so they refer to the same objects.
     */
    private fun CardProcessingState.withRegisteredState(
            feature: PaymentFeature,
            transaction: TransactionState2.TransactionRegistered
    ): CardProcessingState =
            copy(transactionId = transaction.transactionId, transactionStatus = TransactionStatus2.REGISTERED, isAbortable = feature.isAbortableState(
                    TransactionStatus2.REGISTERED
            ))
}
