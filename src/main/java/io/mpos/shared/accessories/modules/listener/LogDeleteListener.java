package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;

/** Hears the reader's log deleted. */
public interface LogDeleteListener {
    void success(Accessory accessory);
}
