package io.mpos.shared.provider;

import java.util.EnumSet;

/** What the backend allows the merchant's readers: the features turned on. */
public class ProcessingOptionsContainer {
    private final EnumSet<ProcessingOptions.Feature> features;

    public ProcessingOptionsContainer(EnumSet<ProcessingOptions.Feature> features) {
        this.features = features;
    }

    public boolean isFeatureEnabled(ProcessingOptions.Feature feature) {
        return features.contains(feature);
    }
}
