/*
 * Base type for workflow steps, which start in execute, may react to action responses and can be
 * aborted at any time.
 */
package io.mpos.core.common.obfuscated

import io.mpos.transactions.TransactionAction
import io.mpos.transactions.actionresponse.TransactionActionResponse
import kotlinx.coroutines.CompletableDeferred

abstract class AbstractWorkflowStep {

    @JvmField
    protected var state: ContinueAbortDecision = ContinueAbortDecision.CONTINUE
    protected val completion = CompletableDeferred<Unit>()

    /**
     * Launches the workflow step.
     */
    abstract fun execute()
    open fun onActionResponse(action: TransactionAction, response: TransactionActionResponse) {}

    open fun abort() {
        // Aborting sets the state and completes the shared deferred, so code awaiting completion
        // resumes; a second call leaves it as it is.
        state = ContinueAbortDecision.ABORT
        completion.complete(Unit)
    }
}
