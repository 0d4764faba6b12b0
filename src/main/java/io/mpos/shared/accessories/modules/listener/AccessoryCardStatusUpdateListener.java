/*
 * One callback per card event, naming the accessory the event came from.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.events.AccessoryCardEvent;

/** Hears card events. */
public interface AccessoryCardStatusUpdateListener {
    void onUpdate(Accessory accessory, AccessoryCardEvent event);
}
