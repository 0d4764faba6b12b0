package io.mpos.core.common.obfuscated

import io.mpos.accessories.components.AccessoryComponentType
import io.mpos.accessories.components.input.TippingAccessoryComponent
import io.mpos.accessories.components.interaction.tipping.TipResult
import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.errors.MposRuntimeException
import io.mpos.shared.CommonResult
import io.mpos.shared.communicationmodules.SuccessFailureListener
import io.mpos.shared.errors.DefaultMposError
import io.mpos.shared.helper.Log
import io.mpos.shared.transactions.CurrencyWrapper
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails
import io.mpos.transactionprovider.processparameters.steps.tipping.TippingParameters
import io.mpos.transactions.parameters.DefaultTransactionParameters

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Runs one tip request at a time on its own coroutine scope and reports the outcome to the
 * listener. Any accepted tip is written into the transaction parameters.
 */
internal class TippingProcessStep @JvmOverloads constructor(private val parameters: TippingParameters,
                                  private val validator: TippingPredicate,
                                  coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO) : ProcessStepExecutor {

    private val logTag = this::class.java.simpleName

    private val scope = CoroutineScope(coroutineDispatcher)

    /**
     * Guards against a second execute while a request is in flight. Cleared in the finally block
     * whatever the outcome.
     */
    private var running: Boolean = false

    override fun cancel() {
        if (running) {
            // Cancels only the children, so the scope stays usable for a later execute.
            scope.coroutineContext[Job]?.cancelChildren()
        }
    }

    override fun execute(interaction: TransactionProcessState, listener: SuccessFailureListener) {
        if (running) {
            listener.onFailure(DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY,
                    "Request to start TippingProcessStep but is already running!"))
            return
        }

        running = true

        scope.launch {
            val result = try {
                requestTip(interaction)
            } catch (mre: MposRuntimeException) {
                CommonResult.Error(mre.error)
            } catch (interruptedException: InterruptedException) {
                // Interruption and coroutine cancellation are reported as a cancelled tip, which
                // counts as success rather than failure.
                CommonResult.Success(TipResult.Cancel)
            } catch (cancellationException: CancellationException) {
                CommonResult.Success(TipResult.Cancel)
            } catch (throwable: Throwable) {
                Log.e(logTag, "crashed for unknown reasons", throwable)
                CommonResult.Error(DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY,
                        throwable.message))
            } finally {
                // Cleared before the listener is called, so the listener may start execute again.
                running = false
            }

            if (result is CommonResult.Error) {
                listener.onFailure(result.error)
            } else if (result is CommonResult.Success) {
                // Accept, Cancel and other results all report null here. An accepted tip shows
                // only through the updated transaction parameters.
                listener.onSuccess(null)
            }
        }
    }

    private suspend fun requestTip(interaction: TransactionProcessState)
            : CommonResult<TipResult, MposError> {

        val accessoryResult = selectTippingAccessory(interaction)

        val (selectedAccessory, transactionParameters) = when (accessoryResult) {
            is CommonResult.Success -> accessoryResult.value
            is CommonResult.Error -> return accessoryResult
        }

        interaction.setStateDetails(TransactionProcessDetailsStateDetails.PREPARING_TRANSACTION_ASKING_FOR_TIP)

        // The accessory gets a separate DefaultTransactionParameters instance, not the one
        // applyTip updates later.
        val askForTipResult = selectedAccessory.askForTip(parameters, DefaultTransactionParameters(transactionParameters))

        var tipResult = when (askForTipResult) {
            is CommonResult.Success -> askForTipResult.value
            is CommonResult.Error -> return askForTipResult
        }

        // Only accepted tips are validated. Other results pass through unchanged and leave the
        // parameters untouched.
        if (tipResult is TipResult.Accept) {
            val tipValidationResult = validateAcceptedTip(tipResult, transactionParameters)

            tipResult = when (tipValidationResult) {
                is CommonResult.Success -> tipValidationResult.value
                is CommonResult.Error -> return tipValidationResult
            }
        }

        // store the relevant values to the transaction parameters
        if (tipResult is TipResult.Accept) {
            applyTip(tipResult.amount, transactionParameters)
        }

        return CommonResult.Success(tipResult)
    }

    private fun selectTippingAccessory(interaction: TransactionProcessState)
            : CommonResult<Pair<TippingAccessoryComponent, DefaultTransactionParameters>, MposError> {

        // task will be unavailable in case of a continued transaction (by session identifier)
        if (interaction.identifier != null) {
            // A transaction continued by session identifier has already been registered, so its
            // amount can no longer change.
            return CommonResult.Error(DefaultMposError(ErrorType.PARAMETER_INVALID, "Asking for tip is not possible when " +
                    "starting with the session identifier, the transaction was already registered."))
        }

        val transactionParameters = (interaction.transactionParameters as? DefaultTransactionParameters)
                ?: return CommonResult.Error(DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "no TX parameters"))

        // Rejected up front because applyTip would overwrite includedTipAmount.
        if (transactionParameters.includedTipAmount != null) {
            return CommonResult.Error(DefaultMposError(ErrorType.PARAMETER_INVALID,
                    "Adding tip on device cannot be requested if you have already specified includedTipAmount in TransactionParameters!"))
        }

        val selectedAccessoryComponent = interaction.accessory.getAccessoryComponent(AccessoryComponentType.TIPPING)
        if (selectedAccessoryComponent !is TippingAccessoryComponent) {
            return CommonResult.Error(DefaultMposError(ErrorType.ACCESSORY_COMPONENT_NOT_FOUND, "The accessory does not support tipping!"))
        }

        if (selectedAccessoryComponent.isBusy) {
            return CommonResult.Error(DefaultMposError(ErrorType.ACCESSORY_BUSY, "The accessory is busy!"))
        }

        return CommonResult.Success(selectedAccessoryComponent to transactionParameters)
    }

    private fun validateAcceptedTip(tipAccepted: TipResult.Accept, transactionParameters: DefaultTransactionParameters)
            : CommonResult<TipResult, MposError> {

        // The currency exponent is passed as a function, so it is only looked up if the validator
        // asks for it.
        val returnedTipValidationPredicateResult = validator.isTippingAllowed(tipAccepted.amount, parameters,
                DefaultTransactionParameters(transactionParameters)) { CurrencyWrapper(transactionParameters.currency).getExponent() }

        if (returnedTipValidationPredicateResult)
            return CommonResult.Success(tipAccepted)
        else
            return CommonResult.Error(DefaultMposError(ErrorType.PARAMETER_INVALID, "Tip amount is not valid: ${tipAccepted.amount}"))
    }

    private fun applyTip(tipAmount: BigDecimal, transactionParameters: DefaultTransactionParameters) {

        // Total: the entered value is the new total, e.g. amount 20.00 and tip 23.00 give amount
        // 23.00 with 3.00 included. Fixed ignores the entered value and uses fixedPercentage of
        // the amount, e.g. 10% of 20.00 adds 2.00.
        var tipAmountToApply = when (val tippingParameters = parameters) {
            is TippingParameters.BasicTippingParameters.Normal, is TippingParameters.Percentage, is TippingParameters.PercentageChoice -> tipAmount
            is TippingParameters.BasicTippingParameters.Total -> {
                val originalTxAmount = transactionParameters.amount
                val delta = tipAmount.subtract(originalTxAmount)
                transactionParameters.amount = tipAmount
                // If the new total equals the old amount, no tip is recorded.
                transactionParameters.includedTipAmount = delta.takeIf {it.compareTo(BigDecimal.ZERO) != 0 }
                return
            }
            is TippingParameters.Fixed -> {
                val originalTxAmount = transactionParameters.amount
                originalTxAmount.multiply(tippingParameters.fixedPercentage).divide(100.toBigDecimal(), RoundingMode.HALF_EVEN)
            }
            else -> return
        }

        // Normal, Percentage, PercentageChoice and Fixed add the tip on top, e.g. 20.00 + 3.00
        // gives amount 23.00 with includedTipAmount 3.00.
        val originalTxAmount = transactionParameters.amount
        transactionParameters.apply {
            amount = originalTxAmount.plus(tipAmountToApply)
            includedTipAmount = tipAmountToApply
        }
    }
}
