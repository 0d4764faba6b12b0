package io.mpos.accessories.displayupdate;

/** What a display update shows. */
public enum DisplayUpdateType {
    TEXT,
    PIN,
    LIGHTS
}
