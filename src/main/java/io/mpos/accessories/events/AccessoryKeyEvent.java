package io.mpos.accessories.events;

/** A key pressed on a reader. */
public enum AccessoryKeyEvent {
    CANCEL,
    CLEAR,
    OK
}
