/*
 * Adapts ComponentFactory to the ProcessorFactory interface: create forwards the parameters to
 * createComponent, and the static create wraps one instance in a Dagger InstanceFactory, so that
 * provider returns the same adapter every time.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ComponentProviderImpl implements ProcessorFactory {
    private final ComponentFactory componentFactory;

    ComponentProviderImpl(ComponentFactory componentFactory) {
        this.componentFactory = componentFactory;
    }

    @Override
    public CardPaymentFlow create(ComponentParameters componentParameters) {
        return componentFactory.createComponent(componentParameters);
    }

    public static Provider<ProcessorFactory> create(ComponentFactory componentFactory) {
        return InstanceFactory.create(new ComponentProviderImpl(componentFactory));
    }
}
