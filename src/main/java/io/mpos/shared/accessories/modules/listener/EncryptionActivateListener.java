package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;

/** Hears encryption activated. */
public interface EncryptionActivateListener {
    void success(Accessory accessory, Object encryptionDetails, boolean restartRequired);
}
