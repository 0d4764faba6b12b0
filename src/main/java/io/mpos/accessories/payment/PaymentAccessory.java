package io.mpos.accessories.payment;

import io.mpos.accessories.Accessory;
import io.mpos.shared.accessories.modules.GenericNotificationDisplayModule;

/**
 * A card reader with a display.
 */
public interface PaymentAccessory extends Accessory {
    GenericNotificationDisplayModule getDisplayModule();
}
