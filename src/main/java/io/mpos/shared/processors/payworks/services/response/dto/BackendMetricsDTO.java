/*
 * Holds one metrics record as a plain bean: an identifier, a creation time kept as text, and a
 * list of measurements, each a map from name to value. Nothing is checked or converted, and every
 * field has a plain getter and setter.
 */
package io.mpos.shared.processors.payworks.services.response.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Metrics sent to the backend: what the SDK measured (the profiler's entries) around one operation.
 */
public class BackendMetricsDTO {
    private String identifier;
    private String createdAt;
    /**
     * Starts as an empty list rather than null, so a fresh object can be iterated at once; the
     * getter hands out this same list, so adding to it changes the record.
     */
    private List<Map<String, Object>> measurements = new ArrayList<>();

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public List<Map<String, Object>> getMeasurements() {
        return measurements;
    }

    public void setMeasurements(List<Map<String, Object>> measurements) {
        this.measurements = measurements;
    }
}
