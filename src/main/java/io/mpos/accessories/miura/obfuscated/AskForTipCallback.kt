/*
 * Bridges the listener-style tip prompt to a suspended coroutine. Each listener outcome resumes
 * the continuation this callback was built with, through the component's resume helpers, so the
 * awaiting caller receives a single CommonResult.
 */
package io.mpos.accessories.miura.obfuscated

import io.mpos.accessories.components.input.AskForTipListener
import io.mpos.accessories.components.interaction.tipping.TipResult
import io.mpos.accessories.miura.obfuscated.SuspendingTippingComponent.Companion.resumeResult
import io.mpos.accessories.miura.obfuscated.SuspendingTippingComponent.Companion.resumeTip
import io.mpos.errors.MposError
import io.mpos.shared.CommonResult
import io.mpos.transactionprovider.processparameters.steps.tipping.TippingParameters
import io.mpos.transactions.parameters.TransactionParameters
import kotlinx.coroutines.CancellableContinuation
import java.math.BigDecimal

internal class AskForTipCallback(
	private val continuation: CancellableContinuation<CommonResult<TipResult, MposError>>,
	private val component: SuspendingTippingComponent,
	parameters: TippingParameters.BasicTippingParameters,
	transactionParameters: TransactionParameters
) : AskForTipListener {

	/**
	 * A cancel by the user counts as a successful outcome carrying TipResult.Cancel, not as an
	 * error.
	 */
	override fun cancel() {
		component.resumeTip(continuation, TipResult.Cancel)
	}

	/**
	 * Failures resume with CommonResult.Error, while cancel and success wrap a TipResult in a
	 * success.
	 */
	override fun failure(error: MposError) {
		component.resumeResult(continuation, CommonResult.Error(error))
	}

	override fun success(tipAmount: BigDecimal) {
		component.resumeTip(continuation, TipResult.Accept(tipAmount))
	}

}
