package io.mpos.accessories;

/** What a connected accessory is busy with. */
public enum AccessoryState {
    IDLE,
    UPDATING,
    AUTHENTICATING
}
