/*
 * A single success callback carries the InteractionResult the accessory returned for the
 * confirmation.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.shared.accessories.modules.InteractionResult;

/** Hears a confirmation answered. */
public interface InteractionConfirmationListener {
    void success(Accessory accessory, InteractionResult result);
}
