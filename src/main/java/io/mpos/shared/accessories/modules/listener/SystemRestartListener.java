package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;

/** Hears the reader restarted. */
public interface SystemRestartListener {
    void success(Accessory accessory);
}
