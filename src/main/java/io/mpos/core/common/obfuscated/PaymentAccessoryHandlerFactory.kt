/*
 * Dagger assisted factory that builds an UpdateStatusWorkflow around the given PaymentAccessory.
 */
package io.mpos.core.common.obfuscated

import dagger.assisted.AssistedFactory
import io.mpos.accessories.payment.PaymentAccessory

@AssistedFactory
fun interface PaymentAccessoryHandlerFactory {
    fun create(paymentAccessory: PaymentAccessory): UpdateStatusWorkflow
}
