package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import java.util.Map;

/** Hears encryption initialized. */
public interface EncryptionInitializeListener {
    void success(Accessory accessory, Map<String, Object> data);
}
