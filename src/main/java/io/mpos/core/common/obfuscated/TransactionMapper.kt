/*
 * Turns internal card-processing state, failures and cached transaction data into the SDK's public
 * transaction types. A CardProcessingState goes through two parallel lookups on its transaction
 * status, one coarse and one detailed. Both results are wrapped in a TransactionProcessDetailsImpl
 * together with the state's abort flag. Failures get a FAILED details object that can't be
 * aborted, and a cached transaction becomes a CHARGE DefaultTransaction. Every details object
 * built here shares one TransactionInformation singleton.
 */
package io.mpos.core.common.obfuscated

import io.mpos.paymentdetails.ContactlessIndicatorState
import io.mpos.shared.errors.DefaultMposError
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.transactionprovider.TransactionInformation
import io.mpos.transactionprovider.TransactionProcessDetailsState
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails
import io.mpos.transactions.Currency
import io.mpos.transactions.TransactionType
import java.math.BigDecimal

/**
 * @internal
 */
internal object TransactionMapper {

    // region TransactionProcessDetails
    private object DefaultTransactionInformation : TransactionInformation {
        /**
         * Always DISABLED, so no details object made by this mapper reports an active contactless
         * indicator.
         */
        override val contactlessIndicatorState: ContactlessIndicatorState
            get() = ContactlessIndicatorState.DISABLED
    }

    /**
     * This when has no else branch, so adding a status constant makes compilation fail until it is
     * mapped here. Six statuses, including FINALIZED and VOIDING, fall into PROCESSING; only
     * COMPLETED gives APPROVED and only VOIDED gives ABORTED.
     */
    private fun toProcessDetailsState(returnedFinalState: CardProcessingState.TransactionStatus2): TransactionProcessDetailsState {
        return when (returnedFinalState) {
            CardProcessingState.TransactionStatus2.NOT_REGISTERED -> TransactionProcessDetailsState.CONNECTING_TO_ACCESSORY
            CardProcessingState.TransactionStatus2.REGISTERING -> TransactionProcessDetailsState.INITIALIZING_TRANSACTION
            CardProcessingState.TransactionStatus2.REGISTERED -> TransactionProcessDetailsState.PROCESSING
            CardProcessingState.TransactionStatus2.EXECUTING -> TransactionProcessDetailsState.PROCESSING
            CardProcessingState.TransactionStatus2.EXECUTED -> TransactionProcessDetailsState.PROCESSING
            CardProcessingState.TransactionStatus2.FINALIZING -> TransactionProcessDetailsState.PROCESSING
            CardProcessingState.TransactionStatus2.VOIDING -> TransactionProcessDetailsState.PROCESSING
            CardProcessingState.TransactionStatus2.COMPLETED -> TransactionProcessDetailsState.APPROVED
            CardProcessingState.TransactionStatus2.VOIDED -> TransactionProcessDetailsState.ABORTED
            CardProcessingState.TransactionStatus2.FINALIZED -> TransactionProcessDetailsState.PROCESSING
        }
    }

    /**
     * Matches the coarse mapping except for the registration statuses. For example, REGISTERED
     * gives state PROCESSING but details INITIALIZED, and REGISTERING gives
     * INITIALIZING_TRANSACTION_REGISTERING.
     */
    private fun toProcessDetailsStateDetails(returnedFinalState: CardProcessingState.TransactionStatus2): TransactionProcessDetailsStateDetails {

        return when (returnedFinalState) {
            CardProcessingState.TransactionStatus2.NOT_REGISTERED -> TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY
            CardProcessingState.TransactionStatus2.REGISTERING -> TransactionProcessDetailsStateDetails.INITIALIZING_TRANSACTION_REGISTERING
            CardProcessingState.TransactionStatus2.REGISTERED -> TransactionProcessDetailsStateDetails.INITIALIZED
            CardProcessingState.TransactionStatus2.EXECUTING -> TransactionProcessDetailsStateDetails.PROCESSING
            CardProcessingState.TransactionStatus2.EXECUTED -> TransactionProcessDetailsStateDetails.PROCESSING
            CardProcessingState.TransactionStatus2.FINALIZING -> TransactionProcessDetailsStateDetails.PROCESSING
            CardProcessingState.TransactionStatus2.VOIDING -> TransactionProcessDetailsStateDetails.PROCESSING
            CardProcessingState.TransactionStatus2.COMPLETED -> TransactionProcessDetailsStateDetails.APPROVED
            CardProcessingState.TransactionStatus2.VOIDED -> TransactionProcessDetailsStateDetails.ABORTED
            CardProcessingState.TransactionStatus2.FINALIZED -> TransactionProcessDetailsStateDetails.PROCESSING
        }
    }

    /**
     * Both lookups read the same transactionStatus, so state and details always describe one
     * status. A success path never carries information strings or an error.
     */
    private fun buildProcessDetails(responsePayload: CardProcessingState): TransactionProcessDetailsImpl {
        return TransactionProcessDetailsImpl(
            transactionProcessDetailsState = toProcessDetailsState(responsePayload.transactionStatus),
            transactionProcessDetailsStateDetails = toProcessDetailsStateDetails(responsePayload.transactionStatus),
            information = emptyArray(),
            error = null,
            transactionInformation = DefaultTransactionInformation,
            isAbortable = responsePayload.isAbortable
        )
    }
    // endregion

    // region TransactionMapper

    /**
     * Maps the state of a transaction to a TransactionProcessDetailsImpl object.
     *
     * @param responsePayload The CardProcessingState whose transaction status and abortability are mapped.
     * @return A TransactionProcessDetailsImpl object that represents the mapped state of the transaction.
     */
    internal fun toProcessDetails(responsePayload: CardProcessingState): TransactionProcessDetailsImpl {
        return buildProcessDetails(responsePayload)
    }

    /** A failed process: the error of a failed backend call, or INTERNAL_INCONSISTENCY for any other failure. */
    internal fun toFailedDetails(failure: Exception) = TransactionProcessDetailsImpl(TransactionProcessDetailsState.FAILED,
        TransactionProcessDetailsStateDetails.FAILED, emptyArray(), if (failure is BackendException && failure.errorType != null)
            DefaultMposError(failure.errorType, failure.exception?.message) else DefaultMposError(failure), DefaultTransactionInformation, false)

    /**
     * The type is fixed to CHARGE whatever was cached. The amount goes through a BigDecimal
     * constructor, and the currency is looked up by name with Currency.valueOf, so a value that
     * can't be parsed or matched throws here rather than returning a partial transaction.
     */
    private fun buildDefaultTransaction(transactionRequest: CachedTransaction): DefaultTransaction {
        return DefaultTransaction(
            BigDecimal(transactionRequest.amount),
            Currency.valueOf(transactionRequest.currency), TransactionType.CHARGE
        )
    }

    /**
     * Maps a CachedTransaction object into a DefaultTransaction object.
     *
     * @param transactionRequest the CachedTransaction object to be mapped
     * @return a new CHARGE DefaultTransaction with the amount and currency of the CachedTransaction
     */
    fun toDefaultTransaction(transactionRequest: CachedTransaction): DefaultTransaction {
        return buildDefaultTransaction(transactionRequest)
    }
    // endregion
}
