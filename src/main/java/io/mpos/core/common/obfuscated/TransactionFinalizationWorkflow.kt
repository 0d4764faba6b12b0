/*
 * Finalizes a payment as a workflow fragment. execute launches the finalizer task. The task marks
 * the transaction AWAITING_COMPLETION, shows a completion prompt, sends the transaction to the
 * backend, and tries recovery if that fails. On success it merges the backend result into the
 * local transaction. It then either fails on a still-pending status or shows the final prompt and
 * maps the merged status to Approved or Declined. A prompt failure or an unrecovered backend error
 * ends the task with a failure outcome.
 */
package io.mpos.core.common.obfuscated

import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.shared.CommonResult
import io.mpos.shared.helper.Profiler
import io.mpos.shared.localization.LocalizationPrompt
import io.mpos.shared.transactions.CurrencyWrapper
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.transactions.Transaction
import io.mpos.transactions.TransactionState
import io.mpos.transactions.TransactionStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class TransactionFinalizationWorkflow @JvmOverloads constructor(
    transaction: DefaultTransaction,
    workflow: AbstractPaymentWorkflow,
    private val lookupWorkflowFragment: AccessoryTransactionRequest,
    workflowFragmentListener: WorkflowFragmentListener?,
    private val paymentTextDisplayerHelper: AccessoryPromptModule,
    profiler: Profiler,
    scope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined)
) : AbstractPaymentWorkflowFragment(transaction, workflow, workflowFragmentListener, profiler, scope) {

    private val finalizer: ExecuteTransactionTask

    /**
     * The task is built in init because it needs listener and completion from the superclass,
     * which exist once the super constructor has run.
     */
    init {
        finalizer = ExecuteTransactionTask(
            "finalize transaction",
            scope,
            Profiler.Category.TRANSACTION_PROCESSING_FINALIZE,
            transaction,
            listener,
            completion,
            profiler
        )
    }

    /**
     * Any status other than APPROVED, ACCEPTED or DECLINED counts as pending.
     */
    private fun isPending(t: Transaction): Boolean {
        return when (t.status) {
            TransactionStatus.APPROVED, TransactionStatus.ACCEPTED, TransactionStatus.DECLINED -> false
            else -> true
        }
    }

    /**
     * Recovery uses the lookup fragment. A successful recovery replaces the result; otherwise the
     * original error is returned, not the error from recovery.
     */
    private suspend fun recoverFromError(error: MposError): CommonResult<Transaction, MposError> {
        val t = RecoveryHelper.recover(
            transaction,
            profiler,
            Profiler.Category.TRANSACTION_PROCESSING_FINALIZE_RECOVERY,
            locale,
            lookupWorkflowFragment,
            error
        )

        if (t is CommonResult.Success) {
            return t
        }

        return CommonResult.Error(error)
    }

    private suspend fun showCompletionPrompt(): CommonResult<Unit, WorkflowOutcome> {
        // With quick chip on and the card still present, the customer is asked to remove the card
        // while processing goes on.
        val prompt = if (isQuickChipEnabled() && transaction.accessory.isCardPresent) {
            LocalizationPrompt.REMOVE_CARD_WITH_PROCESSING
        } else {
            LocalizationPrompt.COMPLETING_TRANSACTION
        }

        val requestPromptResult = requestPrompt(paymentTextDisplayerHelper, prompt, transaction)

        // A prompt failure is wrapped as WorkflowOutcome.Failure. execute returns it before the
        // backend call, so nothing is submitted.
        if (requestPromptResult is CommonResult.Error) {
            return CommonResult.Error(
                WorkflowOutcome.Failure(
                    requestPromptResult.error
                )
            )
        }

        return CommonResult.Success(Unit)
    }

    /**
     * The amount is formatted with the transaction's currency and passed as the argument of the
     * workflow's final prompt. updateIdleScreenTimer runs after the prompt request.
     */
    private suspend fun showFinalPrompt() {
        val amountAndCurrency = CurrencyWrapper(transaction.currency)
            .formatAmountAndCurrency(transaction.amount)

        val finalPrompt = workflow.finalPrompt
        requestPromptWithStatus(
            paymentTextDisplayerHelper,
            finalPrompt,
            transaction,
            *arrayOf(amountAndCurrency)
        )
        updateIdleScreenTimer()
    }

    override fun execute() {
        FragmentTaskLauncher.launchFragment(finalizer) {
            // The state change is raised before any prompt or backend call.
            transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION)

            val showPromptResults = showCompletionPrompt()

            if(showPromptResults is CommonResult.Error) {
                return@launchFragment showPromptResults
            }

            val transactionResult =
                    ProcessBackendTransactionHelper.processBackendTransaction(
                            transactionProcessor,
                            transaction,
                            locale
                    )
            // Only an error result goes through recovery; a success passes through unchanged.
            val transactionResultRecovered = if (transactionResult is CommonResult.Error) {
                recoverFromError(transactionResult.error)
            }
            else transactionResult

            if (transactionResultRecovered is CommonResult.Error) {
                return@launchFragment WorkflowOutcome.WorkflowOutcomeFactory.failureFromError(transactionResultRecovered.error)
            }

            else {
                val processedTransaction = (transactionResultRecovered as CommonResult.Success).value
                // The merge happens before the pending check, so even a pending result is copied
                // into the local transaction.
                transaction.mergeWithTransaction(processedTransaction)
                // A pending result becomes a SERVER_INVALID_RESPONSE failure, and the final prompt
                // is never shown.
                if (isPending(processedTransaction)) {
                    return@launchFragment WorkflowOutcome.WorkflowOutcomeFactory.failure(ErrorType.SERVER_INVALID_RESPONSE)
                } else {
                    showFinalPrompt()
                }

                // This reads the merged transaction, so DECLINED gives Declined, and APPROVED or
                // ACCEPTED give Approved.
                val outcome = when (transaction.status) {
                    TransactionStatus.DECLINED -> WorkflowOutcome.Declined
                    else -> WorkflowOutcome.Approved
                }

                return@launchFragment CommonResult.Success(outcome)
            }
        }
    }
}
