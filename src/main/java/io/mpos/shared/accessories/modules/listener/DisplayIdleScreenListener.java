/*
 * Reports whether showing the idle screen on an accessory succeeded or failed, the latter with its
 * error.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;

public interface DisplayIdleScreenListener {
    void success(Accessory accessory);

    void failure(Accessory accessory, MposError error);
}
