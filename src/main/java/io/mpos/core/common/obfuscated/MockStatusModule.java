package io.mpos.core.common.obfuscated;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.modules.AbstractStatusModule;
import io.mpos.shared.accessories.modules.listener.AccessoryBatteryStatusUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryCardStatusUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryInteractionUpdateEventListener;
import io.mpos.shared.accessories.modules.listener.AccessoryKeyUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryStatusUpdateListener;

/**
 * {@link AbstractStatusModule} implementation simulating different scenarios / behaviors that
 * might happen for a payment accessory during tests.
 */
public class MockStatusModule extends AbstractStatusModule {

    /**
     * Instantiates a new mock status module.
     *
     * @param accessory the accessory
     */
    public MockStatusModule(PaymentAccessory accessory) {
        super(accessory);
    }

    /**
     * No status, battery, card, interaction or key events are ever produced. Listeners are
     * accepted and discarded, so nothing attached here is called.
     */
    @Override
    public void attachToAccessoryStatusUpdates(AccessoryStatusUpdateListener listener) {
        // do nothing
    }

    @Override
    public void attachToBatteryStatusUpdates(AccessoryBatteryStatusUpdateListener listener) {
        // do nothing
    }

    @Override
    public void attachToCardStatusUpdates(AccessoryCardStatusUpdateListener listener) {
        // do nothing
    }

    @Override
    public void attachToInteractionEventsUpdates(AccessoryInteractionUpdateEventListener listener) {
        // do nothing
    }

    @Override
    public void attachToKeyPressedUpdates(AccessoryKeyUpdateListener listener) {
        // do nothing
    }

}
