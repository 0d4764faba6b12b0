/*
 * Runs a transaction abort as one task started through FragmentTaskLauncher, which marks the
 * transaction as awaiting completion, shows the aborting prompt, voids through the lookup fragment
 * and then shows the completed prompt. Each checked step returns a CommonResult, and an Error from
 * the aborting prompt or from the void ends the task with that error, so later steps run only
 * after earlier ones succeed. The scope defaults to an unconfined dispatcher unless a caller
 * passes another.
 */
package io.mpos.core.common.obfuscated

import io.mpos.shared.CommonResult
import io.mpos.shared.helper.Profiler
import io.mpos.shared.localization.LocalizationPrompt
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.transactions.TransactionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Abort sequence:
 * - show abort prompt
 * - void lookup workflow
 * - show completed prompt
 */
internal class AbortTransactionWorkflow @JvmOverloads constructor(
    transaction: DefaultTransaction,
    workflow: AbstractPaymentWorkflow,
    workflowFragmentListener: WorkflowFragmentListener?,
    private val paymentTextDisplayerHelper: AccessoryPromptModule,
    profiler: Profiler,
    private val lookupWorkflowFragment: AccessoryTransactionRequest,
    scope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined)
) : AbstractPaymentWorkflowFragment(transaction, workflow, workflowFragmentListener, profiler, scope) {

    /**
     * Built at construction from the same scope, listener, completion and profiler handed to the
     * base class, so the abort reports through the fragment's own completion.
     */
    private val abortTask = ExecuteTransactionTask(
        "abort transaction",
        scope,
        Profiler.Category.TRANSACTION_PROCESSING_ABORT,
        transaction,
        workflowFragmentListener,
        completion,
        profiler
    )

    override fun execute() {
        FragmentTaskLauncher.launchFragment(abortTask) {
            // Set before any prompt, so listeners see this state even when a later step fails.
            transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION)

            val abortingResult = showAbortingPrompt()
            if (abortingResult is CommonResult.Error) return@launchFragment abortingResult


            val voidResult = voidLookupWorkflow()
            if (voidResult is CommonResult.Error) return@launchFragment voidResult

            // The result of the completed prompt is not checked. Once the void succeeds, the
            // outcome is always Completed.
            promptCompletedWithStatus()
            CommonResult.Success(WorkflowOutcome.Completed)
        }
    }

    /**
     * Passes a successful prompt result through and wraps a prompt error in
     * WorkflowOutcome.Failure, so the launcher always receives a workflow outcome.
     */
    private suspend fun showAbortingPrompt(): CommonResult<Unit, WorkflowOutcome> {
        return when (val result = requestPrompt(
            paymentTextDisplayerHelper,
            LocalizationPrompt.TRANSACTION_ABORTING,
            transaction
        )) {
            is CommonResult.Success -> result
            is CommonResult.Error -> CommonResult.Error(WorkflowOutcome.Failure(result.error))
        }
    }

    private suspend fun voidLookupWorkflow(): CommonResult<Unit, WorkflowOutcome> =
        performVoid(lookupWorkflowFragment)

    private suspend fun promptCompletedWithStatus() {
        requestPromptWithStatus(
            paymentTextDisplayerHelper,
            LocalizationPrompt.COMPLETED_WITH_STATUS,
            transaction
        )

        updateIdleScreenTimer()
    }
}
