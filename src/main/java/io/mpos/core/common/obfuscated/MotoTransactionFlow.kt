/*
 * Runs a mail or telephone order card payment through the accessory's MOTO component.
 * internalStart prepares the payment details and asks for the order type, then the card data, then
 * an optional zip code and street for address verification, and finally hands over to
 * executeTransaction. Each device request is asynchronous, and its listener starts the next step,
 * so the steps always run in that order. After the online step, executeOnAccessory dispatches on
 * the transaction status to a merchant confirmation, a verification-results screen or the
 * completion screen. State set up in internalStart, namely the payment details wrapper and the
 * accessory requirements, is read by the later steps.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.Accessory
import io.mpos.accessories.AccessoryFamily
import io.mpos.accessories.components.AccessoryComponentType
import io.mpos.accessories.components.interaction.AbortReason
import io.mpos.accessories.components.interaction.AskForCardDataListener
import io.mpos.accessories.components.interaction.AskForConfirmationListener
import io.mpos.accessories.components.interaction.AskForNumberListener
import io.mpos.accessories.components.interaction.CardData
import io.mpos.accessories.components.interaction.CardDataPrompt
import io.mpos.accessories.components.interaction.ConfirmationKey
import io.mpos.accessories.components.interaction.DefaultCardData
import io.mpos.accessories.components.interaction.InteractionPrompt
import io.mpos.accessories.components.interaction.MotoComponent
import io.mpos.accessories.components.interaction.moto.AskForOrderTypeListener
import io.mpos.accessories.components.interaction.moto.DefaultMotoStrategy
import io.mpos.accessories.components.interaction.moto.MotoInputBehaviour
import io.mpos.accessories.components.interaction.moto.MotoStrategy
import io.mpos.accessories.components.interaction.moto.MotoType
import io.mpos.accessories.components.interaction.parameters.AskForCardDataParameters
import io.mpos.accessories.components.interaction.parameters.AskForConfirmationInteractionParameters
import io.mpos.accessories.components.interaction.parameters.AskForNumberInteractionParameters
import io.mpos.accessories.payment.PaymentAccessory
import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.errors.MposRuntimeException
import io.mpos.shared.accessories.PaymentAccessoryRequirement
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement
import io.mpos.shared.accessories.modules.DisplayHtmlData
import io.mpos.shared.accessories.modules.DisplayHtmlDataType
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener
import io.mpos.shared.errors.DefaultMposError
import io.mpos.shared.helper.Profiler
import io.mpos.shared.localization.LocalizationPrompt
import io.mpos.shared.localization.LocalizationPromptParameters
import io.mpos.shared.localization.LocalizationServer
import io.mpos.shared.paymentdetails.DefaultPaymentDetails
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed
import io.mpos.shared.paymentdetails.PaymentDetailsManualInputWrapper
import io.mpos.shared.provider.CardHelper
import io.mpos.shared.provider.configuration.Configuration
import io.mpos.shared.transactions.DefaultAvsDetails
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.shared.transactions.DefaultTransactionVerificationResults
import io.mpos.transactions.TransactionState
import io.mpos.transactions.TransactionStatus
import io.mpos.transactions.TransactionStatusDetailsCodes
import io.mpos.transactions.TransactionWorkflowType
import io.mpos.transactions.parameters.MotoWorkflowConfiguration
import java.util.EnumSet
import java.util.Locale
import javax.inject.Inject

/**
 * Needs an accessory that exposes a MOTO component; the class cannot be constructed otherwise.
 */
class MotoTransactionFlow @Inject constructor(
    transactionProcessor: TransactionProcessor2,
    configuration: Configuration,
    locale: Locale,
    transaction: DefaultTransaction,
    fragmentFactory: TransactionFlowFactory,
    profiler: Profiler,
    paymentTextDisplayer: PaymentTextDisplayer,
    paymentTextDisplayerHelper: AccessoryPromptModule
) : AbstractPaymentWorkflow(transactionProcessor, configuration, locale, transaction, fragmentFactory, profiler, paymentTextDisplayer, paymentTextDisplayerHelper) {

    /**
     * Resolved once in init, which throws ACCESSORY_COMPONENT_NOT_FOUND when the accessory has no
     * MOTO component, so every later step can use it as non-null.
     */
    private val motoComponent: MotoComponent
    /**
     * Assigned in internalStart and read only by the zip code and street abort handlers, so it
     * must not be read before internalStart.
     */
    private lateinit var accessoryRequirements: EnumSet<PaymentAccessoryRequirement>
    /**
     * Decides from the card number whether the address input is disabled, optional or required,
     * and is also passed along with the card data prompt.
     */
    private val motoStrategy: MotoStrategy
    /**
     * Created in internalStart around the transaction's payment details; collects the order type,
     * card data and AVS details as the prompts complete.
     */
    private lateinit var paymentDetailsMotoWrapper: PaymentDetailsManualInputWrapper
    /**
     * Set by the first abort call and never reset, so later abort calls return at once.
     */
    private var abortRequested = false

    companion object {
    }

    init {
        motoComponent = transaction.accessory.getAccessoryComponent(AccessoryComponentType.MOTO) as? MotoComponent
                ?: throw MposRuntimeException(ErrorType.ACCESSORY_COMPONENT_NOT_FOUND, "The accessory does not support MOTO transactions")
        // PAX terminals take their MOTO input requirements from the workflow configuration
        motoStrategy = if (transaction.accessory.family == AccessoryFamily.PAX) {
            // Without a workflow configuration the strategy is built with its own defaults; with
            // one, its CVV and address flags are passed in.
            transaction.workflowConfiguration?.run { ConfigurableMotoStrategy(isCvvRequired, isAddressRequired) } ?: ConfigurableMotoStrategy()
        } else {
            DefaultMotoStrategy
        }
    }

    /**
     * onlineDialogSuccessful is not read; only the transaction status chooses the next step.
     */
    override fun executeOnAccessory(onlineDialogSuccessful: Boolean) {
        when (transaction.status) {
            TransactionStatus.PENDING -> {
                processVerificationConfirmation()
                return
            }

            TransactionStatus.APPROVED -> {
                awaitCompletion()
                return
            }

            TransactionStatus.DECLINED -> {
                // Only a decline caused by failed verification shows the verification results; any
                // other decline goes to the completion screen like an approval.
                if (transaction.statusDetails.code == TransactionStatusDetailsCodes.DECLINED_VERIFICATION_FAILED) {
                    showVerificationResults()
                    return
                } else {
                    awaitCompletion()
                    return
                }
            }

            TransactionStatus.ERROR -> {
                errorTransaction(transaction.error)
                return
            }

            else -> {
            }
        }
        // Any other status, including a status that is not listed above, ends the transaction as
        // an invalid server response, and the message carries the status details code.
        errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE,
            DefaultMposError(ErrorType.TRANSACTION_DECLINED, String.format("Transaction returned with invalid state %s, now erroring transaction", transaction.statusDetails.code)))
    }

    /**
     * First device prompt of the chain; its success callback always continues to the card data
     * prompt, even when no order type was chosen.
     */
    private fun askForOrderType() {
        transaction.propagateStateChange(TransactionState.AWAITING_ORDER_TYPE_INPUT)
        motoComponent.askForOrderType(object : AskForOrderTypeListener {
            override fun success(motoType: MotoType?) {
                // A null order type leaves the wrapper untouched, and null is then passed on to
                // the card data request.
                motoType?.run { paymentDetailsMotoWrapper.setOrderType(this) }
                askForCardData(motoType)
            }

            override fun aborted(abortReason: AbortReason) {
                abortWithReason(abortReason)
            }

            override fun failure(error: MposError) {
                ProcessingOnDeviceMeasurement.reportEndWithError(profiler, "failed", transaction)
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error)
            }
        })
    }

    /**
     * Closes the on-device measurement as cancelled, then maps TIMED_OUT and USER_ABORTED to their
     * abort codes; these are the only two reasons that have a mapping here.
     */
    private fun abortWithReason(abortReason: AbortReason) {
        ProcessingOnDeviceMeasurement.reportEnd(profiler, "cancel")
        when (abortReason) {
            AbortReason.TIMED_OUT -> {
                abortTransaction(TransactionStatusDetailsCodes.ABORTED_PRESENT_CARD_TIMED_OUT)
            }

            AbortReason.USER_ABORTED -> {
                abortTransaction(TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED)
            }

            else -> {
            }
        }
    }

    private fun askForCardData(motoType: MotoType?) {
        transaction.propagateStateChange(TransactionState.AWAITING_CARD_DATA_INPUT)
        // Requests card number, expiry date and CVV together; the order type and strategy are
        // forwarded with them to the component.
        val parametersBuilder = AskForCardDataParameters.Builder(
            arrayOf(
                CardDataPrompt.CARD_NUMBER,
                CardDataPrompt.EXPIRY_DATE,
                CardDataPrompt.CVV))
        parametersBuilder.showIdleScreen()
        parametersBuilder.motoType(motoType)
        parametersBuilder.motoStrategy(motoStrategy)
        val parameters = parametersBuilder.build()

        paymentTextDisplayerHelper.showWorkflowPrompt(transaction.accessory as PaymentAccessory,
                LocalizationPrompt.ASKING_FOR_CARD_DATA_INPUT, null, transaction.type)

        motoComponent.askForCardDataWithParameters(parameters, object : AskForCardDataListener {
            override fun success(cardData: CardData) {
                handleCardData(cardData as DefaultCardData)
            }

            override fun aborted(abortReason: AbortReason) {
                abortWithReason(abortReason)
            }

            override fun failure(error: MposError) {
                ProcessingOnDeviceMeasurement.reportEndWithError(profiler, "failed", transaction)
                // A PARAMETER_INVALID error from the device is reported as an invalid card; every
                // other error is reported as a terminal error.
                errorTransaction(if (error.errorType == ErrorType.PARAMETER_INVALID)
                    TransactionStatusDetailsCodes.ERROR_CARD_INVALID_CARD
                else
                    TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error)
            }
        })
    }

    private fun handleCardData(cardData: DefaultCardData) {
        // The scheme is derived from the masked PAN. If that scheme is blocked for this
        // transaction type, the flow returns CARD_NOT_SUPPORTED before anything is stored in the
        // payment details.
        val scheme = CardHelper.schemeForAccountNumber(cardData.maskedPan, true)
        if (configuration.getProcessingOptionsContainer().isTransactionTypeBlockedForScheme(scheme, transaction.type)) {
            returnFallback(CardDetectionState.CARD_NOT_SUPPORTED)
            return
        }

        (transaction.paymentDetails as DefaultPaymentDetails).setScheme(scheme)

        transaction.propagateStateChange(TransactionState.AWAITING_ADDRESS_INPUT)
        paymentTextDisplayerHelper.showWorkflowPrompt(transaction.accessory as PaymentAccessory,
                LocalizationPrompt.ASKING_FOR_CARD_DATA_INPUT, null, transaction.type)

        paymentDetailsMotoWrapper.setCardData(cardData)

        // DISABLED goes straight to completion. OPTIONAL asks for zip code and street as
        // skippable. Any other value asks for both without a skip. For example, OPTIONAL gives
        // askForZipcode(true), and the street prompt then receives the same flag.
        val addressFieldsUsage = motoStrategy.getAvsInputBehaviour(cardData.maskedPan)
        if (addressFieldsUsage != MotoInputBehaviour.DISABLED) {
            askForZipcode(addressFieldsUsage == MotoInputBehaviour.OPTIONAL)
        } else {
            completeApproved()
        }
    }

    /**
     * The zip code is always asked before the street, because setAvsStreet edits the AVS details
     * object that setAvsPostcode creates.
     */
    private fun askForZipcode(skippable: Boolean) {
        askForNumber(InteractionPrompt.ENTER_ZIPCODE, object : AskForNumberListener {
            override fun success(zipcode: String) {
                setAvsPostcode(zipcode)
                askForStreet(skippable)
            }

            override fun skip() {
                // A skip still creates the AVS details with a null postcode, so the street step
                // has an object to write into.
                setAvsPostcode(null)
                askForStreet(skippable)
            }

            override fun aborted(abortReason: AbortReason) {
                // When the accessory requires MOTO_ABORT_SKIPS_ENTRY, a device abort is treated as
                // a skip. This holds even when the prompt is not skippable, so the flow continues
                // with a null value.
                if (accessoryRequirements.contains(PaymentAccessoryRequirement.MOTO_ABORT_SKIPS_ENTRY)) {
                    skip()
                } else {
                    abortWithReason(abortReason)
                }
            }

            override fun failure(error: MposError) {
                ProcessingOnDeviceMeasurement.reportEndWithError(profiler, "failed", transaction)
                returnFailure(error)
            }

        }, skippable)
    }

    /**
     * Builds a new DefaultAvsDetails object on each call, replacing any earlier AVS details in the
     * wrapper.
     */
    private fun setAvsPostcode(zipcode: String?) {
        val avsDetails = DefaultAvsDetails()
        avsDetails.postcode = zipcode
        paymentDetailsMotoWrapper.setAvsDetails(avsDetails)
    }

    private fun askForStreet(skippable: Boolean) {
        askForNumber(InteractionPrompt.ENTER_STREET, object : AskForNumberListener {
            override fun success(street: String) {
                setAvsStreet(street)
                completeApproved()
            }

            override fun skip() {
                setAvsStreet(null)
                completeApproved()
            }

            override fun aborted(abortReason: AbortReason) {
                if (accessoryRequirements.contains(PaymentAccessoryRequirement.MOTO_ABORT_SKIPS_ENTRY)) {
                    skip()
                } else {
                    abortWithReason(abortReason)
                }
            }

            override fun failure(error: MposError) {
                ProcessingOnDeviceMeasurement.reportEndWithError(profiler, "failed", transaction)
                returnFailure(error)
            }

        }, skippable)
    }

    private fun setAvsStreet(street: String?) {
        // Relies on setAvsPostcode having stored the AVS details first; the street is written into
        // that same object.
        val avsDetails = paymentDetailsMotoWrapper.getAvsDetails()
        avsDetails.street = street
    }

    /**
     * Closes the on-device measurement opened in internalStart before handing over to
     * executeTransaction.
     */
    private fun completeApproved() {
        // Runs after the last input prompt, whichever of the four paths was taken: disabled AVS,
        // street entered, street skipped, or abort treated as a skip.
        ProcessingOnDeviceMeasurement.reportEnd(profiler, "approved")
        executeTransaction()
    }

    /**
     * Builds the display and print texts from the verification results with the accessory's line
     * width and locale. Both outcomes of displayHtml end in returnResult, so a display failure
     * does not change the transaction outcome.
     */
    private fun showVerificationResults() {
        val transactionTextBuilder = TransactionResultTextBuilder(
            transaction.accessory.type,
            transaction.accessory.displayModule.lineWidth,
            transaction.accessory.locale,
            transaction.type,
            transaction.workflow,
            transaction.statusDetails.code
        )
        val toDisplay = transactionTextBuilder.buildDisplayText(transaction.verificationResults)
        val toPrint = transactionTextBuilder.buildPrintText(transaction.verificationResults)

        val displayHtmlData = DisplayHtmlData.Builder(toDisplay, DisplayHtmlDataType.GenericType).build()
        paymentTextDisplayerHelper.displayHtml(transaction.accessory as PaymentAccessory, displayHtmlData,
            toPrint, object : GenericOperationSuccessFailureListener<Accessory, Array<String>> {
                override fun onOperationSuccess(sender: Accessory?, result: Array<String>?) {
                    finishAfterSuccess()
                }

                override fun onOperationFailure(sender: Accessory?, error: MposError?) {
                    finishAfterFailure()
                }

                private fun finishAfterSuccess() {
                    returnResult()
                }

                private fun finishAfterFailure() {
                    returnResult()
                }

            })
    }

    private fun processVerificationConfirmation() {
        // Continues only when the verification results are DefaultTransactionVerificationResults;
        // otherwise the method returns without prompting.
        val verificationResults = transaction.verificationResults as? DefaultTransactionVerificationResults
                ?: return
        transaction.propagateStateChange(TransactionState.AWAITING_VERIFICATION_RESULTS_CONFIRMATION)
        paymentTextDisplayerHelper.showWorkflowPrompt(transaction.accessory as PaymentAccessory,
                LocalizationPrompt.PROCESSING_TRANSACTION, null, transaction.type)

        // The combined MOTO verification result picks which prompt the merchant is asked to
        // confirm.
        val motoResultPrompt = MotoResultPrompts()
            .getMotoResultPrompt(verificationResults.combinedMotoResult)
        val localizedPrompt = getLocalizedPrompt(transaction.accessory as PaymentAccessory, motoResultPrompt)
        val parameters = AskForConfirmationInteractionParameters.Builder(localizedPrompt).build()

        // Opens a new measurement, because the one from internalStart was already closed in
        // completeApproved; each listener branch below closes this new one.
        ProcessingOnDeviceMeasurement.reportBegin(profiler)
        motoComponent.askForConfirmation(parameters, object : AskForConfirmationListener {
            override fun success(confirmationKey: ConfirmationKey) {
                // Only OK finalizes the transaction; any other key aborts it as rejected by the
                // merchant.
                if (confirmationKey == ConfirmationKey.OK) {
                    ProcessingOnDeviceMeasurement.reportEnd(profiler, "approved")
                    finalizeTransaction()
                } else {
                    ProcessingOnDeviceMeasurement.reportEnd(profiler, "cancel")
                    abortTransaction(TransactionStatusDetailsCodes.DECLINED_MERCHANT_REJECTED)
                }
            }

            // An abort of the confirmation carries no reason, so it is handled as a user abort.
            override fun aborted() {
                abortWithReason(AbortReason.USER_ABORTED)
            }

            override fun failure(error: MposError) {
                ProcessingOnDeviceMeasurement.reportEndWithError(profiler, "failed", transaction)
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error)
            }
        })
    }

    private fun getLocalizedPrompt(accessory: PaymentAccessory, prompt: LocalizationPrompt): Array<String> {
        val type = transaction.type
        // The workflow is passed only when the transaction type is known, so the sub-prompt never
        // gets a workflow without a type.
        val workflow = if (type != null) transaction.workflow else null
        return LocalizationServer.getInstance().getCenteredLocalizationArray(
            LocalizationPromptParameters.Builder(prompt)
                .initFromPaymentAccessory(accessory)
                .subPromptFromTransactionTypeAndWorkflowType(type, workflow)
                .build()
        )
    }

    /**
     * Shared by the zip code and street prompts; only the prompt and the skippable flag vary,
     * while the digit limits are fixed here.
     */
    private fun askForNumber(prompt: InteractionPrompt, listener: AskForNumberListener, skippable: Boolean) {
        val inputDigits = AskForNumberInteractionParameters.Builder(prompt)
            .showIdleScreen(false)
            .maximumNumberOfDigits(-1)
            .minimumNumberOfDigits(0)
            .skippable(skippable)
            .build()
        motoComponent.askForNumber(inputDigits, listener)
    }

    /**
     * The completion screen's callback ends the flow, so the result is returned only after
     * showCompleted calls back.
     */
    private fun awaitCompletion() {
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION)

        paymentTextDisplayer.showCompleted(transaction.accessory as PaymentAccessory, transaction, object: java.lang.Runnable {
            override fun run() {
                returnResult()
            }
        })
    }

    /**
     * Calls the super implementations directly; calling the overridden returnSuccess here would
     * loop back into awaitCompletion.
     */
    private fun returnResult() {
        if (transaction.status == TransactionStatus.APPROVED) {
            super.returnSuccess()
        } else {
            super.returnFailure(transaction.error)
        }
    }

    /**
     * Sends every success through the completion screen first; returnResult then reports the final
     * outcome.
     */
    override fun returnSuccess() {
        awaitCompletion()
    }

    override fun abort(listener: OperationResultListener) {
        // Only the first abort request is handled
        if (abortRequested) {
            return
        }
        abortRequested = true
        when (transaction.state) {
            TransactionState.AWAITING_CARD_DATA_INPUT,
            TransactionState.AWAITING_ADDRESS_INPUT,
            TransactionState.AWAITING_VERIFICATION_RESULTS_CONFIRMATION -> {
                // While the component is busy, only the device request is aborted and this method
                // returns; its listener's aborted callback then decides the outcome. When the
                // component is idle, the transaction is aborted as a user abort.
                if (motoComponent.isBusy) {
                    motoComponent.abort()
                    return
                }
                abortWithReason(AbortReason.USER_ABORTED)
                return
            }

            else -> {
            }
        }
        // Any other state falls back to the base workflow's abort handling with the listener.
        super.abort(listener)
    }

    override fun internalStart() {
        toString()
        // Stops the idle screen from returning after its timeout, so that it does not replace the
        // MOTO prompts that follow.
        transaction.accessory.displayModule.cancelDisplayIdleScreenAfterTimeout()
        val paymentDetails = transaction.paymentDetails as DefaultPaymentDetails
        // MOTO payments are marked with no customer verification and the MOTO workflow type before
        // any prompt is shown.
        paymentDetails.customerVerificationDetailed = PaymentDetailsCustomerVerificationDetailed.NONE
        paymentDetails.workflowType = TransactionWorkflowType.MOTO
        this.accessoryRequirements = transaction.accessory.paymentAccessoryRequirements
        paymentDetailsMotoWrapper = PaymentDetailsManualInputWrapper(paymentDetails)
        // Opens the measurement that completeApproved closes as approved, or that the abort and
        // failure handlers close as cancelled or failed.
        ProcessingOnDeviceMeasurement.reportBegin(profiler)
        askForOrderType()
    }
}
