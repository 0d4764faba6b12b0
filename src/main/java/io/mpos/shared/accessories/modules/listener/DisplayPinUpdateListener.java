/*
 * Its one callback, success, hands back the PIN information and the text lines the accessory
 * showed.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.paymentdetails.PinInformation;

/** Hears a PIN update shown. */
public interface DisplayPinUpdateListener {
    void success(Accessory accessory, PinInformation pinInformation, String[] lines);
}
