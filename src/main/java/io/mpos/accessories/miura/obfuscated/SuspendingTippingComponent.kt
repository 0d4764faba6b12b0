/*
 * Adapts a callback-driven tipping component into a suspending one. askForTip dispatches on the
 * parameter type, and only basic tipping reaches the device. That prompt starts inside
 * suspendCancellableCoroutine with an AskForTipCallback, which later resumes the coroutine through
 * resumeTip or resumeResult. Cancelling the awaiting coroutine aborts the wrapped component.
 * resume ignores callbacks that arrive once the continuation is no longer active. Type, busy state
 * and abort all delegate to the wrapped component.
 */
package io.mpos.accessories.miura.obfuscated

import io.mpos.accessories.components.AccessoryComponent
import io.mpos.accessories.components.input.TippingAccessoryComponent
import io.mpos.accessories.components.interaction.tipping.TipResult
import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.shared.CommonResult
import io.mpos.shared.errors.DefaultMposError
import io.mpos.transactionprovider.processparameters.steps.tipping.TippingParameters
import io.mpos.transactions.parameters.TransactionParameters
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

internal class SuspendingTippingComponent(private val basic: TippingComponent) : AccessoryComponent,
	TippingAccessoryComponent {

	/**
	 * Ask for basic tip. The accessory is aborted when the coroutine gets cancelled.
	 */
	private suspend fun askForBasicTip(
		parameters: TippingParameters.BasicTippingParameters,
		transactionParameters: TransactionParameters
	): CommonResult<TipResult, MposError> {
		try {
			return suspendCancellableCoroutine {
				// The callback receives this component so the companion extensions can resume the
				// continuation. The suspension ends only when one of the listener methods fires.
				basic.askForTip(
					parameters,
					transactionParameters,
					AskForTipCallback(it, this, parameters, transactionParameters)
				)
			}
		} catch (e: CancellationException) {
			// The device prompt is still running when the coroutine is cancelled, so it is aborted
			// first. The cancellation is then rethrown so callers still see it.
			abort()
			throw e
		}
	}

	companion object {
		/**
		 * Get an error as [CommonResult].
		 * @param fromPayment the payment flow that is not supported at the moment
		 */
		private fun unsupportedError(fromPayment: String): CommonResult<TipResult, MposError> {
			// For example, unsupportedError("fixed tipping") yields the message "The accessory
			// does not support fixed tipping yet!".
			return CommonResult.Error(
				DefaultMposError(
					ErrorType.ACCESSORY_ERROR,
					"The accessory does not support $fromPayment yet!"
				)
			)
		}

		/**
		 * Resume [suspendCancellableCoroutine] with a [CommonResult.Success] object.
		 */
		internal fun SuspendingTippingComponent.resumeTip(
			continuation: CancellableContinuation<CommonResult<TipResult, MposError>>,
			result: TipResult
		) {
			resume(continuation, CommonResult.Success(result))
		}

		/**
		 * Resume [suspendCancellableCoroutine] with a [CommonResult].
		 */
		internal fun SuspendingTippingComponent.resumeResult(
			continuation: CancellableContinuation<CommonResult<TipResult, MposError>>,
			result: CommonResult<TipResult, MposError>
		) {
			resume(continuation, result)
		}

		/**
		 * Resume [suspendCancellableCoroutine] with the given result
		 * if it is still active (wasn't interrupted)
		 */
		private fun resume(continuation: CancellableContinuation<CommonResult<TipResult, MposError>>, result: CommonResult<TipResult, MposError>) {
			// A continuation that was cancelled or already resumed is not active. Skipping it
			// avoids the exception a second resume throws and drops answers that arrive after an
			// abort.
			if (continuation.isActive) {
				continuation.resume(result)
			}
		}

	}

	override suspend fun askForTip(
		tippingParameters: TippingParameters,
		transactionParameters: TransactionParameters
	): CommonResult<TipResult, MposError> {
		// This when is an expression covering every tipping type. Percentage, fixed and
		// percentage-choice tipping return an ACCESSORY_ERROR result at once, without contacting
		// the device.
		return when (tippingParameters) {
			is TippingParameters.BasicTippingParameters -> askForBasicTip(tippingParameters, transactionParameters)
			is TippingParameters.Percentage -> unsupportedError("percentage tipping")
			is TippingParameters.Fixed -> unsupportedError("fixed tipping")
			is TippingParameters.PercentageChoice -> unsupportedError("percentage choice tipping")
		}
	}

	override fun abort() {
		basic.abort()
	}

	override val type get() = basic.type

	override val isBusy get() = basic.isBusy

}
