/*
 * Routes a finished workflow result to the matching WorkflowFragmentListener callback. The Error
 * and Success sides are treated alike, since both hold a WorkflowOutcome.
 */
package io.mpos.core.common.obfuscated

import io.mpos.shared.CommonResult
import io.mpos.shared.transactions.DefaultTransaction
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun <T : WorkflowOutcome> dispatchOutcome(listener: WorkflowFragmentListener, result: CommonResult<T, WorkflowOutcome>) {
    // Throws CancellationException if the calling coroutine was cancelled, so no callback fires
    // after cancellation.
    coroutineContext.ensureActive()
    val outcome = when (result) {
        is CommonResult.Error<*> -> result.error
        is CommonResult.Success<T> -> result.value
    }
    when (outcome) {
        is WorkflowOutcome.Declined -> listener.onDeclined()
        is WorkflowOutcome.Failure -> listener.onFailed(outcome.error)
        is WorkflowOutcome.UnableToGoOnline -> {
            listener.onUnableToGoOnline(outcome.error)
        }
        is WorkflowOutcome.Pending -> {
            listener.onPending()
        }
        is WorkflowOutcome.Replaced -> {
            // The casts require both transactions to be DefaultTransaction; any other Transaction
            // throws ClassCastException.
            listener.onTransactionUpdated(outcome.transaction as DefaultTransaction, outcome.oldTransaction as DefaultTransaction)
        }
        is WorkflowOutcome.RequestOnlinePin -> {
            listener.onOnlinePinNotHandled(outcome.transaction as DefaultTransaction)
        }
        is WorkflowOutcome.Approved -> {
            listener.onApproved()
        }
        is WorkflowOutcome.Completed -> {
            listener.onCompleted()
        }
    }
}
