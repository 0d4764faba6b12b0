/*
 * Adapts PaymentAccessoryPresenterCreator to the PaymentAccessoryPresenterFactory interface:
 * callers ask for a presenter per accessory, and the creator supplies the other dependencies.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.InstanceFactory;

import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;

import javax.inject.Provider;

public final class PaymentAccessoryPresenterFactoryImpl implements PaymentAccessoryPresenterFactory {
    private final PaymentAccessoryPresenterCreator creator;

    PaymentAccessoryPresenterFactoryImpl(PaymentAccessoryPresenterCreator paymentAccessoryPresenterCreator) {
        this.creator = paymentAccessoryPresenterCreator;
    }

    @Override
    public PaymentAccessoryPresenter createPresenter(AbstractPaymentAccessory accessory) {
        return creator.create(accessory);
    }

    public static Provider<PaymentAccessoryPresenterFactory> create(PaymentAccessoryPresenterCreator paymentAccessoryPresenterCreator) {
        // InstanceFactory wraps this one factory instance in a Provider, and that Provider returns
        // it on every get.
        return InstanceFactory.create(new PaymentAccessoryPresenterFactoryImpl(paymentAccessoryPresenterCreator));
    }
}
