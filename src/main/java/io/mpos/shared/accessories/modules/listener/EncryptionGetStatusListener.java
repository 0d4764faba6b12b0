package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;

/** Hears the encryption status. */
public interface EncryptionGetStatusListener {
    void success(Accessory accessory, Object encryptionDetails);
}
