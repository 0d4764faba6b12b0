package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryDetails;
import io.mpos.accessories.AccessoryType;

/** Hears the reader's details. */
public interface SystemGetInformationListener {
    void success(Accessory accessory, AccessoryDetails details, AccessoryType type);
}
