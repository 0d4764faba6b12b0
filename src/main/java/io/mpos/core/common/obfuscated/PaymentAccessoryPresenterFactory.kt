/*
 * Dagger assisted factory that builds a PaymentAccessoryPresenter for an accessory supplied at
 * call time.
 */
package io.mpos.core.common.obfuscated

import dagger.assisted.AssistedFactory

import io.mpos.shared.accessories.payment.AbstractPaymentAccessory

@AssistedFactory
internal interface PaymentAccessoryPresenterFactory {
    fun createPresenter(accessory: AbstractPaymentAccessory): PaymentAccessoryPresenter
}
