/*
 * Translates SDK error types into transaction status detail codes and classifies them.
 * mapStatusCode maps eight error types onto seven codes and returns the caller's default for any
 * other type, including null. Transient errors, timeout and unavailable, are a subset of server
 * failures. The MposError overloads read the type through getErrorType, so a null error classifies
 * as false.
 */
package io.mpos.core.common.obfuscated

import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.transactions.TransactionStatusDetailsCodes

object ErrorStatusMapper {

    @JvmStatic
    fun mapStatusCode(errorType: ErrorType?, defaultStatusCode: TransactionStatusDetailsCodes): TransactionStatusDetailsCodes {
        return when (errorType) {
            ErrorType.SERVER_AUTHENTICATION_FAILED -> {
                TransactionStatusDetailsCodes.ERROR_SERVER_AUTHENTICATION_FAILED
            }
            // Generic server errors and invalid responses both report the same invalid-response
            // code.
            ErrorType.SERVER_ERROR, ErrorType.SERVER_INVALID_RESPONSE -> {
                TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE
            }
            // A malformed offline batch is reported as awaiting manual review, not as a server
            // error.
            ErrorType.SERVER_OFFLINE_BATCH_MALFORMED -> {
                TransactionStatusDetailsCodes.ERROR_TRANSACTION_PENDING_MANUAL_REVIEW
            }
            ErrorType.SERVER_PINNING_WITH_REMOTE_FAILED -> {
                TransactionStatusDetailsCodes.ERROR_SERVER_PINNING_FAILED
            }
            ErrorType.SERVER_TIMEOUT -> {
                TransactionStatusDetailsCodes.ERROR_SERVER_TIMEOUT
            }
            ErrorType.SERVER_UNAVAILABLE -> {
                TransactionStatusDetailsCodes.ERROR_SERVER_UNAVAILABLE
            }
            ErrorType.INTERNAL_INCONSISTENCY -> {
                TransactionStatusDetailsCodes.ERROR_SDK_INTERNAL_ERROR
            }
            else -> defaultStatusCode
        }
    }

    /**
     * Only timeout and unavailable count as transient, which suits retrying.
     */
    @JvmStatic
    fun isTransientError(errorType: ErrorType?): Boolean {
        return errorType == ErrorType.SERVER_TIMEOUT ||
                errorType == ErrorType.SERVER_UNAVAILABLE
    }

    @JvmStatic
    fun isTransientError(error: MposError?): Boolean {
        return isTransientError(error?.getErrorType())
    }

    /**
     * Also counts an inconclusive void. === on enum constants matches ==.
     */
    @JvmStatic
    fun isServerFailure(errorType: ErrorType?): Boolean {
        return ((errorType === ErrorType.SERVER_ERROR
                || errorType === ErrorType.SERVER_INVALID_RESPONSE
                || errorType === ErrorType.SERVER_UNAVAILABLE
                || errorType === ErrorType.SERVER_TIMEOUT
                || errorType === ErrorType.TRANSACTION_VOID_INCONCLUSIVE))
    }

    @JvmStatic
    fun isServerFailure(error: MposError?): Boolean {
        return isServerFailure(error?.getErrorType())
    }
}
