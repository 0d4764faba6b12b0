package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;

/** Hears the reader's log. */
public interface LogGetListener {
    void success(Accessory accessory, String log);
}
