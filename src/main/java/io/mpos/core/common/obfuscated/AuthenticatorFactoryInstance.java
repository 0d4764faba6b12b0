/*
 * Adapts AuthenticationWorkflowFactory to the PaymentWorkflowFactory interface so it can be
 * injected wherever that interface is required. create wraps a single adapter in an
 * InstanceFactory, whose get returns that same adapter every time.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.InstanceFactory;

import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;

import javax.inject.Provider;

public final class AuthenticatorFactoryInstance implements PaymentWorkflowFactory {
    private final AuthenticationWorkflowFactory factory;

    AuthenticatorFactoryInstance(AuthenticationWorkflowFactory factory) {
        this.factory = factory;
    }

    public static Provider<PaymentWorkflowFactory> create(AuthenticationWorkflowFactory factory) {
        return InstanceFactory.create(new AuthenticatorFactoryInstance(factory));
    }

    @Override
    public AuthenticationWorkflow create(AbstractAccessoryProvider accessoryProvider, AbstractPaymentAccessory accessory) {
        // Each call builds a new workflow; the adapter keeps no state between calls.
        return factory.createAuthenticationWorkflow(accessoryProvider, accessory);
    }
}
