/*
 * Event carrying the lines shown, the display update type and its support level, each stored
 * exactly as given to the constructor.
 */
package io.mpos.shared.events.providercomponent;

import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;

/** An accessory showed something (text, PIN entry, lights). */
public class AccessoryDisplayedTextUpdateBusEvent {
    /**
     * The field is final, but the array is stored and returned without a copy, so later changes to
     * it by the poster or a subscriber show through.
     */
    private final String[] lines;
    private final DisplayUpdateType type;
    private final DisplayUpdateSupport support;

    public AccessoryDisplayedTextUpdateBusEvent(String[] lines, DisplayUpdateType type, DisplayUpdateSupport support) {
        this.lines = lines;
        this.type = type;
        this.support = support;
    }

    public String[] getLines() {
        return lines;
    }

    public DisplayUpdateType getType() {
        return type;
    }

    public DisplayUpdateSupport getSupport() {
        return support;
    }
}
