/*
 * Success hands back the accessory's details and its accessory type as separate values; failure
 * hands back the error.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryDetails;
import io.mpos.accessories.AccessoryType;
import io.mpos.errors.MposError;

/** Hears the reader's details. */
public interface SystemGetInformationListener {
    void success(Accessory accessory, AccessoryDetails details, AccessoryType type);

    void failure(Accessory accessory, MposError error);
}
