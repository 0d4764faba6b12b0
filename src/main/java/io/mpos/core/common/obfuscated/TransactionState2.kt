/*
 * Models transaction progress as TransactionCommand subtypes, so an exhaustive when over
 * TransactionCommand must handle these states alongside StartTransaction. Each step appears as an
 * in-progress and a completed variant.
 */
package io.mpos.core.common.obfuscated

sealed class TransactionState2 : TransactionCommand() {
    /**
     * Only the client id exists at this point; TransactionRegistered is the first state to also
     * carry a transactionId.
     */
    data class TransactionRegistering(val clientTransactionId: String) : TransactionState2()
    data class TransactionRegistered(val clientTransactionId: String, val transactionId: String) : TransactionState2()
    data class TransactionExecuting(val accessoryId: String, val transactionId: String) : TransactionState2()
    data class TransactionExecuted(val accessoryId: String, val transactionId: String) : TransactionState2()
    data class TransactionFinalizing(val accessoryId: String, val transactionId: String) : TransactionState2()
    data class TransactionFinalized(val accessoryId: String, val transactionId: String) : TransactionState2()
    data class TransactionVoiding(val accessoryId: String, val transactionId: String) : TransactionState2()
    data class TransactionVoided(val accessoryId: String, val transactionId: String) : TransactionState2()
}
