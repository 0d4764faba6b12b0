package io.mpos.shared.events;

import io.mpos.accessories.AccessoryConnectionState;

/**
 * Posted on the bus when an accessory's connection state changes; a running update resumes on
 * CONNECTED after the reader restarted.
 */
public class AccessoryConnectionStateChangedEvent {
    private final AccessoryConnectionState connectionState;

    public AccessoryConnectionStateChangedEvent(AccessoryConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    public AccessoryConnectionState getConnectionState() {
        return connectionState;
    }
}
