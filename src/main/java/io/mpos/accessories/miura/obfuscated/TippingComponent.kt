/*
 * Declares the tipping component: one call runs the tip interaction for a transaction and reports
 * cancel, success or failure to the listener.
 */
package io.mpos.accessories.miura.obfuscated

import io.mpos.accessories.components.AccessoryComponent
import io.mpos.accessories.components.input.AskForTipListener
import io.mpos.transactionprovider.processparameters.steps.tipping.TippingParameters
import io.mpos.transactions.parameters.TransactionParameters

interface TippingComponent: AccessoryComponent {
    fun askForTip(tipParameters: TippingParameters.BasicTippingParameters, transactionParameters: TransactionParameters, listener: AskForTipListener)
}
