package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AccessoryKeys;

/** Keys for the reader from {@link AbstractAccessoryProvider}. */
public interface AccessoryKeysListener {
    void onKeys(AccessoryKeys keys);

    void onFailure(MposError error);
}
