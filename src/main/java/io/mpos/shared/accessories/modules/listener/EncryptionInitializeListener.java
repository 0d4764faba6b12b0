/*
 * Success hands back the initialization data as a string-keyed map of plain objects; failure gives
 * the error.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;
import java.util.Map;

/** Hears encryption initialized. */
public interface EncryptionInitializeListener {
    void success(Accessory accessory, Map<String, Object> data);

    void failure(Accessory accessory, MposError error);
}
