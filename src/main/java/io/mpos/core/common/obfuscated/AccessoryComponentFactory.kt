/*
 * Dagger assisted factory that builds an UpdateCheckWorkflow from a provider and a nullable
 * accessory.
 */
package io.mpos.core.common.obfuscated

import dagger.assisted.AssistedFactory
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory

@AssistedFactory
fun interface AccessoryComponentFactory {
    fun create(accessoryProvider: AbstractAccessoryProvider, accessory: AbstractPaymentAccessory?): UpdateCheckWorkflow
}
