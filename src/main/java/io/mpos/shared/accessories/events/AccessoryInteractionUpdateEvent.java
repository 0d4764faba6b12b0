package io.mpos.shared.accessories.events;

/**
 * What changed during an interaction on the reader, such as PIN entry.
 */
public enum AccessoryInteractionUpdateEvent {
    UNKNOWN,
    PIN_DIGITS_CHANGED,
    PIN_LAST_TRY,
    PIN_ENTRY_COMPLETED,
    PIN_ENTRY_ERROR,
    PIN_INCORRECT,
    PIN_OK
}
