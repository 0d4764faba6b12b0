/*
 * Works on a payment accessory; unlike configuration installs, failure still receives the
 * whitelist requirements alongside the error.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;
import java.util.List;

/** Hears software or firmware installed. */
public interface SystemSetSoftwareListener {
    void success(PaymentAccessory accessory, List<WhitelistAccessoryRequirement> requirements, boolean restartRequired);

    void failure(PaymentAccessory accessory, List<WhitelistAccessoryRequirement> requirements, MposError error);
}
