package io.mpos.shared.provider;

import java.util.EnumSet;

/** The processing options the backend sets for the merchant: the behaviours its accessories follow. */
public class ProcessingOptionsContainer {
    private final EnumSet<ProcessingOptions.Behavior> accessoryBehaviors;

    private final EnumSet<ProcessingOptions.Feature> features;

    public ProcessingOptionsContainer(EnumSet<ProcessingOptions.Behavior> accessoryBehaviors) {
        this(accessoryBehaviors, EnumSet.noneOf(ProcessingOptions.Feature.class));
    }

    public ProcessingOptionsContainer(EnumSet<ProcessingOptions.Behavior> accessoryBehaviors, EnumSet<ProcessingOptions.Feature> features) {
        this.accessoryBehaviors = accessoryBehaviors;
        this.features = features;
    }

    public boolean isFeatureEnabled(ProcessingOptions.Feature feature) {
        return features.contains(feature);
    }

    public EnumSet<ProcessingOptions.Feature> getFeatures() {
        return features;
    }

    public EnumSet<ProcessingOptions.Behavior> getAccessoryBehaviors() {
        return accessoryBehaviors;
    }
}
