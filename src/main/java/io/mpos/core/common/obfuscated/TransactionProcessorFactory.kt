/*
 * Dagger assisted factory that builds an AccessoryUpdateWorkflow from a provider, a nullable
 * accessory and an UpdateCheckWorkflow.
 */
package io.mpos.core.common.obfuscated

import dagger.assisted.AssistedFactory
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory

@AssistedFactory
fun interface TransactionProcessorFactory {
    fun create(accessoryProvider: AbstractAccessoryProvider, accessory: AbstractPaymentAccessory?, component: UpdateCheckWorkflow): AccessoryUpdateWorkflow
}
