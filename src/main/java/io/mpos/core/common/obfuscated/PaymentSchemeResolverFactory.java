/*
 * Dagger factory that returns a new PaymentSchemeResolver on each get, through a single shared
 * factory instance.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.Factory;

public final class PaymentSchemeResolverFactory implements Factory<PaymentSchemeResolver> {

    public static PaymentSchemeResolverFactory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public PaymentSchemeResolver get() {
        return newResolver();
    }

    public static PaymentSchemeResolver newResolver() {
        return new PaymentSchemeResolver();
    }

    /**
     * The holder class is loaded only on first use of getInstance, so the one factory instance is
     * made lazily and once.
     */
    private static final class InstanceHolder {

        private static final PaymentSchemeResolverFactory instance = new PaymentSchemeResolverFactory();
    }
}
