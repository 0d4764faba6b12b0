package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;
import java.util.List;

/** Hears software or firmware installed. */
public interface SystemSetSoftwareListener {
    void success(Accessory accessory, List<WhitelistAccessoryRequirement> requirements, boolean restartRequired);
}
