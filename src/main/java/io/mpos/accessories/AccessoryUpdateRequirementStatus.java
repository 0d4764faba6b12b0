package io.mpos.accessories;

/**
 * Outcome of an accessory's update check.
 */
public enum AccessoryUpdateRequirementStatus {
    NO_UPDATE_AVAILABLE,
    UPDATE_AVAILABLE_AND_REQUIRED
}
