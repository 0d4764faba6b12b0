package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;

/** Hears the reader initialized. */
public interface SystemInitializeListener {
    void success(Accessory accessory);
}
