/*
 * Describes the four backend operations on a transaction: register, execute, finalize and void.
 * Every request carries a merchant id and provider mode. Registration carries the payment data as
 * strings, and the later three name an existing transaction by transactionId.
 */
package io.mpos.core.common.obfuscated

import io.mpos.provider.ProviderMode

/**
 * Sealed, so a when over the request type can cover all four subclasses without an else branch.
 */
sealed class TransactionRequest {

    abstract val merchantId: String
    abstract val providerMode: ProviderMode

    // request the register of a transaction
    data class RegisterTransaction(
        override val merchantId: String,
        override val providerMode: ProviderMode,
        val accessoryId: String,
        val clientTransactionId: String,
        val amount: String,
        val autoCapture: Boolean,
        val currency: String,
        val subject: String
    ) : TransactionRequest()

    // request execution of a registered transaction
    data class ExecuteTransaction(
        override val merchantId: String,
        override val providerMode: ProviderMode,
        val accessoryId: String,
        val transactionId: String
    ) : TransactionRequest()

    // request the finalization of a transaction
    data class FinalizeTransaction(
        override val merchantId: String,
        override val providerMode: ProviderMode,
        val accessoryId: String,
        val transactionId: String
    ) : TransactionRequest()

    // request the cancellation of a transaction
    data class VoidTransaction(
        override val merchantId: String,
        override val providerMode: ProviderMode,
        val accessoryId: String,
        val transactionId: String,
        val voidReason: VoidReason
    ) : TransactionRequest() {
        /**
         * Lists the causes a void request can report, split between merchant, shopper and timeout
         * aborts.
         */
        enum class VoidReason {
            ABORTED_MERCHANT_ABORTED,
            ABORTED_PIN_ENTRY_TIMED_OUT,
            ABORTED_PRESENT_CARD_TIMED_OUT,
            ABORTED_MERCHANT_MANUALLY_REVERTED,
            ABORTED_SHOPPER_REMOVED_CARD,
            ABORTED_SHOPPER_ABORTED
        }
    }
}
