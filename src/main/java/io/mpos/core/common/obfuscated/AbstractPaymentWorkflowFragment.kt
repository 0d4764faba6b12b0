/*
 * Base for payment workflow steps that share one transaction, a parent workflow and an optional
 * listener, and read the processor, configuration and locale through that workflow. It can void
 * the transaction at the backend. When the void fails with a server failure, it marks the
 * transaction inconclusive, looks it up again, and accepts the void only if the merged status ends
 * as declined, error or aborted. runAndNotify runs that void on the coroutine scope and reports to
 * a callback. The notify and idle-screen helpers do nothing once the step state is ABORT.
 */
package io.mpos.core.common.obfuscated

import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.shared.CommonResult
import io.mpos.shared.errors.DefaultMposError
import io.mpos.shared.helper.Profiler
import io.mpos.shared.provider.ProcessingOptions
import io.mpos.shared.provider.configuration.Configuration
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.transactions.Transaction
import io.mpos.transactions.TransactionStatus
import java.util.Locale
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The scope defaults to an unconfined dispatcher, so a coroutine launched by runAndNotify starts
 * on the calling thread and, after a suspension, continues on whatever thread resumes it.
 */
internal abstract class AbstractPaymentWorkflowFragment @JvmOverloads constructor(
    @JvmField protected var transaction: DefaultTransaction,
    protected val workflow: AbstractPaymentWorkflow,
    @JvmField protected var listener: WorkflowFragmentListener?,
    val profiler: Profiler,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined)
) : AbstractWorkflowStep() {

    /**
     * Read from the workflow on every access rather than cached, as are configuration and locale
     * below.
     */
    protected val transactionProcessor: TransactionProcessor2
        get() = workflow.transactionProcessor

    protected val configuration: Configuration
        get() = workflow.configuration

    protected val locale: Locale
        get() = workflow.locale

    /**
     * Merges the given result into this fragment's transaction and decides by the merged status:
     * declined, error or aborted count as voided and return the given transaction; any other
     * status, such as approved or pending, returns inconclusiveError.
     */
    private fun resolveVoidOutcome(
        transaction: Transaction,
        inconclusiveError: MposError
    ): CommonResult<Transaction, MposError> {
        // The merge must come first because the status check reads this.transaction, not the
        // argument.
        this.transaction.mergeWithTransaction(transaction)
        return when (this.transaction.status) {
            TransactionStatus.DECLINED,
            TransactionStatus.ERROR,
            TransactionStatus.ABORTED -> CommonResult.Success(transaction)
            else -> CommonResult.Error(inconclusiveError)
        }
    }

    /**
     * Handles the fallback path when a void request fails: marks the transaction
     * as inconclusive and looks it up again to find out its actual state.
     */
    private suspend fun recoverFailedVoid(
        request: AccessoryTransactionRequest,
        transactionSnapshot: Transaction,
        originalError: MposError,
        voidInProgressCategory: Profiler.Category
    ): CommonResult<Transaction, MposError> {
        // These are set before the lookup, so if the lookup also fails the transaction stays
        // inconclusive and carries the original void error.
        transaction.status = TransactionStatus.INCONCLUSIVE
        transaction.error = originalError
        val lookupResult = ProfiledTransactionRunner.run(
            profiler = profiler,
            category = voidInProgressCategory,
            beginDescription = "trying to recover from failed call, now querying transaction to continue",
            describeSuccess = { "lookup transaction successful, continuing with successful flow" },
            describeFailure = { "lookup transaction failed, continuing with error flow" }
        ) {
            // The lookup uses the snapshot's identifier; from performVoid the snapshot is this
            // fragment's own transaction.
            TransactionLookupHelper.lookupTransaction(
                accessoryTransactionRequest = request,
                id = transactionSnapshot.identifier,
                locale = locale
            )
        }
        // For example, a lookup that still reports the transaction as approved fails with
        // TRANSACTION_VOID_INCONCLUSIVE.
        return if (lookupResult is CommonResult.Success) {
            resolveVoidOutcome(
                transaction = lookupResult.value,
                inconclusiveError = DefaultMposError(
                    ErrorType.TRANSACTION_VOID_INCONCLUSIVE,
                    "void unsuccessful, tx is still approved/accepted/pending"
                )
            )
        } else {
            // The lookup's own error is dropped, and a fixed inconclusive error is returned
            // instead.
            CommonResult.Error(
                DefaultMposError(
                    ErrorType.TRANSACTION_VOID_INCONCLUSIVE,
                    "void and lookup unsuccessful, tx may be approved/accepted/pending"
                )
            )
        }
    }

    /**
     * Only errors that ErrorStatusMapper classes as server failures get a lookup; any other error
     * is returned unchanged and the transaction status is left as it was.
     */
    private suspend fun tryVoidRecovery(
        request: AccessoryTransactionRequest,
        transactionSnapshot: Transaction,
        originalError: MposError
    ): CommonResult<Transaction, MposError> = if (!ErrorStatusMapper.isServerFailure(originalError)) {
        CommonResult.Error(originalError)
    } else {
        recoverFailedVoid(
            request = request,
            transactionSnapshot = transactionSnapshot,
            originalError = originalError,
            voidInProgressCategory = Profiler.Category.TRANSACTION_PROCESSING_VOID_RECOVERY
        )
    }

    /**
     * Voids the transaction at the backend; a failed void call is recovered by looking the transaction up.
     */
    protected suspend fun performVoid(
        request: AccessoryTransactionRequest
    ): CommonResult<Unit, WorkflowOutcome> {
        // Sends the void for this.transaction through the processor that the workflow currently
        // holds.
        val voidResult = ProcessBackendTransactionHelper.processBackendTransaction(
            transactionProcessor = transactionProcessor,
            transaction = transaction,
            locale = locale
        )
        // Holds either the direct void result or the recovery result, whose status has already
        // been checked against the lookup.
        val firstAttempt = when (voidResult) {
            is CommonResult.Success -> voidResult
            is CommonResult.Error -> tryVoidRecovery(request, transaction, voidResult.error)
        }
        // A successful void response must still leave the transaction declined, aborted or error,
        // otherwise SERVER_INVALID_RESPONSE is returned. Every error is wrapped in
        // WorkflowOutcome.Failure.
        return when (firstAttempt) {
            is CommonResult.Success -> when (
                val statusResult = resolveVoidOutcome(
                    transaction = firstAttempt.value,
                    inconclusiveError = DefaultMposError(
                        ErrorType.SERVER_INVALID_RESPONSE,
                        "transaction was not voided correctly (void response is success, but tx is not declined/aborted/error)"
                    )
                )
            ) {
                is CommonResult.Error -> CommonResult.Error(WorkflowOutcome.Failure(statusResult.error))
                is CommonResult.Success -> CommonResult.Success(Unit)
            }
            is CommonResult.Error -> CommonResult.Error(WorkflowOutcome.Failure(firstAttempt.error))
        }
    }

    /**
     * On success the callback gets this fragment's merged transaction, not the backend result. The
     * cast on failure holds because performVoid only produces WorkflowOutcome.Failure errors.
     */
    protected fun runAndNotify(lookupWorkflowFragment: AccessoryTransactionRequest, listener: ResultCallback<Transaction>) {
        scope.launch(CoroutineName("Abstract Payment Workflow")) {
            val result = performVoid(lookupWorkflowFragment)
            when (result) {
                is CommonResult.Success -> listener.onSuccess(transaction)
                is CommonResult.Error -> listener.onFailure((result.error as WorkflowOutcome.Failure).error)
            }
        }
    }

    /**
     * Both the ABORT check and the null listener make this a silent no-op.
     */
    protected open fun notifyError(error: MposError) {
        if (state == ContinueAbortDecision.ABORT) {
            return
        }

        listener?.onFailed(error)
    }

    /**
     * True only when the configured accessory behaviours include QUICK_CHIP.
     */
    protected fun isQuickChipEnabled(): Boolean {
        return configuration.processingOptionsContainer.accessoryBehaviors.contains(ProcessingOptions.Behavior.QUICK_CHIP)
    }

    protected open fun notifyCompleted() {
        if (state == ContinueAbortDecision.ABORT) {
            return
        }
        listener?.onCompleted()
    }

    protected fun notifyCancelled() {
        if (state == ContinueAbortDecision.ABORT) {
            return
        }
        listener?.onCancelled()
    }

    protected fun updateIdleScreenTimer() {
        if (state == ContinueAbortDecision.ABORT) {
            return
        }

        // With a card still inserted, the idle timer waits for removal. Without one, the idle
        // screen is scheduled right away after the display timeout.
        if (transaction.accessory.isCardPresent) {
            transaction.accessory.showIdleScreenTimerAfterCardRemoval(true)
        } else {
            transaction.accessory.showIdleScreenTimerAfterCardRemoval(false)
            transaction.accessory.displayModule.displayIdleScreenAfterTimeout()
        }
    }

    companion object
}
