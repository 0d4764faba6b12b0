package io.mpos.shared.processors.payworks.services.response.dto;

import java.util.ArrayList;
import java.util.List;

/** The processing options the backend sets: the accessory behaviours and the features by name. */
public class BackendProcessingOptionsDTO {
    private List<String> behaviors = new ArrayList<>();
    private List<String> features = new ArrayList<>();

    public List<String> getFeatures() {
        return features;
    }

    public List<String> getBehaviors() {
        return behaviors;
    }

    public void setBehaviors(List<String> behaviors) {
        this.behaviors = behaviors;
    }
}
