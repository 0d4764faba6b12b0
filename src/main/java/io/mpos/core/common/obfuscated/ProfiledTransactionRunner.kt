/*
 * Wraps a suspending backend call in a profiler measurement. The measurement begins before the
 * block runs and ends in the same category after it returns. A Success result ends it through
 * endMeasurement, using text built from the transaction. An Error result ends it through
 * endMeasurementWithError, using text built from the error.
 */
package io.mpos.core.common.obfuscated

import io.mpos.errors.MposError
import io.mpos.shared.CommonResult
import io.mpos.shared.helper.Profiler
import io.mpos.transactions.Transaction

/**
 * Runs a backend call inside a measurement whose end text comes from its result.
 */
internal object ProfiledTransactionRunner {

    /**
     * Returns the block's result unchanged; the two describe functions only produce profiler text.
     */
    suspend fun run(
        profiler: Profiler,
        category: Profiler.Category,
        beginDescription: String,
        describeSuccess: (Transaction) -> String,
        describeFailure: (MposError) -> String,
        block: suspend () -> CommonResult<Transaction, MposError>,
    ): CommonResult<Transaction, MposError> {
        profiler.beginMeasurement(category, beginDescription)
        // Can suspend; the measurement stays open until the block returns.
        val result = block()
        when (result) {
            is CommonResult.Success -> profiler.endMeasurement(category, describeSuccess(result.value))
            is CommonResult.Error -> profiler.endMeasurementWithError(category, describeFailure(result.error))
        }
        return result
    }
}
