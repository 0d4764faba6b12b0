package io.mpos.core.common.obfuscated

import io.mpos.shared.CommonResult
import io.mpos.shared.helper.Profiler
import io.mpos.transactions.Transaction

/**
 * Measures a fragment's block under its category: begun before, ended after, with error when the
 * block ends in an Error.
 */
internal suspend fun <R : CommonResult<*, *>> measureBlock(
    profiler: Profiler,
    name: String,
    category: Profiler.Category,
    transaction: Transaction,
    block: suspend () -> R,
): R {
    profiler.beginMeasurement(category, profiler.createTransactionMessage(name, transaction))
    val result = block()
    if (result is CommonResult.Error<*>) {
        profiler.endMeasurementWithError(category, "$name failed: ${result.error}")
    } else {
        profiler.endMeasurement(category, profiler.createTransactionMessage("$name done", transaction))
    }
    return result
}
