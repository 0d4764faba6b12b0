/*
 * Success hands back the accessory's configuration items as a set; failure hands back the error.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;
import io.mpos.shared.workflows.accessory.ConfigurationItem;
import java.util.Set;

/** Hears the reader's configuration items. */
public interface SystemGetConfigurationListener {
    void success(Accessory accessory, Set<ConfigurationItem> items);

    void failure(Accessory accessory, MposError error);
}
