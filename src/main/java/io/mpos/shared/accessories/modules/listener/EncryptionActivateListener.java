/*
 * Success hands back the resulting encryption details and a restartRequired flag; failure hands
 * back the error.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.EncryptionDetails;

/** Hears encryption activated. */
public interface EncryptionActivateListener {
    void success(Accessory accessory, EncryptionDetails encryptionDetails, boolean restartRequired);

    void failure(Accessory accessory, MposError error);
}
