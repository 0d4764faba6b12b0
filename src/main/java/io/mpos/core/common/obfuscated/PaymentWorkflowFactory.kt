/*
 * Dagger assisted factory that builds an AuthenticationWorkflow from a provider and accessory
 * given at call time.
 */
package io.mpos.core.common.obfuscated

import dagger.assisted.AssistedFactory

import io.mpos.shared.accessories.payment.AbstractPaymentAccessory

@AssistedFactory
internal interface PaymentWorkflowFactory {
    fun create(
        accessoryProvider: AbstractAccessoryProvider,
        accessory: AbstractPaymentAccessory
    ): AuthenticationWorkflow
}
