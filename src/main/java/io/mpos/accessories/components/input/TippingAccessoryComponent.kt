/*
 * Asks for a tip as a suspend function, so the caller waits inside a coroutine instead of passing
 * a listener. The result is a CommonResult typed over TipResult, which is an accepted amount or a
 * cancel, and MposError.
 */
package io.mpos.accessories.components.input

import io.mpos.accessories.components.AccessoryComponent
import io.mpos.accessories.components.interaction.tipping.TipResult
import io.mpos.errors.MposError
import io.mpos.shared.CommonResult
import io.mpos.transactionprovider.processparameters.steps.tipping.TippingParameters
import io.mpos.transactions.parameters.TransactionParameters

interface TippingAccessoryComponent : AccessoryComponent {
    suspend fun askForTip(
        tippingParameters: TippingParameters,
        transactionParameters: TransactionParameters
    ): CommonResult<TipResult, MposError>
}
