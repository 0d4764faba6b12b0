/*
 * Carries the result of a whitelist fetch: the whitelisted accessories with processing options, or
 * an error.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;

import java.util.Set;

/** Answer of {@link AbstractAccessoryProvider#fetchWhitelist}. */
public interface WhitelistCallback {
    /**
     * The processing options arrive in the same answer as the accessory set.
     */
    void onSuccess(Set<WhitelistAccessory> whitelistAccessories, ProcessingOptionsContainer processingOptionsContainer);

    void onError(MposError error);
}
