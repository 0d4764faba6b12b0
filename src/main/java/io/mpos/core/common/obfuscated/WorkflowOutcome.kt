/*
 * Defines the outcomes a workflow can end with, some carrying an error or transactions. A
 * companion factory wraps the two error-bearing outcomes in CommonResult.Error.
 */
package io.mpos.core.common.obfuscated

import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.shared.CommonResult
import io.mpos.shared.errors.DefaultMposError
import io.mpos.transactions.Transaction

/**
 * This sealed class represents possible outcomes from a workflow.
 *
 * Which outcome are allowed can be determined from the signature of the function returning it.
 */
sealed class WorkflowOutcome {

    /**
     * error is nullable, and the dispatcher passes it unchanged to onFailed.
     */
    data class Failure(val error: MposError?) : WorkflowOutcome()

    data class UnableToGoOnline(val error: MposError?) : WorkflowOutcome()

    object Declined : WorkflowOutcome()

    data class RequestOnlinePin(val transaction: Transaction) : WorkflowOutcome()

    /**
     * transaction is the new one and oldTransaction the one it replaces; dispatch hands them to
     * onTransactionUpdated in that order.
     */
    data class Replaced(val transaction: Transaction, val oldTransaction: Transaction) : WorkflowOutcome()

    object Pending : WorkflowOutcome()

    object Completed : WorkflowOutcome()

    object Approved : WorkflowOutcome()

    /**
     * Each helper either builds a DefaultMposError from an ErrorType, optionally with developer
     * info, or wraps an existing MposError as it is. For example, failure(type) yields
     * Error(Failure(DefaultMposError(type))).
     */
    companion object WorkflowOutcomeFactory {

        fun failure(errorType: ErrorType): CommonResult.Error<Failure> {
            return CommonResult.Error(Failure(DefaultMposError(errorType)))
        }

        fun failureWithInfo(errorType: ErrorType, developerInfo: String): CommonResult.Error<Failure> {
            return CommonResult.Error(Failure(DefaultMposError(errorType, developerInfo)))
        }

        fun failureFromError(error: MposError): CommonResult.Error<Failure> {
            return CommonResult.Error(Failure(error))
        }

        fun onlineFailureWithInfo(errorType: ErrorType, developerInfo: String): CommonResult.Error<UnableToGoOnline> {
            return CommonResult.Error(UnableToGoOnline(DefaultMposError(errorType, developerInfo)))
        }

        fun onlineFailureFromError(error: MposError): CommonResult.Error<UnableToGoOnline> {
            return CommonResult.Error(UnableToGoOnline(error))
        }

    }
}
