/*
 * Runs a task's suspending block in a coroutine named after the task, timed through measureBlock,
 * and passes its outcome to dispatchOutcome when the task has a context. The coroutine ends once
 * either the block or the task's pendingResult completes.
 */
package io.mpos.core.common.obfuscated

import io.mpos.shared.CommonResult
import io.mpos.transactions.Transaction
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.selects.select

internal object FragmentTaskLauncher {
fun <T : WorkflowOutcome> launchFragment(
    task: ExecuteTransactionTask,
    block: suspend () -> CommonResult<T, WorkflowOutcome>,
) = with(task) {
    (scope + CoroutineName(name)).launch {
        val blockJob =
            async {
                ensureActive()
                val outcome = measureBlock(profiler, name, category, transaction as Transaction) { block() }
                context?.let { fragmentCtx ->
                    dispatchOutcome(fragmentCtx, outcome)
                }
            }
        // Wait for whichever finishes first: the block or the task's pending result.
        select<Unit> {
            blockJob.onAwait { }
            pendingResult.onAwait { }
        }
        // If pendingResult won, the unfinished block is cancelled rather than left running to
        // dispatch its outcome.
        if (!blockJob.isCompleted) blockJob.cancel()
    }
}
}
