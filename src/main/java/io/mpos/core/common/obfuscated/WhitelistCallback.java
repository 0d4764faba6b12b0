package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;

import java.util.Set;

/** The accessories the backend allows with the processing options, or why they could not be had. */
public interface WhitelistCallback {
    void success(Set<WhitelistAccessory> whitelistAccessories, ProcessingOptionsContainer processingOptionsContainer);

    void failure(MposError error);
}
