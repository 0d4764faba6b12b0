package io.mpos.shared.provider.configuration;

import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;

import java.util.Collections;
import java.util.Set;

/** A configuration the backend's answers update: the accessories it allows and the processing options. */
public abstract class AbstractConfiguration implements Configuration {
    private Set<WhitelistAccessory> whitelistAccessories = Collections.emptySet();
    private ProcessingOptionsContainer processingOptionsContainer;

    public Set<WhitelistAccessory> getWhitelistAccessories() {
        return whitelistAccessories;
    }

    public void setWhitelistAccessories(Set<WhitelistAccessory> whitelistAccessories) {
        this.whitelistAccessories = whitelistAccessories;
    }

    @Override
    public ProcessingOptionsContainer getProcessingOptionsContainer() {
        return processingOptionsContainer;
    }

    public void setProcessingOptionsContainer(ProcessingOptionsContainer processingOptionsContainer) {
        this.processingOptionsContainer = processingOptionsContainer;
    }
}
