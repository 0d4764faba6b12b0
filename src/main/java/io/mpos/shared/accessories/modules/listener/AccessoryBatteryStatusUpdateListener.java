/*
 * One callback per battery update, with the accessory, its battery state and a level number.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryBatteryState;

/** Hears battery updates. */
public interface AccessoryBatteryStatusUpdateListener {
    void onUpdate(Accessory accessory, AccessoryBatteryState state, int level);
}
