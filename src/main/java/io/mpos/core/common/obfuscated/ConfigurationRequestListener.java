package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;

import java.util.List;

/** The configuration items the reader must get, from {@link AbstractAccessoryProvider}. */
public interface ConfigurationRequestListener {
    void onRequirements(List<WhitelistAccessoryRequirement> requirements);

    void onFailure(MposError error);
}
