package io.mpos.core.common.obfuscated

import io.mpos.errors.MposError
import io.mpos.shared.CommonResult
import io.mpos.shared.helper.Profiler
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.transactions.Transaction
import java.util.Locale

/**
 * After a backend call failed on the server's side (it may have gone through), looks the
 * transaction up to learn what the backend holds. Other failures are returned as they are.
 */
internal object RecoveryHelper {

    suspend fun recover(
        transaction: DefaultTransaction,
        profiler: Profiler,
        category: Profiler.Category,
        locale: Locale,
        lookupWorkflowFragment: AccessoryTransactionRequest,
        originalError: MposError,
    ): CommonResult<Transaction, MposError> {
        if (!ErrorStatusMapper.isServerFailure(originalError)) {
            return CommonResult.Error(originalError)
        }
        return ProfiledTransactionRunner.run(
            profiler = profiler,
            category = category,
            beginDescription = "trying to recover from failed call, now querying transaction to continue",
            describeSuccess = { "lookup transaction successful, continuing with successful flow" },
            describeFailure = { "lookup transaction failed, continuing with error flow" }
        ) {
            TransactionLookupHelper.lookupTransaction(lookupWorkflowFragment, transaction.identifier, locale)
        }
    }
}
