package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;

/** Hears the currency chosen (true: converted). */
public interface InteractionDccSelectionListener {
    void success(Accessory accessory, boolean convertedSelected);
}
