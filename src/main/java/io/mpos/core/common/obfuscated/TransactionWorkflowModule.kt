/*
 * Dagger module that picks the ActionExecutor for the injected transaction by its type and, for
 * charges, by its workflow. Each candidate comes through a Provider, so only the chosen one is
 * created by get().
 */
package io.mpos.core.common.obfuscated

import dagger.Module
import dagger.Provides

import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.transactions.TransactionType
import io.mpos.transactions.TransactionWorkflowType

import javax.inject.Provider

@Module
internal class TransactionWorkflowModule {

    @Provides
    fun provideWorkflow(
        paymentWorkflowForCharge: Provider<PaymentWorkflowSelector>,
        giftCardTransactionWorkflow: Provider<GiftCardPaymentWorkflow>,
        paymentWorkflowForRefund: Provider<RefundWorkflowDelegator>,
        transaction: DefaultTransaction,
    ): ActionExecutor {
        return when (transaction.type) {
            TransactionType.CHARGE -> {
                // Example: a CHARGE with workflow GIFT_CARD gets the gift card workflow, and a
                // CHARGE with any other workflow gets the payment selector.
                when (transaction.workflow) {
                    TransactionWorkflowType.GIFT_CARD -> {
                        giftCardTransactionWorkflow.get()
                    }
                    else -> {
                        paymentWorkflowForCharge.get()
                    }
                }
            }
            TransactionType.PREAUTHORIZE, TransactionType.VERIFICATION -> {
                paymentWorkflowForCharge.get()
            }
            TransactionType.REFUND ->{
                paymentWorkflowForRefund.get()
            }
            TransactionType.ACTIVATION, TransactionType.BALANCE_INQUIRY, TransactionType.CASHOUT -> {
                giftCardTransactionWorkflow.get()
            }
            else -> {
                // Any other transaction type throws IllegalStateException with an empty message,
                // so no executor is provided.
                error("")
            }
        }
    }

}
