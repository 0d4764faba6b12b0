/*
 * Wraps the listener-based request of AccessoryTransactionRequest in a suspending call that turns
 * either listener answer into a CommonResult.
 */
package io.mpos.core.common.obfuscated

import io.mpos.errors.MposError
import io.mpos.shared.CommonResult
import io.mpos.transactions.Transaction
import java.util.Locale
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Looks a transaction up at the backend by its identifier, suspending until the answer comes.
 */
internal object TransactionLookupHelper {

    /**
     * Suspends in a cancellable coroutine until the listener answers. Both outcomes resume
     * normally, so a backend error arrives as CommonResult.Error, not as a thrown exception.
     */
    suspend fun lookupTransaction(
        accessoryTransactionRequest: AccessoryTransactionRequest,
        id: String,
        locale: Locale,
    ): CommonResult<Transaction, MposError> = suspendCancellableCoroutine { continuation ->
        accessoryTransactionRequest.requestTransaction(id, locale, object : TransactionLookupListener {
            override fun onTransaction(transaction: Transaction) {
                continuation.resume(CommonResult.Success(transaction))
            }

            // The request must answer through exactly one of these methods, because resuming the
            // same continuation a second time throws.
            override fun onError(mposError: MposError) {
                continuation.resume(CommonResult.Error(mposError))
            }
        })
    }
}
