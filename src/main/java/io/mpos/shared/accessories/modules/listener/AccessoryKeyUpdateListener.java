/*
 * One callback per key press, with the accessory and its key event.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.events.AccessoryKeyEvent;

/** Hears key presses. */
public interface AccessoryKeyUpdateListener {
    void onUpdate(Accessory accessory, AccessoryKeyEvent event);
}
