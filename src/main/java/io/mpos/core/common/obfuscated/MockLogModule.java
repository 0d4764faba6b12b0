package io.mpos.core.common.obfuscated;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.modules.AbstractLogModule;
import io.mpos.shared.accessories.modules.listener.LogDeleteListener;
import io.mpos.shared.accessories.modules.listener.LogGetListener;

/**
 * {@link AbstractLogModule} implementation simulating different scenarios / behaviors that
 * might happen for a payment accessory during tests.
 */
public class MockLogModule extends AbstractLogModule {

    /**
     * Instantiates a new mock log module.
     *
     * @param accessory the accessory
     */
    public MockLogModule(PaymentAccessory accessory) {
        super(accessory);
    }

    /**
     * Deleting and fetching the log are not simulated. The listener is never called, so a caller
     * waiting for it gets no answer.
     */
    @Override
    public void deleteLog(LogDeleteListener listener) {
        // do nothing
    }

    @Override
    public void getLog(LogGetListener listener) {
        // do nothing
    }

}
