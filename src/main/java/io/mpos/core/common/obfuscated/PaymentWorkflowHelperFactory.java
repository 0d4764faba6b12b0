/*
 * Dagger factory for PaymentWorkflowHelper: one lazily created factory instance is shared, while
 * each get call builds a new helper.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.Factory;

public final class PaymentWorkflowHelperFactory implements Factory<PaymentWorkflowHelper> {
    /**
     * Class initialization creates INSTANCE once, on the first call to getInstance.
     */
    private static final class InstanceHolder {
        private static final PaymentWorkflowHelperFactory INSTANCE = new PaymentWorkflowHelperFactory();
    }

    public static PaymentWorkflowHelperFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static PaymentWorkflowHelper newHelper() {
        return new PaymentWorkflowHelper();
    }


    @Override
    public PaymentWorkflowHelper get() {
        return provideHelper();
    }

    public PaymentWorkflowHelper provideHelper() {
        return newHelper();
    }
}
