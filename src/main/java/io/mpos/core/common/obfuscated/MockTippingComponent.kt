/*
 * Simulates a tipping accessory whose answer comes from a mock configuration. askForTip handles
 * only basic tipping parameters and returns an inconsistency error for the percentage, fixed and
 * percentage-choice kinds. For basic parameters it waits the given delay, then returns Cancel if
 * abort was called, and otherwise returns the outcome set by the configured tipping behavior.
 * Nothing in the class resets the aborted flag, so after abort every later request on the same
 * instance returns Cancel.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.components.AccessoryComponentType
import io.mpos.accessories.components.input.TippingAccessoryComponent
import io.mpos.accessories.components.interaction.tipping.TipResult
import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.mock.MockConfiguration
import io.mpos.shared.CommonResult
import io.mpos.shared.errors.DefaultMposError
import io.mpos.transactionprovider.processparameters.steps.tipping.TippingParameters
import io.mpos.transactions.parameters.TransactionParameters

import java.math.BigDecimal

import kotlinx.coroutines.delay

class MockTippingComponent(private val mMockConfiguration: MockConfiguration, private val delay: Long) : TippingAccessoryComponent {
    private var aborted = false

    override suspend fun askForTip(
            tippingParameters: TippingParameters,
            transactionParameters: TransactionParameters
    ): CommonResult<out TipResult, out MposError> =
            when (tippingParameters) {
                is TippingParameters.BasicTippingParameters -> tip(tippingParameters, transactionParameters)
                is TippingParameters.Percentage -> CommonResult.Error(DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "MockTipping does not support percentage tipping yet!"))
                is TippingParameters.Fixed -> CommonResult.Error(DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "MockTipping does not support fixed tipping yet!"))
                is TippingParameters.PercentageChoice -> CommonResult.Error(DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "MockTipping does not support percentage choice tipping yet!"))
            }

    private suspend fun tip(
            parameters: TippingParameters.BasicTippingParameters,
            transactionParameters: TransactionParameters
    ): CommonResult<TipResult, MposError> {
        // The wait comes before the abort check, so an abort issued during the wait still turns
        // this request into Cancel.
        delay(delay)

        if (aborted) {
            return CommonResult.Success(
                    TipResult.Cancel
            )
        }
        // A null behavior means no outcome was configured, and the call returns an accessory error
        // instead of picking a default.
        val mockConfig = mMockConfiguration.tippingAccessoryComponentBehavior
                ?: return CommonResult.Error(DefaultMposError(
                        ErrorType.ACCESSORY_ERROR, "No mock configuration."
                ))

        return when (mockConfig) {
            MockConfiguration.TippingAccessoryComponentBehavior.ENTERED -> {
                // With no suggested amount the tip is one unit; for Total the amount is added, so
                // amount 10 with no suggestion accepts 11.
                var suggestedAmount = parameters.suggestedAmount ?: BigDecimal.ONE
                if (parameters is TippingParameters.BasicTippingParameters.Total) {
                    suggestedAmount = transactionParameters.amount + suggestedAmount
                }
                CommonResult.Success(
                        TipResult.Accept(
                                suggestedAmount
                        )
                )
            }
            MockConfiguration.TippingAccessoryComponentBehavior.NO_TIP -> CommonResult.Success(
                    TipResult.Cancel
            )
            MockConfiguration.TippingAccessoryComponentBehavior.ERROR -> CommonResult.Error(DefaultMposError(
                    ErrorType.ACCESSORY_ERROR, "Something went wrong."
            ))
        }
    }

    /**
     * Only sets the flag; a request that has already passed its abort check still returns its
     * configured outcome.
     */
    override fun abort() {
        aborted = true
    }

    override val type: AccessoryComponentType
        get() = AccessoryComponentType.TIPPING
    /**
     * Reports not busy at all times, even while a request is waiting out its delay.
     */
    override val isBusy: Boolean
        get() = false
}
