package io.mpos.accessories.events;

/** A card entering or leaving a reader. */
public enum AccessoryCardEvent {
    INSERTED,
    REMOVED
}
