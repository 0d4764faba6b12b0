/*
 * Reacts to the card reader's callbacks during a contactless refund and turns each outcome into a
 * step of the payment workflow. Most callbacks report the end of the on-device measurement to the
 * profiler and record the matching ICC data (AAC, TC or ARQC) on the transaction. Control then
 * passes to the workflow: a fallback or start-over for EMV errors and alternative cards, an error
 * for failures, or the refund step. Outcomes that continue the refund pass through
 * checkDccAndContinue, which checks that the scheme and source are allowed, runs DCC handling and
 * then executes the refund. After that step, OFFLINE refunds wait for completion and the others
 * run on the accessory again; a completed flag then blocks late alternative-card callbacks.
 */
package io.mpos.core.common.obfuscated

import bolts.Task
import io.mpos.accessories.payment.PaymentAccessory
import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.paymentdetails.ApplicationInformation
import io.mpos.paymentdetails.PaymentDetailsSource
import io.mpos.paymentdetails.PinInformation
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule
import io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener
import io.mpos.shared.errors.DefaultMposError
import io.mpos.shared.helper.Log
import io.mpos.shared.helper.PaymentDetailsCustomerVerificationHelper
import io.mpos.shared.helper.Profiler
import io.mpos.shared.paymentdetails.DefaultPaymentDetails
import io.mpos.shared.paymentdetails.MagstripeInformation
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed
import io.mpos.shared.paymentdetails.PaymentDetailsFallbackReason
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer
import io.mpos.shared.provider.CardHelper
import io.mpos.shared.provider.ProcessingOptionsContainer
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.shared.transactions.TransactionFlags
import io.mpos.shared.workflows.PaymentWorkflowState
import io.mpos.transactions.TransactionState
import io.mpos.transactions.TransactionStatus
import io.mpos.transactions.TransactionStatusDetailsCodes
import java.util.Locale

/**
 * Handles the card-processing callbacks of one refund. The transaction field drives declined,
 * approved and onlineAuthorization, while emvError, failure, cancel, identified,
 * manualApplicationSelection and pinUpdate act on the defaultTransaction argument they receive.
 * textDisplayer shows the PIN prompt and the completion screens, and paymentWorkflow receives
 * every resulting decision.
 */
internal class ContactlessRefundTransactionHandler(
        private val transaction: DefaultTransaction,
        private val profiler: Profiler,
        private val textDisplayer: CompletionCallback,
        private val paymentTextDisplayerHelper: AccessoryPromptModule,
        private val processingOptionsContainer: ProcessingOptionsContainer,
        val paymentWorkflow: AbstractPaymentWorkflow
) : CardStartListenerCallbacks {

    /**
     * Set by handleDeclined, handleApproved and handleOnlineAuthorization and never reset. Once it
     * is true, alternativeCard and handleCardType return at once, so a late card-type report
     * cannot send the workflow back to card detection after an outcome was chosen.
     */
    private var completed = false

    /**
     * Used only when an UNKNOWN card type is logged.
     */
    private val logTag = "PaymentRefundContactlessTransactionListener"

    // pause before reacting to an EMV error
    private val delayMillis = 2000L

    /**
     * The offered application list is not acted on here.
     */
    override fun appSelection(paymentAccessory: PaymentAccessory?, defaultTransaction: DefaultTransaction?, applicationInformationList: MutableList<out ApplicationInformation>?) {
    }

    /**
     * The error is reported to the profiler at once, but the workflow hears about it only after
     * the delay.
     */
    override fun emvError(paymentAccessory: PaymentAccessory?, defaultTransaction: DefaultTransaction?, emvErrorType: AbstractCardProcessingModule.EmvErrorType?, fallbackStatus: AbstractCardProcessingModule.FallbackStatus?) {
        ProcessingOnDeviceMeasurement.reportEndWithError(profiler,
                ProcessingOnDeviceMeasurement.informationFromEmvError(defaultTransaction, emvErrorType, fallbackStatus))

        // emvError returns before the task finishes. After the sleep, the fallback flag on the
        // details is cleared and the error type picks the next detection state. For example,
        // INTERFACE_SWITCH_TO_ICC_REQUIRED waits for an ICC-only card, INTERFACE_DISABLED waits
        // for any card, and any unlisted type ends in CARD_NOT_SUPPORTED.
        Task.callInBackground<Void> {
            Thread.sleep(delayMillis)
            (defaultTransaction?.paymentDetails as DefaultPaymentDetails).isFallback = false
            when (emvErrorType) {
                AbstractCardProcessingModule.EmvErrorType.CARD_NOT_SUPPORTED -> paymentWorkflow.returnStartOver()
                AbstractCardProcessingModule.EmvErrorType.INTERFACE_SWITCH_TO_ICC_REQUIRED -> paymentWorkflow.returnFallback(CardDetectionState.WAITING_FOR_CARD_ICC_ONLY)
                AbstractCardProcessingModule.EmvErrorType.INTERFACE_SWITCH_TO_ICC_MSR_REQUIRED -> paymentWorkflow.returnFallback(CardDetectionState.WAITING_FOR_CARD)
                AbstractCardProcessingModule.EmvErrorType.INTERFACE_DISABLED -> paymentWorkflow.returnFallback(CardDetectionState.WAITING_FOR_CARD)
                else -> paymentWorkflow.returnFallback(CardDetectionState.CARD_NOT_SUPPORTED)
            }
            // A Void task must return an explicit null result.
            null
        }
    }

    /**
     * Both the transaction and the error must be non-null; the !! throws otherwise.
     */
    override fun failure(paymentAccessory: PaymentAccessory?, defaultTransaction: DefaultTransaction?, mposError: MposError?) {
        ProcessingOnDeviceMeasurement.reportEndWithError(profiler, "failed", defaultTransaction)
        handleFailure(defaultTransaction!!, mposError!!)
    }

    /**
     * The AAC data is stored on the transaction before the workflow handles the cancel reason.
     */
    override fun cancel(paymentAccessory: PaymentAccessory?, defaultTransaction: DefaultTransaction?, cancelReason: AbstractCardProcessingModule.CancelReason?) {
        ProcessingOnDeviceMeasurement.reportEnd(profiler, "cancel")
        val wrapper = PaymentDetailsIccWrapper(defaultTransaction!!.paymentDetails as DefaultPaymentDetails)
        IccDataRecorder.recordIccData(wrapper.dataAac, defaultTransaction)
        paymentWorkflow.handleCancelReason(cancelReason)
    }

    override fun declined(paymentAccessory: PaymentAccessory?, defaultTransaction: DefaultTransaction?) {
        ProcessingOnDeviceMeasurement.reportEnd(profiler, "declined")
        handleDeclined()
    }

    /**
     * Always declines DCC selection on the device; DCC is handled afterwards through
     * paymentWorkflow.handleDcc.
     */
    override fun dccSelection(paymentAccessory: PaymentAccessory?, defaultTransaction: DefaultTransaction?): Boolean {
        return false
    }

    /**
     * Always lets card processing continue past identification.
     */
    override fun continueAfterIdentification(paymentAccessory: PaymentAccessory?, defaultTransaction: DefaultTransaction?): Boolean = true

    /**
     * Reaching identification is treated as an inconsistency: the AAC is recorded and the
     * transaction ends with ERROR_TERMINAL_ERROR and an INTERNAL_INCONSISTENCY error.
     */
    override fun identified(paymentAccessory: PaymentAccessory?, defaultTransaction: DefaultTransaction?) {
        ProcessingOnDeviceMeasurement.reportEndWithError(profiler, "failed", defaultTransaction)
        val wrapper = PaymentDetailsIccWrapper(defaultTransaction!!.paymentDetails as DefaultPaymentDetails)
        IccDataRecorder.recordIccData(wrapper.dataAac, defaultTransaction)
        paymentWorkflow.errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "Identification steps was triggered incorrectly"))
    }

    /**
     * Flags manual application selection on the details and sends the workflow back to card
     * detection, which then requires an inserted card.
     */
    override fun manualApplicationSelection(paymentAccessory: PaymentAccessory?, defaultTransaction: DefaultTransaction?) {
        val details = defaultTransaction!!.paymentDetails
        (details as DefaultPaymentDetails).manualApplicationSelection = true
        paymentWorkflow.returnFallback(CardDetectionState.INSERT_REQUIRED)
    }

    /**
     * The string array is ignored; only the PIN information is passed on.
     */
    override fun pinUpdate(paymentAccessory: PaymentAccessory?, defaultTransaction: DefaultTransaction?, pinInformation: PinInformation?, s: Array<String>?) {
        handlePinRequest(paymentAccessory, defaultTransaction!!, pinInformation)
    }

    override fun approved(paymentAccessory: PaymentAccessory?, defaultTransaction: DefaultTransaction?) {
        ProcessingOnDeviceMeasurement.reportEnd(profiler, "approved")
        handleApproved()
    }

    /**
     * Returns at once if an outcome was already chosen; otherwise handleCardType picks the next
     * step.
     */
    override fun alternativeCard(paymentAccessory: PaymentAccessory?, defaultTransaction: DefaultTransaction?, cardType: AbstractCardProcessingModule.CardType?, magstripeInformation: MagstripeInformation?, isFallback: Boolean) {
        if (completed) {
            return
        }

        ProcessingOnDeviceMeasurement.reportEnd(profiler, "alternative card")
        handleCardType(cardType!!, magstripeInformation, isFallback)
    }

    /**
     * Marks the outcome as chosen and stores the AAC data before branching.
     */
    private fun handleDeclined() {
        completed = true
        val wrapper = PaymentDetailsIccWrapper(transaction.paymentDetails)
        IccDataRecorder.recordIccData(wrapper.dataAac, transaction)
        wrapper.dataAac = wrapper.dataAac
        // A decline after going online ends the refund; one before it goes online, and the card,
        // done with it, is not asked again.
        if (transaction.isOnlineAuthorized) {
            paymentWorkflow.voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED)
        } else {
            // With OFFLINE set, executeOnAccessoryOrOffline later ends in finishOffline instead of
            // running on the accessory again.
            transaction.approvalType = TransactionFlags.ApprovalType.OFFLINE
            checkDccAndContinue()
        }
    }

    /**
     * Approval type, ARQC recording and the move to the refund step all happen in
     * handleOnlineAuthorization.
     */
    override fun onlineAuthorization(paymentAccessory: PaymentAccessory?, defaultTransaction: DefaultTransaction?) {
        ProcessingOnDeviceMeasurement.reportEnd(profiler, "online auth")
        handleOnlineAuthorization()
    }

    override fun switchToShopperLanguage(possibleCardLanguages: MutableList<Locale>?, terminalLanguages: MutableList<Locale>?, onLanguageSwitch: Runnable?) {
        // The language lists and the callback go unchanged to the workflow, together with this
        // transaction's accessory.
        paymentWorkflow.performShopperLanguageSwitch(possibleCardLanguages, terminalLanguages, transaction.accessory, onLanguageSwitch)
    }

    /**
     * Moves the transaction to AWAITING_PIN before the PIN prompt is shown.
     */
    private fun handlePinRequest(accessory: PaymentAccessory?, transaction: DefaultTransaction, pinInformation: PinInformation?) {
        transaction.state = TransactionState.AWAITING_PIN
        textDisplayer.displayPinInformation(accessory, pinInformation)
    }

    /**
     * MAGSTRIPE needs magstripe information, and the !! throws if it is missing. EMV reports a
     * fresh ICC card as the alternative, while ICC marks the current details as a card-error
     * fallback. UNKNOWN only logs, and nothing is sent to the workflow.
     */
    private fun handleCardType(type: AbstractCardProcessingModule.CardType, magstripeInformation: MagstripeInformation?, isFallback: Boolean) {
        if (completed) {
            return
        }

        when (type) {
            AbstractCardProcessingModule.CardType.MAGSTRIPE -> handleMagstripeCard(magstripeInformation!!, isFallback)
            AbstractCardProcessingModule.CardType.EMV -> handleIccAlternative()
            AbstractCardProcessingModule.CardType.ICC -> handleIccFallback()
            AbstractCardProcessingModule.CardType.UNKNOWN -> Log.e(logTag, "UNKNOWN cardType presented")
        }
    }

    /**
     * Builds new payment details from the swipe instead of reusing the transaction's details. The
     * scheme comes from the masked account number. With isFallback true, the source is
     * MAGNETIC_STRIPE_FALLBACK with reason CARD_ERROR; otherwise it is plain MAGNETIC_STRIPE.
     */
    private fun handleMagstripeCard(magstripeInformation: MagstripeInformation, isFallback: Boolean) {
        val scheme = CardHelper.schemeForAccountNumber(magstripeInformation.maskedAccountNumber, true)

        val details = DefaultPaymentDetails().apply {
            this.scheme = scheme
            if (isFallback) {
                this.source = PaymentDetailsSource.MAGNETIC_STRIPE_FALLBACK
                this.isFallback = true
                this.fallbackReason = PaymentDetailsFallbackReason.CARD_ERROR
            } else {
                this.source = PaymentDetailsSource.MAGNETIC_STRIPE
            }
        }
        // The wrapper object is not kept; only details is handed to the workflow.
        val wrapper = PaymentDetailsMagstripeWrapper(details).apply {
            this.magstripeInformation = magstripeInformation
            this.schemeName = PaymentDetailsSchemesContainer.schemeNameForScheme(scheme)
        }

        return paymentWorkflow.returnAlternativeCardPresented(details)
    }

    /**
     * If the transaction is already in ERROR status, the error is passed on without a status code.
     * Otherwise ACCESSORY_BATTERY_LOW maps to ERROR_TERMINAL_BATTERY_LOW and every other error
     * type maps to ERROR_TERMINAL_ERROR.
     */
    private fun handleFailure(transaction: DefaultTransaction, mposError: MposError) {
        val paymentDetailsIccWrapper = PaymentDetailsIccWrapper(transaction.paymentDetails)
        IccDataRecorder.recordIccData(paymentDetailsIccWrapper.dataAac, transaction)
        if (transaction.status == TransactionStatus.ERROR) {
            paymentWorkflow.errorTransaction(mposError)
        } else {
            val statusDetails = if (mposError.errorType == ErrorType.ACCESSORY_BATTERY_LOW) TransactionStatusDetailsCodes.ERROR_TERMINAL_BATTERY_LOW else TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR
            paymentWorkflow.errorTransaction(statusDetails, mposError)
        }
    }

    /**
     * After online authorization, the transaction status decides the result. APPROVED goes on to
     * post-payment, and any other status voids the refund as declined, even though the card
     * reported approval.
     */
    private fun handleOnlineApproval() {
        val paymentDetailsIccWrapper = PaymentDetailsIccWrapper(transaction.paymentDetails)
        IccDataRecorder.recordIccData(paymentDetailsIccWrapper.dataTc, transaction)
        if (transaction.status == TransactionStatus.APPROVED) {
            completeApproval()
        } else {
            paymentWorkflow.voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED)
        }
    }

    /**
     * The card approved without online authorization, so the ARQC data is recorded and the refund
     * goes through the scheme check and DCC to the refund step.
     */
    private fun handleArqcApproval() {
        val paymentDetailsIccWrapper = PaymentDetailsIccWrapper(transaction.paymentDetails)
        IccDataRecorder.recordIccData(paymentDetailsIccWrapper.dataArqc, transaction)

        checkDccAndContinue()
    }

    /**
     * Sets completed and records the TC data, then branches on whether the refund was already
     * authorized online.
     */
    private fun handleApproved() {
        this.completed = true
        val wrapper = PaymentDetailsIccWrapper(transaction.paymentDetails)
        IccDataRecorder.recordIccData(wrapper.dataTc, transaction)
        if (transaction.isOnlineAuthorized) {
            handleOnlineApproval()
        } else {
            handleArqcApproval()
        }
    }

    /**
     * POST_PAYMENT is set before AWAITING_COMPLETION is propagated, and then the completion screen
     * is shown.
     */
    private fun completeApproval() {
        paymentWorkflow.updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT)
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION)
        showPostPayment()
    }

    private fun showPostPayment() {
        // Success on the completion screen returns success to the workflow; a failure becomes a
        // transaction error with its status details.
        textDisplayer.showCompletedWithListener(transaction.accessory,
                transaction,
                Runnable { paymentWorkflow.returnSuccess() },
                GenericOperationFailureListener { statusDetails, error ->
                    paymentWorkflow.errorTransaction(statusDetails, error)
                })
    }

    /**
     * Marking the refund ONLINE makes executeOnAccessoryOrOffline run it on the accessory again
     * after the refund step.
     */
    private fun handleOnlineAuthorization() {
        this.completed = true
        transaction.approvalType = TransactionFlags.ApprovalType.ONLINE
        val paymentDetails = transaction.paymentDetails as DefaultPaymentDetails
        val wrapper = PaymentDetailsIccWrapper(paymentDetails)
        IccDataRecorder.recordIccData(wrapper.dataArqc, transaction)
        paymentDetails.customerVerificationDetailed = PaymentDetailsCustomerVerificationHelper.getCustomerVerificationDetailed(transaction)
        checkDccAndContinue()
    }

    /**
     * Checked before the refund executes. If the processing options reject this scheme, source and
     * transaction type, the workflow falls back to CARD_NOT_SUPPORTED and no refund step starts.
     */
    private fun checkDccAndContinue() {
        val paymentDetails = transaction.paymentDetails as DefaultPaymentDetails
        if (!processingOptionsContainer.isTransactionAllowed(paymentDetails.scheme, paymentDetails.source, transaction.type)) {
            paymentWorkflow.returnFallback(CardDetectionState.CARD_NOT_SUPPORTED)
            return
        }

        // Every path into the refund step leaves the detailed verification at NONE, replacing
        // whatever value was set before.
        paymentDetails.customerVerificationDetailed = PaymentDetailsCustomerVerificationDetailed.NONE
        // The refund step starts only when the workflow runs the Runnable passed to handleDcc.
        paymentWorkflow.handleDcc(false,
                Runnable { this.startRefundFragment() })
    }

    /**
     * Sets IN_PAYMENT and executes the refund transaction step. Approved and declined results both
     * continue through executeOnAccessoryOrOffline, so the backend's answer does not change the
     * next step here. PENDING is treated as an invalid server response, and transaction updates
     * are ignored.
     */
    private fun startRefundFragment() {
        paymentWorkflow.updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT)
        paymentWorkflow.fragmentFactory.createExecuteTransactionStep(
                transaction,
                paymentWorkflow,
                paymentWorkflow.transactionProcessor,
                object : WorkflowFragmentListener() {
                    override fun onApproved() = this@ContactlessRefundTransactionHandler.executeOnAccessoryOrOffline()
                    override fun onUnableToGoOnline(error: MposError) = paymentWorkflow.errorTransaction(error)
                    override fun onTransactionUpdated(updatedTransaction: DefaultTransaction, originalTransaction: DefaultTransaction) = Unit
                    override fun onPending() = paymentWorkflow.errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE, DefaultMposError(ErrorType.TRANSACTION_ERROR, "Refund transaction returned PENDING after execution"))
                    override fun onFailed(error: MposError) = paymentWorkflow.returnFailure(error)
                    override fun onDeclined() = this@ContactlessRefundTransactionHandler.executeOnAccessoryOrOffline()

                }
        )
                .execute()
    }

    /**
     * In this class, OFFLINE is set only by handleDeclined on the path without online
     * authorization. Every other approval type runs the transaction on the accessory again.
     */
    private fun executeOnAccessoryOrOffline() {
        if (TransactionFlags.ApprovalType.OFFLINE == transaction.approvalType) {
            finishOffline()
        } else {
            paymentWorkflow.executeOnAccessory(true)
        }
    }

    private fun finishOffline() {
        // Waits for the accessory to finish. The first failure listener returns a plain failure,
        // and the second reports an error with its status details.
        textDisplayer.awaitCompletion(transaction.accessory,
                transaction,
                Runnable { paymentWorkflow.returnSuccess() },
                GenericOperationFailureListener { _, error -> paymentWorkflow.returnFailure(error) },
                GenericOperationFailureListener { statusDetails, error -> paymentWorkflow.errorTransaction(statusDetails, error) })
    }

    /**
     * ICC card type: keeps the current details but marks them as a CARD_ERROR fallback, then lets
     * card detection accept a magstripe swipe.
     */
    private fun handleIccFallback() {
        val paymentDetails = transaction.paymentDetails as DefaultPaymentDetails
        paymentDetails.isFallback = true
        paymentDetails.fallbackReason = PaymentDetailsFallbackReason.CARD_ERROR

        paymentWorkflow.returnFallback(CardDetectionState.MAGSTRIPE_FALLBACK_ALLOWED)
    }

    /**
     * EMV card type: reports a new details object with source ICC as the alternative card and
     * leaves the transaction's own details unchanged.
     */
    private fun handleIccAlternative() {
        val paymentDetails = DefaultPaymentDetails().apply {
            this.source = PaymentDetailsSource.ICC
        }
        return paymentWorkflow.returnAlternativeCardPresented(paymentDetails)
    }

}
