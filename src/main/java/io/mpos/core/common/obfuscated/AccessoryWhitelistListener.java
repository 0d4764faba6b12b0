/*
 * Callback for a whitelist check: success carries the reader with its matching whitelist entries,
 * and failure carries the reader with the error.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.provider.WhitelistAccessory;

import java.util.Set;

/** Answer of {@link AbstractAccessoryProvider#checkWhitelist}. */
public interface AccessoryWhitelistListener {
    void success(PaymentAccessory accessory, Set<WhitelistAccessory> whitelistAccessories);

    void failure(PaymentAccessory accessory, MposError error);
}
