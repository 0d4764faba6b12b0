package io.mpos.shared.provider;

import java.util.EnumSet;

/** The processing options the backend sets for the merchant: the behaviours its accessories follow. */
public class ProcessingOptionsContainer {
    private final EnumSet<ProcessingOptions.Behavior> accessoryBehaviors;

    public ProcessingOptionsContainer(EnumSet<ProcessingOptions.Behavior> accessoryBehaviors) {
        this.accessoryBehaviors = accessoryBehaviors;
    }

    public EnumSet<ProcessingOptions.Behavior> getAccessoryBehaviors() {
        return accessoryBehaviors;
    }
}
