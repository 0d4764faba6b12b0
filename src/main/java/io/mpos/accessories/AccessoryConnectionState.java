package io.mpos.accessories;

/** Whether an accessory can be used. */
public enum AccessoryConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    CONNECTED_BUT_UNAVAILABLE
}
