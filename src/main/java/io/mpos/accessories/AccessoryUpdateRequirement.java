package io.mpos.accessories;

/**
 * What an accessory's update check found: whether an update is required, and which components it
 * touches.
 */
public interface AccessoryUpdateRequirement {
    AccessoryUpdateRequirementStatus getUpdateRequirementStatus();

    boolean affects(AccessoryUpdateRequirementComponent component);
}
