package io.mpos.accessories;

/** A part of an accessory that may need an update. */
public enum AccessoryUpdateRequirementComponent {
    FIRMWARE,
    SOFTWARE,
    SECURITY,
    CONFIGURATION
}
