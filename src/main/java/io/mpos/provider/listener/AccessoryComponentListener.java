/*
 * Callbacks for a connected accessory's battery, card and key events, each naming the accessory it
 * came from.
 */
package io.mpos.provider.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryBatteryState;
import io.mpos.accessories.events.AccessoryCardEvent;
import io.mpos.accessories.events.AccessoryKeyEvent;

/** Hears events of a connected accessory's hardware. */
public interface AccessoryComponentListener {
    /**
     * The battery event carries both a state and a numeric level.
     */
    void onAccessoryBatteryEvent(Accessory accessory, AccessoryBatteryState state, int level);

    void onAccessoryCardEvent(Accessory accessory, AccessoryCardEvent event);

    void onAccessoryKeyEvent(Accessory accessory, AccessoryKeyEvent event);
}
