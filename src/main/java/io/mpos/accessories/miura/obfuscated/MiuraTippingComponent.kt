/*
 * Runs the tip step of a transaction on the reader as a chain of screens: an optional add-tip
 * confirmation, a number entry for either the tip or the new total, an optional total
 * confirmation, and an error message when the maximum is exceeded. askForTip stores the listener
 * and sets the busy flag, and each screen's result arrives in a nested listener that calls back
 * into the component to choose the next screen. Most paths end with displayIdleScreen, whose
 * listener answers the stored tip listener and then clears the shared state. Abort sets a flag
 * that each screen step checks before prompting.
 */
package io.mpos.accessories.miura.obfuscated

import bolts.Task
import io.mpos.accessories.components.AccessoryComponentType
import io.mpos.accessories.components.input.AskForTipListener
import io.mpos.accessories.components.interaction.AbortReason
import io.mpos.accessories.components.interaction.AskForConfirmationListener
import io.mpos.accessories.components.interaction.AskForNumberListener
import io.mpos.accessories.components.interaction.ConfirmationKey
import io.mpos.accessories.components.interaction.GenericInteractionComponentListener
import io.mpos.accessories.components.interaction.InteractionComponent
import io.mpos.accessories.components.interaction.InteractionPrompt
import io.mpos.accessories.components.interaction.parameters.InteractionParameters
import io.mpos.accessories.miura.MiuraPaymentAccessory
import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.shared.errors.DefaultMposError
import io.mpos.shared.helper.Log
import io.mpos.shared.localization.LocalizationPrompt
import io.mpos.shared.localization.LocalizationPromptParameters
import io.mpos.shared.localization.LocalizationServer
import io.mpos.shared.transactions.CurrencyWrapper
import io.mpos.transactionprovider.processparameters.steps.tipping.TippingParameters
import io.mpos.transactions.Currency
import io.mpos.transactions.parameters.TransactionParameters
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.util.concurrent.Callable

class MiuraTippingComponent(private val mAccessory: MiuraPaymentAccessory, private val mInteractionComponent: InteractionComponent) : TippingComponent {
    override val type: AccessoryComponentType
        get() = AccessoryComponentType.TIPPING

    override val isBusy: Boolean
        get() = _isBusy

    /**
     * True from an accepted askForTip until resetState, which runs only after the stored listener
     * has been answered.
     */
    private var _isBusy = false
    /**
     * Set at most once per request by abort; screen steps check it and show the idle screen
     * instead of prompting, which then ends the request with cancel.
     */
    private var _abortRequested = false
    /**
     * Listener of the running request; TipDisplayListener compares it by identity to tell whether
     * its delayed restart still belongs to the same request.
     */
    private var _tipListener: AskForTipListener? = null

    /**
     * Clears all three fields so that a new askForTip is accepted again.
     */
    private fun resetState() {
        _isBusy = false
        _abortRequested = false
        _tipListener = null
    }

    /**
     * Each of the three reporters reads the listener before resetState clears it, so the callback
     * goes to the request that was running.
     */
    private fun cancelTippingRequest() {
        val listener = _tipListener
        listener?.cancel()
        resetState()
    }

    private fun success(tipAmount: BigDecimal?) {
        val listener = _tipListener
        listener?.success(tipAmount)
        resetState()
    }

    private fun failure(mposError: MposError?) {
        val listener = _tipListener
        listener?.failure(mposError)
        resetState()
    }

    /**
     * Does nothing when idle or already aborting. If a device interaction is running it is
     * aborted, and the listeners here answer an aborted interaction by showing the idle screen;
     * otherwise the idle screen is shown directly, and with no amount and no error it ends in
     * cancel.
     */
    override fun abort() {
        if (_isBusy && !_abortRequested) {
            _abortRequested = true
            if (mInteractionComponent.isBusy) {
                mInteractionComponent.abort()
            }
            else {
                displayIdleScreen(null,null)
            }
        }
    }

    override fun askForTip(tipParameters: TippingParameters.BasicTippingParameters, transactionParameters: TransactionParameters, listener: AskForTipListener) {
        // A second request is rejected through its own listener; the running one keeps its state.
        if (_isBusy) {
            listener.failure(DefaultMposError(ErrorType.ACCESSORY_BUSY, "Asking for tip already in progress!"))
        }
        else {
            // The listener is stored before the first screen is shown, since every later callback
            // reports through _tipListener.
            _tipListener = listener
            _isBusy = true
            askForAddTipIfNecessary(tipParameters, transactionParameters)
        }
    }

    /**
     * First step: without the add-tip screen it goes straight to number entry; otherwise the
     * transaction amount, formatted with its currency, is put into the confirmation prompt.
     */
    private fun askForAddTipIfNecessary(tipParameters: TippingParameters.BasicTippingParameters, transactionParameters: TransactionParameters) {
        if (!tipParameters.isShowAddTipConfirmationScreen) {
            askForTipNumberIfNecessary(tipParameters, transactionParameters)
            return
        }

        val fullAmount = transactionParameters.amount
        val currency = transactionParameters.currency

        val amountWithCurrencyString = CurrencyWrapper(currency).formatAmountAndCurrency(fullAmount)
        val promptParameters = LocalizationPromptParameters.Builder(LocalizationPrompt.ASKING_FOR_TIP_CONFIRMATION)
                .initFromPaymentAccessory(mAccessory)
                .arguments(amountWithCurrencyString)
                .build()
        val prompt = LocalizationServer.getInstance().getCenteredLocalizationArray(promptParameters)

        showTipConfirmationScreen(prompt, tipParameters, transactionParameters)

    }

    /**
     * Reached both from the first step and after a declined total, so a pending abort is checked
     * before prompting again.
     */
    private fun showTipConfirmationScreen(prompt: Array<String>, tipParameters: TippingParameters.BasicTippingParameters, transactionParameters: TransactionParameters) {
        if (_abortRequested) {
            displayIdleScreen(null, null)
            return
        }

        val parameters = InteractionParameters.Builder()
                .askForConfirmation(prompt)
                .showIdleScreen(false)
                .build()
        mInteractionComponent.askForConfirmation(parameters, TipConfirmationListener(this, tipParameters, transactionParameters))
    }

    /**
     * The listener keeps the entered value, tip for Normal and total for Total, and OK reports it
     * unchanged.
     */
    private fun showTotalConfirmationScreen(prompt: Array<String>, tipParameters: TippingParameters.BasicTippingParameters, transactionParameters: TransactionParameters, amount: BigDecimal) {
        if (_abortRequested) {
            displayIdleScreen(null, null)
            return
        }
        val parameters = InteractionParameters.Builder()
                .askForConfirmation(prompt)
                .showIdleScreen(false)
                .build()
        mInteractionComponent.askForConfirmation(parameters, TotalConfirmationListener(this, amount, tipParameters, transactionParameters))
    }

    /**
     * Formats the amount with its currency and inserts it into the localized prompt, which comes
     * back as centered lines for the reader display.
     */
    private fun getConfirmationPrompt(fullAmount: BigDecimal?, currency: Currency, localizationPrompt: LocalizationPrompt): Array<String> {
        val amountWithCurrencyString = CurrencyWrapper(currency).formatAmountAndCurrency(fullAmount)
        val promptParameters = LocalizationPromptParameters.Builder(localizationPrompt)
                .initFromPaymentAccessory(mAccessory)
                .arguments(amountWithCurrencyString)
                .build()
        val prompt = LocalizationServer.getInstance().getCenteredLocalizationArray(promptParameters)
        return prompt
    }

    private fun askForTipNumberIfNecessary(tipParameters: TippingParameters.BasicTippingParameters, transactionParameters: TransactionParameters) {
        if (_abortRequested) {
            displayIdleScreen(null, null)
            return
        }

        val integerDigits = tipParameters.integerDigits
        val fractionDigits = tipParameters.fractionDigits
        val numberFormatIntegerDigits: Int
        val numberFormatFractionDigits: Int

        // Unless both digit limits are given, the entry allows 6 integer digits and as many
        // fraction digits as the currency exponent; an exponent of 2 allows up to 999999.99.
        if (integerDigits == null || fractionDigits == null) {
            // defaults
            numberFormatIntegerDigits = 6
            numberFormatFractionDigits = CurrencyWrapper(transactionParameters.currency, mAccessory.locale).exponent
        }
        else {
            // specified
            numberFormatIntegerDigits = integerDigits
            numberFormatFractionDigits = fractionDigits
        }

        // Starts from the suggested amount; Total mode asks for the new total, Normal mode for the
        // tip alone.
        var defaultNumber = tipParameters.suggestedAmount
        val interactionPrompt: InteractionPrompt
        if (tipParameters is TippingParameters.BasicTippingParameters.Total) {
            interactionPrompt = InteractionPrompt.ENTER_TOTAL_AMOUNT

            // With the zero-means-transaction-amount option on and nothing suggested, the field
            // starts at 0, so confirming it unchanged leads to the transaction amount being
            // offered on the next pass.
            if (tipParameters.isZeroAmountDefaultsToTransactionAmount && defaultNumber == null) {
                defaultNumber = BigDecimal.ZERO
            }
        }
        else {
            interactionPrompt = InteractionPrompt.ENTER_TIP
        }

        val promptId = InteractionPromptMapper.map(interactionPrompt)
        val parameters = InteractionParameters.Builder()
                .askForNumber(promptId)
                .numberFormat(numberFormatIntegerDigits, numberFormatFractionDigits)
                .defaultNumber(defaultNumber)
                .displayAmountOnTop(transactionParameters.amount, transactionParameters.currency)
                .autoConfirm(false)
                .showIdleScreen(false)
                .build()

        // The entered string comes back to TipAmountListener, which hands it to
        // checkMaximumAmountAndAskForTransactionIfNecessary.
        mInteractionComponent.askForNumber(parameters, TipAmountListener(this, tipParameters, transactionParameters))
    }

    /**
     * Turns the entered value into a tip, checks it against maxTipAmount and picks the next
     * screen. In Total mode the tip is the excess over the transaction amount: entering 12.50 on
     * 10.00 gives 2.50, and entering 8.00 gives 0.
     */
    private fun checkMaximumAmountAndAskForTransactionIfNecessary(tipParameters: TippingParameters.BasicTippingParameters, transactionParameters: TransactionParameters, amount: BigDecimal) {
        var tipAmount = amount
        val maximumTipAmount = tipParameters.maxTipAmount
        if (tipParameters is TippingParameters.BasicTippingParameters.Total) {
            if (amount > transactionParameters.amount) {
                tipAmount = amount - transactionParameters.amount
            }
            else {
                tipAmount = ZERO // if the total is smaller than the total transaction amount, we say that there should be no tip
            }
        }

        if (maximumTipAmount == null || tipAmount <= maximumTipAmount) { // Everything is ok if smaller than maximum tip amount, or if there is no specified maximum tip amount
            if (tipParameters is TippingParameters.BasicTippingParameters.Normal) {
                if (tipParameters.isShowTotalAmountConfirmationScreen) {
                    // Collecting the amount was the entire interaction, and now we have to confirm the total amount
                    val total = transactionParameters.amount + amount
                    // For Normal the tip is added to the transaction amount only for display, so
                    // 10.00 plus 2.50 shows 12.50, while the result confirmed later stays the tip
                    // 2.50.
                    val prompt = getConfirmationPrompt(total, transactionParameters.currency, LocalizationPrompt.ASKING_FOR_TOTAL_AMOUNT_CONFIRMATION)
                    showTotalConfirmationScreen(prompt, tipParameters, transactionParameters, amount)
                }
                else {
                    // no interaction beyond collecting amount saying that. Idle screen will report success
                    displayIdleScreen(amount, null)
                }
            }
            else {
                // Only Total mode reaches this branch. Entering exactly 0 with the option on asks
                // again with the transaction amount prefilled; compareTo is used so that 0.00 also
                // counts as zero.
                if (tipParameters is TippingParameters.BasicTippingParameters.Total && tipParameters.isZeroAmountDefaultsToTransactionAmount && amount.compareTo(ZERO) == 0) {
                    // Special handling of TOTAL tip parameter only: entering 0 means use the transaction amount
                    val adjustedTippingParameters = tipParameters.copy(suggestedAmount = transactionParameters.amount)
                    askForTipNumberIfNecessary(adjustedTippingParameters, transactionParameters)
                }
                else if (amount < transactionParameters.amount) {
                    // total amount smaller than transaction amount. Ask again with zero suggested

                    val adjustedTippingParameters: TippingParameters.BasicTippingParameters = when (tipParameters) {
                        is TippingParameters.BasicTippingParameters.Normal -> tipParameters.copy(suggestedAmount = ZERO)
                        is TippingParameters.BasicTippingParameters.Total -> tipParameters.copy(suggestedAmount = ZERO)
                    }
                    // A total below the transaction amount is not accepted and the entry repeats
                    // starting from zero; a total equal to it passes with a tip of 0.
                    askForTipNumberIfNecessary(adjustedTippingParameters, transactionParameters)
                }
                else if (tipParameters.isShowTotalAmountConfirmationScreen) {
                    // Collecting the amount was the entire interaction, and now we have to confirm the total amount
                    val prompt = getConfirmationPrompt(amount, transactionParameters.currency, LocalizationPrompt.ASKING_FOR_TOTAL_AMOUNT_CONFIRMATION)
                    // In Total mode the entered total itself is shown and later reported as the
                    // result.
                    showTotalConfirmationScreen(prompt, tipParameters, transactionParameters, amount)
                }
                else {
                    // Total mode without confirmation: the idle screen reports the entered total
                    // as the result.
                    displayIdleScreen(amount, null)
                }
            }
        }
        else { // Amount larger than maximum tip amount
            val prompt: LocalizationPrompt
            val displayedMaximum: BigDecimal?
            if (tipParameters is TippingParameters.BasicTippingParameters.Total) {
                prompt = LocalizationPrompt.MAXIMUM_TOTAL_AMOUNT
                // In Total mode the limit is shown as a total, so a maximum tip of 5.00 on 20.00
                // shows 25.00.
                displayedMaximum = tipParameters.maxTipAmount?.add(transactionParameters.amount)
            }
            else {
                prompt = LocalizationPrompt.MAXIMUM_TIP_AMOUNT
                displayedMaximum = tipParameters.maxTipAmount
            }
            val message = getConfirmationPrompt(displayedMaximum, transactionParameters.currency, prompt)
            // After the message, TipDisplayListener waits and restarts from the first step, so the
            // amount has to be entered again.
            mInteractionComponent.displayText(message, TipDisplayListener(this, tipParameters, transactionParameters))
        }
    }

    /**
     * Handles the answer to the total confirmation. OK reports the stored amount through the idle
     * screen; keys other than OK and CANCEL are ignored.
     */
    class TotalConfirmationListener(private val owner: MiuraTippingComponent, private val proposedAmount: BigDecimal, private val tipParameters: TippingParameters.BasicTippingParameters, private val transactionParameters: TransactionParameters) : AskForConfirmationListener {
        override fun aborted() {
            owner.displayIdleScreen(null, null)
        }

        override fun failure(mposError: MposError) {
            owner.displayIdleScreen(null, mposError)
        }

        override fun success(confirmationKey: ConfirmationKey) {
            when (confirmationKey) {
                ConfirmationKey.OK -> {
                    owner.displayIdleScreen(proposedAmount, null)
                }
                ConfirmationKey.CANCEL -> {
                    // return to the beginning
                    if (tipParameters.isShowAddTipConfirmationScreen) {
                        // CANCEL starts over with the same add-tip prompt the first step builds
                        // from the transaction amount, or with number entry when that screen is
                        // off.
                        val prompt = owner.getConfirmationPrompt(transactionParameters.amount, transactionParameters.currency, LocalizationPrompt.ASKING_FOR_TIP_CONFIRMATION)
                        owner.showTipConfirmationScreen(prompt, tipParameters, transactionParameters)
                    }
                    else {
                        owner.askForTipNumberIfNecessary(tipParameters, transactionParameters)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Handles the add-tip question: OK moves on to number entry, while declining ends the request
     * with cancel rather than with a zero tip.
     */
    class TipConfirmationListener(private val owner: MiuraTippingComponent, private val tipParameters: TippingParameters.BasicTippingParameters, private val transactionParameters: TransactionParameters) : AskForConfirmationListener {
        override fun aborted() {
            owner.displayIdleScreen(null, null)
        }

        override fun failure(mposError: MposError) {
            owner.displayIdleScreen(null, mposError)
        }

        override fun success(confirmationKey: ConfirmationKey) {
            when (confirmationKey) {
                ConfirmationKey.OK -> {
                    owner.askForTipNumberIfNecessary(tipParameters, transactionParameters)
                }
                ConfirmationKey.CANCEL -> {
                    owner.displayIdleScreen(null, null)
                }
                else -> Unit
            }
        }
    }

    /**
     * Follows the maximum-exceeded message; a display failure is reported straight to the tip
     * listener without the idle screen.
     */
    class TipDisplayListener(private val owner: MiuraTippingComponent, private val tipParameters: TippingParameters.BasicTippingParameters, private val transactionParameters: TransactionParameters) : GenericInteractionComponentListener {
        override fun failure(mposError: MposError) {
            owner.failure(mposError)
        }

        /**
         * The listener is captured now and compared after the 3 second pause on a background
         * thread, so the restart only happens while the same request is still running and no abort
         * was requested; otherwise nothing more is shown.
         */
        override fun success() {
            val listener = owner._tipListener
            Task.callInBackground(Callable {
                // Sleep 3 seconds in order to show error screen, then continue displaying the entire process
                Thread.sleep(3000)
                if (owner._isBusy && !owner._abortRequested && owner._tipListener === listener) {
                    owner.askForAddTipIfNecessary(tipParameters, transactionParameters)
                }
            })
        }
    }

    class TipAmountListener(private val owner: MiuraTippingComponent, private val tipParameters: TippingParameters.BasicTippingParameters, private val transactionParameters: TransactionParameters) : AskForNumberListener {

        override fun failure(mposError: MposError) {
            owner.displayIdleScreen(null, mposError)
        }

        override fun success(number: String) {
            // A string that is not a decimal number makes the BigDecimal constructor throw
            // NumberFormatException here; "2.50" keeps its scale of 2.
            val amount = BigDecimal(number)
            owner.checkMaximumAmountAndAskForTransactionIfNecessary(tipParameters, transactionParameters, amount)
        }

        /**
         * Treated as an abort, so the request ends with cancel through the idle screen.
         */
        override fun skip() {
            Log.e(TAG, "Skip not implemented")
            // TODO: how should this work here?
            aborted(AbortReason.USER_ABORTED)
        }

        override fun aborted(reason: AbortReason) {
            owner.displayIdleScreen(null, null)
        }
    }

    /**
     * Carries the outcome until the idle screen is up: no amount and no error means cancel, an
     * error wins over an amount, otherwise the amount is the success result. If showing the idle
     * screen fails, that error is reported instead.
     */
    class IdleScreenListener(private val owner: MiuraTippingComponent, private val amount: BigDecimal?, private val error: MposError?) : GenericInteractionComponentListener {
        override fun failure(mposError: MposError) {
            owner.failure(mposError)
        }

        override fun success() {
            if (amount == null && error == null) {
                owner.cancelTippingRequest()
            }
            else if (error != null) {
                owner.failure(error)
            }
            else {
                owner.success(amount)
            }
        }

    }

    /**
     * Shows the reader's idle screen, and the tip listener is answered only after that display
     * finishes.
     */
    private fun displayIdleScreen(amount: BigDecimal?, error: MposError?) {
        mInteractionComponent.displayIdleScreen(IdleScreenListener(this, amount, error))
    }

    companion object {
        private const val TAG = "MiuraTippingAccessoryComponent"
    }

}
