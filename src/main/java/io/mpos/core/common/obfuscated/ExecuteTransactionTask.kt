package io.mpos.core.common.obfuscated

import io.mpos.shared.helper.Profiler
import io.mpos.shared.transactions.DefaultTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * One fragment's backend task: where it runs, how it is measured, who hears its outcome
 * ([context]) and the deferred ([pendingResult], the fragment's completion) whose end cuts it short.
 */
internal class ExecuteTransactionTask(
    val name: String,
    val scope: CoroutineScope,
    val category: Profiler.Category,
    val transaction: DefaultTransaction,
    val context: WorkflowFragmentListener?,
    val pendingResult: Deferred<*>,
    val profiler: Profiler,
)
