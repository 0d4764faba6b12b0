/*
 * Success reports the whitelist requirements involved and whether the accessory must restart;
 * failure reports only the error.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;
import java.util.List;

/** Hears a configuration installed. */
public interface SystemSetConfigurationListener {
    void success(Accessory accessory, List<WhitelistAccessoryRequirement> requirements, boolean restartRequired);

    void failure(Accessory accessory, MposError error);
}
