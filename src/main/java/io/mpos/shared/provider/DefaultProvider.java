package io.mpos.shared.provider;

import io.mpos.featuretoggles.FeatureToggleManager;
import io.mpos.provider.Provider;

/** The SDK's provider; here only what the backend processor reads: the merchant's feature toggles. */
public abstract class DefaultProvider implements Provider {
    private final FeatureToggleManager featureToggleManager;

    protected DefaultProvider(FeatureToggleManager featureToggleManager) {
        this.featureToggleManager = featureToggleManager;
    }

    public FeatureToggleManager getFeatureToggleManager() {
        return featureToggleManager;
    }
}
