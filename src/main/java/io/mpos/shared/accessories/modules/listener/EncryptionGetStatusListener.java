/*
 * Has only a success callback, which carries the accessory's encryption details.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.shared.accessories.EncryptionDetails;

/** Hears the encryption status. */
public interface EncryptionGetStatusListener {
    void success(Accessory accessory, EncryptionDetails encryptionDetails);
}
