package io.mpos.accessories.miura.obfuscated;

import io.mpos.shared.accessories.events.AccessoryInteractionUpdateEvent;

public interface PinEntryListener {
    /**
     * @param digits the number of PIN digits entered so far, or -1 when the event is not about digits
     */
    void update(ChainHandler handler, AccessoryInteractionUpdateEvent event, byte digits);
}
