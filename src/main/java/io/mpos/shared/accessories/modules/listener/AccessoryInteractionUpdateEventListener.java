/*
 * One callback per interaction update, with the event typed only as Object.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;

/** Hears interaction events. */
public interface AccessoryInteractionUpdateEventListener {
    void onUpdate(Accessory accessory, Object event);
}
