package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;

import java.util.List;

/** The software items the reader must get, from {@link AbstractAccessoryProvider}. */
public interface RequirementsListener {
    void onRequirements(List<WhitelistAccessoryRequirement> requirements);

    void onFailure(MposError error);
}
