/*
 * Runs the execute step of a payment. It moves the transaction to awaiting execution, shows a
 * processing prompt on the accessory, sends the transaction to the backend and maps the result to
 * a WorkflowOutcome. The launched block does these steps in order, and a prompt failure ends it
 * before any backend call. A failed backend call goes through RecoveryHelper.recover; if that
 * fails too, toErrorResult turns the original error into an online or plain failure. A returned
 * transaction is merged into the local one, its ARPC is handled, and its status picks an approved,
 * pending, declined, replaced, online-PIN or failure outcome.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.payment.PaymentAccessoryFeatures
import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.paymentdetails.PaymentDetailsScheme
import io.mpos.shared.CommonResult
import io.mpos.shared.helper.Log
import io.mpos.shared.helper.Profiler
import io.mpos.shared.localization.LocalizationPrompt
import io.mpos.shared.paymentdetails.DefaultPaymentDetails
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper
import io.mpos.shared.provider.ProcessingOptions
import io.mpos.shared.transactions.DefaultDccDetails
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.shared.transactions.TransactionFlags
import io.mpos.transactions.Transaction
import io.mpos.transactions.TransactionMode
import io.mpos.transactions.TransactionState
import io.mpos.transactions.TransactionStatus
import io.mpos.transactions.TransactionStatusDetailsCodes
import java.util.EnumSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/*
 * Workflow fragment that shows the processing prompt, executes the transaction through the backend,
 * tries to recover the transaction if the execution fails and resolves the outcome from the returned status.
 *
 * @param listener Listener for workflow events
 */
internal class ExecuteTransactionPaymentWorkflowFragment @JvmOverloads constructor(
    transaction: DefaultTransaction,
    workflow: AbstractPaymentWorkflow,
    private val lookupWorkflowFragment: AccessoryTransactionRequest,
    listener: WorkflowFragmentListener?,
    private val paymentTextDisplayerHelper: AccessoryPromptModule,
    profiler: Profiler,
    scope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined)
) : AbstractPaymentWorkflowFragment(transaction, workflow, listener, profiler, scope) {


    /**
     * Task running the execution chain: show prompt, execute with recovery,
     * then resolve the backend response in the resolveExecuteResult method
     */
    private val executeTransactionTask = ExecuteTransactionTask(
        "execute transaction", scope, Profiler.Category.TRANSACTION_PROCESSING_EXECUTE, transaction, listener, completion, profiler
    )

    /**
     * Executes workflow.
     */
    @Suppress("NAME_SHADOWING")
    override fun execute() {

        // The block must produce a CommonResult for the launcher, so every branch below returns
        // one through the launchFragment label.
        FragmentTaskLauncher.launchFragment(executeTransactionTask) {
            // set transaction state
            transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION)

            // Show processing prompt
            val result = showProcessingPrompt()

            // showProcessingPrompt already wraps a prompt failure as WorkflowOutcome.Failure, so
            // it is returned as is and the backend is never contacted.
            if (result is CommonResult.Error<WorkflowOutcome>) return@launchFragment result

            // Both branches yield a CommonResult of Transaction or MposError. On success the
            // backend transaction passes through unchanged; on error the recovery result is used,
            // which is either a recovered transaction or the first execution error.
            val executionResult = when (val processResult =
                ProcessBackendTransactionHelper.processBackendTransaction(transactionProcessor, transaction, locale)) {
                is CommonResult.Success -> {
                    processResult
                }
                is CommonResult.Error -> {
                    // Try to recover the transaction after a failed execution
                    recoverAfterError(processResult.error)
                }
            }

            // The error branch is reached only when recovery also failed, and it carries the first
            // execution error, not any error raised during recovery.
            return@launchFragment when (executionResult) {
                is CommonResult.Success  -> {
                    resolveExecuteResult(transaction, executionResult.value)
                }
                is CommonResult.Error    -> {
                    toErrorResult(executionResult.error)
                }
            }
        }
    }


    companion object

    // ------------------------------------------------------------------------------------------------------------------------------
    // HELPER CLASSES AND METHODS
    // ------------------------------------------------------------------------------------------------------------------------------

    private fun resolveExecuteResult(
        defaultTransaction: DefaultTransaction, backendTransaction: Transaction
    ): CommonResult<WorkflowOutcome, WorkflowOutcome> {


        val defaultTransactionStatus = defaultTransaction.status.toString()
        val defaultTransactionStatusDetails = defaultTransaction.statusDetails.toString()

        val backendTransactionStatus = backendTransaction.status.toString()
        val backendTransactionStatusDetails = backendTransaction.statusDetails
        val backendTransactionStatusDetailsCode = backendTransactionStatusDetails.code.toString()


        // The supported DCC schemes are read before mergeWithTransaction runs, so the INITIALIZED
        // branch rebuilds DCC details from the values held before the backend data was merged in.
        val dccDetails = defaultTransaction.dccDetails as DefaultDccDetails
        val dccDetailsSupportedSchemesArray = dccDetails.supportedSchemes
        defaultTransaction.mergeWithTransaction(backendTransaction)
        // The ARPC is read after the merge, so it comes from the merged payment details, which
        // must be a DefaultPaymentDetails for the cast to hold.
        val arpc = PaymentDetailsIccWrapper((defaultTransaction.paymentDetails as DefaultPaymentDetails)).dataArpc

        // ArpcHelper gets the merged transaction before the status switch, so any change it makes
        // to the status is seen by the when below.
        ArpcHelper.processArpc(arpc, defaultTransaction)

        // Handle final transaction status
        return when (defaultTransaction.status) {
            TransactionStatus.ACCEPTED -> {
                // ACCEPTED is a valid end state only for offline mode; in any other mode it counts
                // as an invalid server response.
                if (defaultTransaction.mode == TransactionMode.OFFLINE) {
                    CommonResult.Success<WorkflowOutcome>(WorkflowOutcome.Approved)
                } else {
                    invalidStateError(defaultTransaction)
                }
            }

            // dispatchOutcome reads Approved as approved, Pending as pending and Declined as declined.
            TransactionStatus.APPROVED -> CommonResult.Success<WorkflowOutcome>(WorkflowOutcome.Approved)
            // Approved, Pending and Declined are returned as successes, so they are ordinary
            // results rather than failures.
            TransactionStatus.PENDING -> CommonResult.Success<WorkflowOutcome>(WorkflowOutcome.Pending)
            // Transaction declined (explained by server response)
            TransactionStatus.DECLINED -> CommonResult.Success<WorkflowOutcome>(WorkflowOutcome.Declined)
            TransactionStatus.INITIALIZED -> {
                // INITIALIZED means the backend wants more steps, and the schemes captured before
                // the merge are passed along to rebuild DCC details.
                handleInitializedStatus(defaultTransaction, dccDetailsSupportedSchemesArray)
            }

            // An ERROR status is split further by its details code in handleErrorStatus.
            TransactionStatus.ERROR -> handleErrorStatus(defaultTransaction)
            else -> invalidStateError(defaultTransaction)
        }

    }

    private fun handleInitializedStatus(
        transaction: DefaultTransaction, dccGetOfferCurrencies: EnumSet<PaymentDetailsScheme>
    ): CommonResult<WorkflowOutcome, WorkflowOutcome> {

        // The backend has signaled that the transaction needs to complete some additional steps
        return when {
            // The first matching branch wins. A PIN request on an accessory with
            // SCA_ONLINE_PIN_SUPPORT asks for online PIN entry.
            transaction.statusDetails.code == TransactionStatusDetailsCodes.INITIALIZED_TRANSACTION_REQUEST_PIN && supportsOnlinePin(
                transaction
            ) -> {
                CommonResult.Success<WorkflowOutcome>(WorkflowOutcome.RequestOnlinePin(transaction))
            }

            // A replacement is used either when the details code marks the transaction as
            // replaced, or when a PIN is requested but the accessory lacks online PIN support. So
            // a PIN request on such an accessory ends here instead of in the server-error branch.
            transaction.statusDetails.code.isTransactionReplaced || isPinRequestPending(transaction) -> {
                // DCC details are rebuilt from the pre-merge schemes, and the accessory is copied
                // to the previous transaction before the current one is marked as a replacement.
                transaction.dccDetails = DefaultDccDetails.fromSupportedSchemes(dccGetOfferCurrencies)
                // Set generation as replacement in transaction
                transaction.previousTransaction.accessory = transaction.accessory
                transaction.transactionGeneration = TransactionFlags.TransactionGeneration.REPLACEMENT
                // The outcome carries both the new transaction and the one it replaces.
                CommonResult.Success<WorkflowOutcome>(WorkflowOutcome.Replaced(transaction, transaction.previousTransaction))
            }

            else -> {
                // Custom error message for logging
                val err =
                    "Transaction status is INITIALIZED after /payment. High chance backend returned 500 Internal Error."
                // Any other INITIALIZED details code is logged under this tag and reported as a
                // SERVER_ERROR failure that carries the same text.
                Log.e("ExecuteTransactionPaymentWorkflowFragment", err)

                WorkflowOutcome.WorkflowOutcomeFactory.failureWithInfo(
                    ErrorType.SERVER_ERROR, err
                )
            }
        }
    }

    private fun handleErrorStatus(transaction: DefaultTransaction): CommonResult.Error<WorkflowOutcome> {
        return when {
            // The connection check runs before the AVS check. Both processor connection codes map
            // to SERVER_GATEWAY_UNAVAILABLE as an online failure.
            isConnectionError(transaction) -> {
                WorkflowOutcome.WorkflowOutcomeFactory.onlineFailureWithInfo(
                    ErrorType.SERVER_GATEWAY_UNAVAILABLE,
                    "Processing gateway was not able to contact the issuer for online authorization"
                )
            }

            // isAvsError reads the inherited transaction field, which is the same object that
            // execute passed in here.
            isAvsError() -> {
                // AVS error
                WorkflowOutcome.WorkflowOutcomeFactory.failureWithInfo(
                    ErrorType.TRANSACTION_DECLINED, "The transaction was declined because of AVS error"
                )
            }

            else -> {
                // Every ERROR details code that is neither a connection code nor the AVS code ends
                // up as a generic SERVER_ERROR failure.
                WorkflowOutcome.WorkflowOutcomeFactory.failureWithInfo(
                    ErrorType.SERVER_ERROR,
                    "server returned with a transaction handling error while executing the transaction"
                )
            }
        }
    }

    private fun isConnectionError(transaction: Transaction): Boolean {
        return (transaction.statusDetails.code == TransactionStatusDetailsCodes.ERROR_PROCESSOR_CONNECTION_ERROR) ||
                (transaction.statusDetails.code == TransactionStatusDetailsCodes.ERROR_PROCESSOR_CONNECTION_NO_RESPONSE)
    }

    private fun toErrorResult(error: MposError): CommonResult.Error<WorkflowOutcome> {
        // ErrorStatusMapper decides whether an error counts as a server failure; those become
        // online failures and all other errors become plain failures.
        return if (ErrorStatusMapper.isServerFailure(error))
            WorkflowOutcome.WorkflowOutcomeFactory.onlineFailureFromError(error)
        else
            WorkflowOutcome.WorkflowOutcomeFactory.failureFromError(error)
    }

    /**
     * The message embeds the status, for example "server incorrectly returned state ACCEPTED
     * during execute" for an ACCEPTED transaction outside offline mode.
     */
    private fun invalidStateError(transaction: DefaultTransaction): CommonResult.Error<WorkflowOutcome> {
        return WorkflowOutcome.WorkflowOutcomeFactory.failureWithInfo(
            ErrorType.SERVER_INVALID_RESPONSE,
            "server incorrectly returned state ${transaction.status} during execute"
        )
    }

    private fun isPinRequestPending(transaction: DefaultTransaction): Boolean {
        // True only for a PIN request on an accessory without online PIN support, which sends that
        // case down the replacement path.
        return (TransactionStatusDetailsCodes.INITIALIZED_TRANSACTION_REQUEST_PIN == transaction.statusDetails.code
                && !supportsOnlinePin(transaction))
    }

    private fun supportsOnlinePin(transaction: DefaultTransaction): Boolean {
        // Online PIN support depends only on the accessory's feature set, not on the transaction
        // or the configuration.
        return transaction.accessory.paymentAccessoryFeatures.contains(PaymentAccessoryFeatures.SCA_ONLINE_PIN_SUPPORT)
    }

    private fun isAvsError(): Boolean {
        return transaction.statusDetails.code == TransactionStatusDetailsCodes.ERROR_AVS_UNAVAILABLE
    }

    private fun overridesTerminalPrompts(): Boolean {
        // When this behavior is configured, the AUTHORIZING prompts are shown instead of the
        // PROCESSING ones.
        return (configuration.processingOptionsContainer.getAccessoryBehaviors().contains(
            ProcessingOptions.Behavior.OVERRIDE_DEFAULT_TERMINAL_PROMPTS
        ))
    }

    // ------------------------------------------------------------------------------------------------------------------------------
    // RECOVERY
    // ------------------------------------------------------------------------------------------------------------------------------

    /**
     * Tries to recover the transaction after the execution failed with [error].
     * Returns the recovered transaction, otherwise the original [error].
     */
    private suspend fun recoverAfterError(error: MposError): CommonResult<Transaction, MposError> {
        // Recovery gets the lookup fragment and the original error, and it is profiled under its
        // own EXECUTE_RECOVERY category.
        val result = RecoveryHelper.recover(
            transaction = transaction,
            profiler = profiler,
            category = Profiler.Category.TRANSACTION_PROCESSING_EXECUTE_RECOVERY,
            locale = locale,
            lookupWorkflowFragment = lookupWorkflowFragment,
            originalError = error
        )
        // Any recovery failure is dropped and the original execution error is returned, so callers
        // see why execution failed.
        return if (result is CommonResult.Success<Transaction>) {
            // Recovery resolved the transaction
            result
        } else {
            CommonResult.Error(error)
        }
    }

    // ------------------------------------------------------------------------------------------------------------------------------
    // BUILDER TASKS
    // ------------------------------------------------------------------------------------------------------------------------------

    /**
     * Builds processing prompt depending on the scenario
     */
    private suspend fun showProcessingPrompt(): CommonResult<Unit, WorkflowOutcome> {

        // Determine which prompt should be shown
        val prompt = if (!isQuickChipEnabled()) {

            // Quickchip disabled
            if (overridesTerminalPrompts()) LocalizationPrompt.AUTHORIZING_TRANSACTION
            else LocalizationPrompt.PROCESSING_TRANSACTION
        } else {

            // Quickchip enabled
            if (transaction.accessory.isCardPresent) {

                // Card present
                if (overridesTerminalPrompts()) LocalizationPrompt.AUTHORIZING_TRANSACTION_REMOVE_CARD
                else LocalizationPrompt.REMOVE_CARD_WITH_PROCESSING
            } else {

                // Card not present
                if (overridesTerminalPrompts()) LocalizationPrompt.AUTHORIZING_TRANSACTION
                else LocalizationPrompt.PROCESSING_TRANSACTION
            }
        }
        // Remove-card prompts are used only when quick chip is enabled and a card is present. For
        // example, quick chip on, card present and no override gives REMOVE_CARD_WITH_PROCESSING;
        // quick chip off gives PROCESSING_TRANSACTION, or AUTHORIZING_TRANSACTION with the
        // override. A prompt error is wrapped as WorkflowOutcome.Failure.
        return when (val result = requestPrompt(paymentTextDisplayerHelper, prompt, transaction)) {
            is CommonResult.Success -> result
            is CommonResult.Error -> CommonResult.Error(WorkflowOutcome.Failure(result.error))
        }
    }
}
