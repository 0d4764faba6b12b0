/*
 * Runs the void path of a payment workflow as a coroutine task. It marks the transaction as
 * awaiting completion, shows a completion prompt, performs the void through the given transaction
 * request, and then shows a status prompt. Each step returns a CommonResult, and the first Error
 * stops the sequence and becomes the task's result. A run with no errors ends with
 * Success(Declined). The ExecuteTransactionTask is built with the same scope, listener, profiler
 * and completion that the fragment itself holds.
 */
package io.mpos.core.common.obfuscated

import io.mpos.shared.CommonResult
import io.mpos.shared.helper.Profiler
import io.mpos.shared.localization.LocalizationPrompt
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.transactions.TransactionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class VoidTransactionFlow @JvmOverloads constructor(
    transaction: DefaultTransaction,
    workflow: AbstractPaymentWorkflow,
    private val lookupWorkflowFragment: AccessoryTransactionRequest,
    listener: WorkflowFragmentListener?,
    private val paymentTextDisplayerHelper: AccessoryPromptModule,
    profiler: Profiler,
    scope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined),
) : AbstractPaymentWorkflowFragment(transaction, workflow, listener, profiler, scope) {

    private val voidFlow = ExecuteTransactionTask(
        "void transaction",
        scope,
        Profiler.Category.TRANSACTION_PROCESSING_VOID,
        transaction,
        listener,
        completion,
        profiler,
    )

    override fun execute() {
        FragmentTaskLauncher.launchFragment(voidFlow) {
            transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION)
            val promptResult = showCompletionPrompt()
            // Returning here skips both the void and the final status prompt.
            if (promptResult is CommonResult.Error) return@launchFragment promptResult
            val lookupResult = runLookup()
            if (lookupResult is CommonResult.Error) return@launchFragment lookupResult
            notifyVoidCompleted()
            // Even a void that succeeds yields Declined as its outcome.
            return@launchFragment CommonResult.Success(WorkflowOutcome.Declined)
        }
    }

    private suspend fun showCompletionPrompt() : CommonResult<Unit, WorkflowOutcome> {
        // Example: with quick chip enabled and a card still present, the prompt is
        // REMOVE_CARD_WITH_PROCESSING; if either check is false, it is COMPLETING_TRANSACTION.
        val result = if (isQuickChipEnabled() && transaction.accessory.isCardPresent) {
            requestPrompt(paymentTextDisplayerHelper, LocalizationPrompt.REMOVE_CARD_WITH_PROCESSING, transaction)
        } else {
            requestPrompt(paymentTextDisplayerHelper, LocalizationPrompt.COMPLETING_TRANSACTION, transaction)
        }
        // Prompt errors are reported as a workflow failure
        return when (result) {
            is CommonResult.Success -> result
            is CommonResult.Error -> CommonResult.Error(WorkflowOutcome.Failure(result.error))
        }
    }

    private suspend fun runLookup(): CommonResult<Unit, WorkflowOutcome> {
        return performVoid(lookupWorkflowFragment)
    }

    /**
     * The status prompt's result is not checked, so a display failure here still ends in
     * Declined.
     */
    private suspend fun notifyVoidCompleted() {
        requestPromptWithStatus(paymentTextDisplayerHelper, LocalizationPrompt.COMPLETED_WITH_STATUS, transaction)
        updateIdleScreenTimer()
    }
}
