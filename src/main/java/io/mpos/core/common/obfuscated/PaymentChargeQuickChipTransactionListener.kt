/*
 * Reacts to the card reader's callbacks during a chip transaction and steers the
 * AbstractPaymentWorkflow to an outcome. Most outcome callbacks (cancel, approved, declined,
 * online authorization, failure, EMV error, unsupported or alternative card) first end the
 * on-device profiler measurement, record the matching ICC cryptogram data where the branch does
 * so, then hand control to the workflow with a status detail code. Application selection runs as a
 * chain: the accessory's interaction module picks an application, a processing prompt is shown,
 * then card processing continues with the chosen one. When a card start callback reports started,
 * failed or completed, the card removal prompt and the wait for removal run before the final
 * result prompt and the supplied done callback. A decline on a terminal unable to go online passes
 * through workflowListener, which routes the final status to signature, success or void.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.Accessory
import io.mpos.accessories.AccessoryConnectionState
import io.mpos.accessories.payment.PaymentAccessory
import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.paymentdetails.ApplicationInformation
import io.mpos.paymentdetails.PinInformation
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule
import io.mpos.shared.accessories.modules.listener.CardProcessingRemoveCardListener
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory
import io.mpos.shared.accessories.modules.listener.InteractionApplicationSelectionListener
import io.mpos.shared.errors.DefaultMposError
import io.mpos.shared.helper.Log
import io.mpos.shared.helper.PaymentDetailsCustomerVerificationHelper
import io.mpos.shared.helper.Profiler
import io.mpos.shared.localization.LocalizationPrompt
import io.mpos.shared.localization.LocalizationPromptParameters
import io.mpos.shared.localization.LocalizationServer
import io.mpos.shared.paymentdetails.DefaultPaymentDetails
import io.mpos.shared.paymentdetails.MagstripeInformation
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper
import io.mpos.shared.provider.ProcessingOptionsContainer
import io.mpos.shared.transactions.CurrencyWrapper
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.shared.transactions.TransactionFlags
import io.mpos.shared.workflows.PaymentWorkflowState
import io.mpos.transactions.TransactionState
import io.mpos.transactions.TransactionStatus
import io.mpos.transactions.TransactionStatusDetailsCodes
import java.util.Locale

// API-Surface: [CardStartListenerCallbacks]
class PaymentChargeQuickChipTransactionListener(
    val transaction: DefaultTransaction,
    private val profiler: Profiler,
    private val paymentTextDisplayer: PaymentTextDisplayer,
    private val paymentTextDisplayerHelper: AccessoryPromptModule,
    private val processingOptionsContainer: ProcessingOptionsContainer,
    val paymentWorkflow: AbstractPaymentWorkflow
): CardStartListenerCallbacks {

    /**
     * Tag for the warnings logged when a prompt is skipped.
     */
    private val logTag = "PaymentChargeQuickChipTransactionListener"

    /**
     * Passed as the failure listener to askForSignature in routeFinalStatus; it stores the error
     * on the transaction first, then calls errorTransaction without arguments.
     */
    private val failureListener =
        object: WorkflowFragmentListener() {
            override fun onFailed(error: MposError) {
                transaction.setError(error)
                paymentWorkflow.errorTransaction()
            }
        }

    /**
     * Order is fixed: removal prompt and removal wait first, then the final result prompt, then
     * done.
     */
    override fun onStarted(done: () -> Unit) {
        displayCardRemovalPrompt {
            showFinalResult {
                done()
            }
        }
    }

    /**
     * The error argument is not used here; the final prompt reads the transaction's status details
     * code instead.
     */
    override fun onFailed(error: MposError, done: () -> Unit) {
        displayCardRemovalPrompt {
            showFinalResult {
                done()
            }
        }
    }

    /**
     * Same chain as onStarted and onFailed, so every end of card start processing shows the same
     * removal and result sequence.
     */
    override fun onCompleted(done: () -> Unit) {
        displayCardRemovalPrompt {
            showFinalResult {
                done()
            }
        }
    }

    /**
     * Shows paymentWorkflow.finalPrompt filled with the status details code, type, workflow,
     * amount, currency and formatted amount. The listener is called whether the prompt succeeds or
     * fails, so the caller's done is reached either way; without an accessory or connection it is
     * called at once.
     */
    fun showFinalResult(listener: () -> Unit) {

        if (transaction.accessory == null) {
            Log.w(
                logTag,
                "Skipping displaying final result because of missing accessory reference"
            )
            listener()
            return
        }
        val accessory = transaction.accessory

        if (accessory.connectionState != AccessoryConnectionState.CONNECTED) {
            Log.w(
                logTag,
                "Skipping displaying final result due to disconnected accessory"
            )
            listener()
            return
        }

        // Set only when the accessory is connected, just before the final prompt is sent.
        transaction.propagateStateChange(
            TransactionState.AWAITING_COMPLETION
        )

        val amount = transaction.amount
        val currency = transaction.currency

        // The formatted text is passed together with the raw amount and currency so the prompt
        // gets both forms.
        val formattedAmount =
            CurrencyWrapper(currency)
                .formatAmountAndCurrency(amount)

        paymentTextDisplayerHelper.showPromptWithCodesAndArgs(
            transaction.accessory as PaymentAccessory,
            GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                { _, _ ->
                    listener()
                },
                { _, _ ->
                    listener()
                }
            ),
            paymentWorkflow.finalPrompt,
            transaction.statusDetails.code,
            transaction.type,
            transaction.workflow, amount, currency, formattedAmount
        )
    }

    /**
     * Records the AAC data from the callback transaction's payment details, then lets the workflow
     * decide what the cancel reason means.
     */
    override fun cancel(
        accessory: PaymentAccessory,
        transaction: DefaultTransaction,
        cancelReason: AbstractCardProcessingModule.CancelReason
    ) {
        ProcessingOnDeviceMeasurement
            .reportEnd(profiler, "cancel")

        IccDataRecorder.recordIccData(
            PaymentDetailsIccWrapper(transaction.paymentDetails as DefaultPaymentDetails)
                .dataAac,
            transaction
        )
        paymentWorkflow.handleCancelReason(cancelReason)
    }

    /**
     * An approval reported here is not accepted: the TC data is recorded, then the transaction is
     * errored with ERROR_APPROVED_OFFLINE and an accessory error.
     */
    override fun approved(accessory: PaymentAccessory, transaction: DefaultTransaction) {
        ProcessingOnDeviceMeasurement
            .reportEnd(profiler, "approved")

        IccDataRecorder.recordIccData(
            PaymentDetailsIccWrapper(transaction.paymentDetails)
                .dataTc,
            transaction
        )

        paymentWorkflow.errorTransaction(
            TransactionStatusDetailsCodes.ERROR_APPROVED_OFFLINE,
            DefaultMposError(
                ErrorType.ACCESSORY_ERROR,
                "Transaction was incorrectly approved online"
            )
        )
    }

    override fun declined(accessory: PaymentAccessory, transaction: DefaultTransaction) {
        ProcessingOnDeviceMeasurement
            .reportEnd(profiler, "declined")

        // When the terminal could not go online, the workflow continues through executeTransaction and
        // workflowListener instead of voiding, so the final status is decided there.
        if (transaction.isUnableToGoOnline) {
            paymentWorkflow.executeTransaction(workflowListener)
        } else {
            // Normal decline path: AAC data is kept for the record before voiding with the first
            // Generate AC decline code.
            IccDataRecorder.recordIccData(
                PaymentDetailsIccWrapper(transaction.paymentDetails as DefaultPaymentDetails)
                    .dataAac,
                transaction
            )

            paymentWorkflow.voidTransaction(
                TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED_1ST_GEN_AC)
        }
    }

    /**
     * Two transactions are involved: the listener's own transaction receives the approval type and
     * verification details, while the ARQC and source details come from the callback's
     * defaultTransaction.
     */
    override fun onlineAuthorization(
        accessory: PaymentAccessory,
        defaultTransaction: DefaultTransaction
    ) {
        ProcessingOnDeviceMeasurement
            .reportEnd(profiler, "online auth")

        transaction.setApprovalType(TransactionFlags.ApprovalType.ONLINE)

        IccDataRecorder.recordIccData(
            PaymentDetailsIccWrapper(
                defaultTransaction.paymentDetails as DefaultPaymentDetails
            ).dataArqc,
            defaultTransaction
        )

        // The detailed customer verification is computed from the callback transaction and copied
        // onto the listener's transaction, followed by its bypassed verification methods.
        val customerVerificationDetailed =
            PaymentDetailsCustomerVerificationHelper
                .getCustomerVerificationDetailed(defaultTransaction)
        (transaction.paymentDetails as DefaultPaymentDetails)
            .setCustomerVerificationDetailed(customerVerificationDetailed)

        (transaction.paymentDetails as DefaultPaymentDetails)
            .addBypassedVerificationMethods(
                (defaultTransaction.paymentDetails as DefaultPaymentDetails)
                    .getBypassedVerificationMethods()
            )

        // Runs only after approval type, ARQC data and verification details are set, so the
        // workflow continues with them in place.
        paymentWorkflow.executeOnAccessory(false)
    }

    /**
     * The AAC data is taken from the listener's own transaction, not the callback's transaction
     * parameter.
     */
    override fun failure(
        accessory: PaymentAccessory,
        transaction: DefaultTransaction,
        error: MposError
    ) {
        ProcessingOnDeviceMeasurement
            .reportEndWithError(profiler, "failed", transaction)

        val iccWrapper = PaymentDetailsIccWrapper(this.transaction.paymentDetails as DefaultPaymentDetails)
        IccDataRecorder.recordIccData(
            iccWrapper.dataAac,
            this.transaction
        )

        // A transaction already in ERROR keeps its error handling and only the error is forwarded;
        // otherwise a status code is chosen from the error type.
        if (this.transaction.status == TransactionStatus.ERROR)
            paymentWorkflow.errorTransaction(error)
        else
            paymentWorkflow.errorTransaction(
                when (error.errorType) {
                    // Example: ACCESSORY_BATTERY_LOW gives ERROR_TERMINAL_BATTERY_LOW; any other
                    // type, such as ACCESSORY_ERROR, gives ERROR_TERMINAL_ERROR.
                    ErrorType.ACCESSORY_BATTERY_LOW ->
                        TransactionStatusDetailsCodes.ERROR_TERMINAL_BATTERY_LOW
                    else ->
                        TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR
                },
                error
            )
    }

    override fun emvError(
        accessory: PaymentAccessory,
        transaction: DefaultTransaction,
        emvErrorType: AbstractCardProcessingModule.EmvErrorType,
        fallbackStatus: AbstractCardProcessingModule.FallbackStatus
    ) {
        // The measurement's error information is derived from the transaction, EMV error type and
        // fallback status.
        ProcessingOnDeviceMeasurement
            .reportEndWithError(
                profiler,
                ProcessingOnDeviceMeasurement
                    .informationFromEmvError(
                        transaction,
                        emvErrorType,
                        fallbackStatus
                    )
            )

        // Both the error type and fallback status are handed on unchanged; the workflow chooses
        // between fallback and failure.
        paymentWorkflow.handleEmvError(
            emvErrorType,
            fallbackStatus
        )
    }

    /**
     * Identification is treated as an unsupported card and ends in the CARD_NOT_SUPPORTED
     * fallback.
     */
    override fun identified(accessory: PaymentAccessory, transaction: DefaultTransaction) {
        ProcessingOnDeviceMeasurement.reportEnd(profiler, "card not supported")
        paymentWorkflow.returnFallback(CardDetectionState.CARD_NOT_SUPPORTED)
    }

    /**
     * Application choice is handled in appSelection, so nothing happens here.
     */
    override fun manualApplicationSelection(
        accessory: PaymentAccessory,
        transaction: DefaultTransaction
    ) {
        /* no op */
    }

    /**
     * Returns whether the processing options allow this scheme, source and transaction type; false
     * stops processing after identification.
     */
    override fun continueAfterIdentification(
        accessory: PaymentAccessory,
        transaction: DefaultTransaction
    ): Boolean {
        return processingOptionsContainer.isTransactionAllowed(
            transaction.paymentDetails.scheme,
            transaction.paymentDetails.source,
            transaction.type
        )
    }

    override fun appSelection(
        accessory: PaymentAccessory,
        transaction: DefaultTransaction,
        applications: List<ApplicationInformation>
    ) {
        selectApplication(applications)
    }

    /**
     * Always returns true once the workflow has handled the DCC request.
     */
    override fun dccSelection(accessory: PaymentAccessory, transaction: DefaultTransaction): Boolean {
        paymentWorkflow.handleIccWorkflowDccRequestAndContinue()
        return true
    }

    /**
     * The card type, magstripe information and isFallback flag are ignored; every alternative card
     * ends in the CARD_NOT_SUPPORTED fallback.
     */
    override fun alternativeCard(
        accessory: PaymentAccessory,
        transaction: DefaultTransaction,
        cardType: AbstractCardProcessingModule.CardType,
        magstripeInformation: MagstripeInformation?,
        isFallback: Boolean
    ) {
        ProcessingOnDeviceMeasurement
            .reportEnd(profiler, "alternative card")
        paymentWorkflow.returnFallback(CardDetectionState.CARD_NOT_SUPPORTED)
    }

    /**
     * Only the PIN information is shown; the text array is not used.
     */
    override fun pinUpdate(
        accessory: PaymentAccessory,
        transaction: DefaultTransaction,
        pinUpdate: PinInformation,
        text: Array<String>
    ) {
        paymentTextDisplayer.displayPinInformation(
            accessory,
            pinUpdate
        )
    }

    /**
     * The accessory is taken from the listener's transaction; continueAction is handed to the
     * workflow, which runs it when the switch is done.
     */
    override fun switchToShopperLanguage(
        cardPreferredLanguages: List<Locale?>,
        terminalLanguages: List<Locale?>,
        continueAction: Runnable
    ) {
        paymentWorkflow.performShopperLanguageSwitch(
            cardPreferredLanguages,
            terminalLanguages,
            transaction.accessory as PaymentAccessory, continueAction
        )
    }

    /**
     * On prompt success the chosen application is sent to the card; on prompt failure the
     * transaction is errored and the application is never sent.
     */
    private fun showProcessingPrompt(applicationInformation: ApplicationInformation) {
        val genericOperationSuccessFailureListener =
            GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener<Accessory, LocalizationPrompt>(
                { _, _ ->
                    continueWithApplication(applicationInformation)
                },
                { _, _ ->
                    paymentWorkflow.errorTransaction()
                }
            )

        paymentTextDisplayerHelper.showPromptWithTypes(
            transaction.accessory as PaymentAccessory,
            genericOperationSuccessFailureListener,
            LocalizationPrompt.PROCESSING_TRANSACTION,
            transaction.type,
            transaction.workflow,
            transaction.amount,
            transaction.currency
        )
    }

    /**
     * Builds centered localized lines for the APPLICATION_SELECTION prompt, marks the transaction
     * as awaiting selection, and asks the interaction module to let the user pick from the card's
     * applications.
     */
    private fun selectApplication(applications: List<ApplicationInformation>) {
        val localizationParameters =
                LocalizationPromptParameters
                    .createFromTransaction(
                        transaction,
                        LocalizationPrompt.APPLICATION_SELECTION
                    ).build()

        val localizationArray =
            LocalizationServer.getInstance()
                .getCenteredLocalizationArray(localizationParameters)

        transaction.propagateStateChange(
            TransactionState.AWAITING_APPLICATION_SELECTION
        )

        transaction.accessory.interactionModule
            .requestApplicationSelection(
                applications,
                localizationArray,
                object: InteractionApplicationSelectionListener {
                    override fun success(
                        accessory: Accessory,
                        applications: List<ApplicationInformation>,
                        selected: ApplicationInformation
                    ) {
                        // The selected application continues only after the processing prompt is
                        // shown.
                        showProcessingPrompt(selected)
                    }

                    override fun failure(
                        accessory: Accessory,
                        applications: List<ApplicationInformation>,
                        error: MposError
                    ) {
                        // A failed or cancelled selection errors the transaction without a
                        // specific status code.
                        paymentWorkflow.errorTransaction()
                    }
                })
    }

    /**
     * The success callback of this call does nothing because the real outcome arrives later
     * through approved, declined, onlineAuthorization, failure or emvError of this listener; only
     * a failure to continue errors the transaction here.
     */
    private fun continueWithApplication(applicationInformation: ApplicationInformation) {
        transaction.accessory
            .cardProcessingModule
            .continueTransactionWithAppSelection(
                this.transaction,
                applicationInformation,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                    { _: PaymentAccessory, _: DefaultTransaction ->
                        /* Now wait for success/failure callback */
                    },
                    { _: PaymentAccessory, _: MposError ->
                        paymentWorkflow.errorTransaction()
                    }
                )
            )
    }

    /**
     * Skips straight to success, passing the accessory that may be null, when there is no
     * accessory, the card is already gone, or the accessory is disconnected. If the prompt fails,
     * the workflow returns failure and success is not invoked, so the final result prompt and done
     * are not reached on that path.
     */
    private fun displayCardRemovalPrompt(
        success: (Accessory?) -> Unit) {

        if(transaction.accessory == null
                || !transaction.accessory.isCardPresent) {

            Log.w(
                logTag,
                "Skipping displaying card removal prompt because of missing accessory reference, or because card is not present any longer"
            )
            success(transaction.accessory)
            return
        }

        if(transaction.accessory.connectionState != AccessoryConnectionState.CONNECTED) {
            Log.w(
                logTag,
                "Skipping displaying card removal prompt because of disconnected accessory"
            )
            success(transaction.accessory)
            return
        }

        // Prompt text comes from the workflow's card removal prompt, requested with true.
        val localizationPrompt =
            paymentWorkflow.getCardRemovalPrompt(true)

        val amount = transaction.amount
        val currency = transaction.currency

        val formattedAmount =
            CurrencyWrapper(currency)
                .formatAmountAndCurrency(amount)

        paymentTextDisplayerHelper.showPromptWithCodesAndArgs(
            transaction.accessory as PaymentAccessory,
            GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                { _, _ ->
                    awaitCardRemoval(success)
                },
                { _, error ->
                    paymentWorkflow.returnFailure(error)
                }
            ),
            localizationPrompt,
            transaction.getStatusDetails().getCode(),
            transaction.type,
            transaction.workflow, amount, currency, formattedAmount
        )
    }

    /**
     * Moves the workflow to POST_PAYMENT, then checks card presence again because the card may
     * have been removed while the prompt was shown.
     */
    private fun awaitCardRemoval(success: (Accessory?) -> Unit) {
        paymentWorkflow.updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT)

            if (transaction.accessory != null && transaction.accessory.isCardPresent) {
                transaction.accessory.cardProcessingModule
                    .detectCardRemoval(
                        object : CardProcessingRemoveCardListener {
                            // A cancelled removal detection neither calls success nor reports
                            // failure.
                            override fun cancel(
                                accessory: PaymentAccessory,
                                cancelReason: AbstractCardProcessingModule.CancelReason
                            ) { } // Nothing to do

                            // Removal detected: the chain continues with the final result prompt.
                            override fun success(accessory: PaymentAccessory) {
                                success.invoke(accessory)
                            }

                            override fun failure(
                                accessory: PaymentAccessory,
                                error: MposError
                            ) {
                                // A detection failure ends the workflow with that error instead of
                                // continuing the chain.
                                paymentWorkflow.returnFailure(error)
                            }
                        },
                        true
                    )
            }

            else
               success(transaction.accessory)
    }

    /**
     * Chooses the end of the flow from the transaction status: PENDING asks for a signature,
     * APPROVED or ACCEPTED completes with success, and any other status is voided.
     */
    private fun routeFinalStatus() {
        if (transaction.status == TransactionStatus.PENDING) {
            paymentWorkflow.askForSignature(identificationResultHandler, failureListener)
        } else if (transaction.status == TransactionStatus.APPROVED || transaction.status == TransactionStatus.ACCEPTED) {
            // POST_PAYMENT and AWAITING_COMPLETION are set before returnSuccess so the success
            // result is reported after these states are in place.
            paymentWorkflow.updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT)
            transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION)
            paymentWorkflow.returnSuccess()
        } else {
            voidTransaction()
        }
    }

    /**
     * Used only from declined when the terminal could not go online; it turns the
     * executeTransaction outcome into a void, an error or routeFinalStatus.
     */
    private val workflowListener = object: WorkflowFragmentListener() {
        // Transaction updates need no handling here.
        override fun onTransactionUpdated(transaction: DefaultTransaction, oldTransaction: DefaultTransaction) {}
        override fun onDeclined() {
            voidTransaction()
        }

        override fun onFailed(error: MposError) {
            paymentWorkflow.errorTransaction(error)
        }

        // Approved and pending both go through routeFinalStatus, which re-reads the actual status
        // rather than trusting which callback fired.
        override fun onApproved() {
            routeFinalStatus()
        }

        override fun onPending() {
            routeFinalStatus()
        }

        override fun onUnableToGoOnline(error: MposError) {
            // Failing to reach the server here errors the transaction with
            // ERROR_SERVER_UNAVAILABLE.
            paymentWorkflow.errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_UNAVAILABLE, error)
        }
    }

    /**
     * Records AAC data before voiding; unlike the decline path in declined, no status detail code
     * is passed to voidTransaction.
     */
    private fun voidTransaction() {
        IccDataRecorder.recordIccData(
            PaymentDetailsIccWrapper(transaction.paymentDetails as DefaultPaymentDetails)
                .dataAac,
            transaction
        )
        paymentWorkflow.voidTransaction()
    }

    /**
     * Receives the signature result from askForSignature: true finalizes the transaction, false
     * stores a TRANSACTION_ABORTED error and aborts it with the merchant-aborted code.
     */
    private val identificationResultHandler: (Boolean) -> Unit = { success ->
        if (success) {
            paymentWorkflow.finalizeTransaction()
        } else {
            transaction.setError(
                DefaultMposError(
                    ErrorType.TRANSACTION_ABORTED,
                    "transaction aborted by merchant during identification stage"
                )
            )
            paymentWorkflow
                .abortTransaction(
                    TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED
                )
        }
    }
}
