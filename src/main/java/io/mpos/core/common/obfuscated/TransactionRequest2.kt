package io.mpos.core.common.obfuscated

import io.mpos.provider.ProviderMode

/**
 * Only RegisterTransaction takes a clientTransactionId; the other requests need the transactionId
 * that TransactionRegistered pairs with it.
 */
sealed class TransactionRequest2 {

    /**
     * Every request carries these two, so they can be read without matching the subtype.
     */
    abstract val merchantId: String
    abstract val providerMode: ProviderMode

    // request the register of a transaction
    data class RegisterTransaction2(
        override val merchantId: String,
        override val providerMode: ProviderMode,
        val accessoryId: String,
        val clientTransactionId: String,
        val amount: String,
        val autoCapture: Boolean,
        val currency: String,
        val subject: String
    ) : TransactionRequest2()

    // request execution of a registered transaction
    data class ExecuteTransaction(
        override val merchantId: String,
        override val providerMode: ProviderMode,
        val accessoryId: String,
        val transactionId: String
    ) : TransactionRequest2()

    // request the finalization of a transaction
    data class FinalizeTransaction2(
        override val merchantId: String,
        override val providerMode: ProviderMode,
        val accessoryId: String,
        val transactionId: String
    ) : TransactionRequest2()

    // request the cancellation of a transaction
    data class VoidTransaction2(
        override val merchantId: String,
        override val providerMode: ProviderMode,
        val accessoryId: String,
        val transactionId: String,
        val voidReason: VoidReason
    ) : TransactionRequest2() {
        /**
         * Every reason is an abort, split by cause: merchant, shopper, or a timeout at PIN entry
         * or card presentation.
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
