/*
 * Base for subscribing to a reader's events. Each attach method registers one listener for one
 * kind of update: state, battery, card, interaction or key press. The subclass decides how updates
 * reach that listener.
 */
package io.mpos.shared.accessories.modules;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.modules.listener.AccessoryBatteryStatusUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryCardStatusUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryInteractionUpdateEventListener;
import io.mpos.shared.accessories.modules.listener.AccessoryKeyUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryStatusUpdateListener;

/** Battery, card, key and state events of a payment accessory. */
public abstract class AbstractStatusModule {
    protected final PaymentAccessory mAccessory;

    public AbstractStatusModule(PaymentAccessory accessory) {
        this.mAccessory = accessory;
    }

    public abstract void attachToAccessoryStatusUpdates(AccessoryStatusUpdateListener listener);

    public abstract void attachToBatteryStatusUpdates(AccessoryBatteryStatusUpdateListener listener);

    public abstract void attachToCardStatusUpdates(AccessoryCardStatusUpdateListener listener);

    /**
     * Interaction updates arrive as Object, so a listener must check or cast the type itself.
     */
    public abstract void attachToInteractionEventsUpdates(AccessoryInteractionUpdateEventListener listener);

    public abstract void attachToKeyPressedUpdates(AccessoryKeyUpdateListener listener);
}
