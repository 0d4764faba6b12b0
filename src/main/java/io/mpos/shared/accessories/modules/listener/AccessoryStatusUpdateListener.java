/*
 * One callback per state change, with the accessory and its new state.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryState;

/** Hears accessory state changes. */
public interface AccessoryStatusUpdateListener {
    void onUpdate(Accessory accessory, AccessoryState state);
}
