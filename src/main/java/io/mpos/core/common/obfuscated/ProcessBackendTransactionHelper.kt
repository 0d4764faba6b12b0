package io.mpos.core.common.obfuscated

import io.mpos.errors.MposError
import io.mpos.shared.CommonResult
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.transactions.Transaction
import java.util.Locale
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Sends the transaction in its current state to the backend and suspends until the backend
 * answers with the transaction as it now holds it.
 */
internal object ProcessBackendTransactionHelper {

    suspend fun processBackendTransaction(
        transactionProcessor: TransactionProcessor2,
        transaction: DefaultTransaction,
        locale: Locale,
    ): CommonResult<Transaction, MposError> = suspendCancellableCoroutine { continuation ->
        transactionProcessor.getTransactionDetailsForLocale(transaction, locale, object : FinalizeListener {
            override fun success(transaction: Transaction) {
                continuation.resume(CommonResult.Success(transaction))
            }

            override fun failure(transaction: Transaction?, error: MposError) {
                continuation.resume(CommonResult.Error(error))
            }
        })
    }
}
