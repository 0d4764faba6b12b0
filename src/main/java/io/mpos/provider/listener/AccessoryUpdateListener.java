/*
 * Reports the two steps of an accessory update, checking whether one is needed and running it,
 * each succeeding or failing.
 */
package io.mpos.provider.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryUpdateRequirement;
import io.mpos.errors.MposError;

/** Hears an accessory's update check and its update. */
public interface AccessoryUpdateListener {
    /**
     * On success the requirement says what the check found.
     */
    void onAccessoryCheckUpdateSuccess(Accessory accessory, AccessoryUpdateRequirement requirement);

    void onAccessoryCheckUpdateFailure(Accessory accessory, MposError error);

    void onAccessoryUpdateSuccess(Accessory accessory);

    void onAccessoryUpdateFailure(Accessory accessory, MposError error);
}
