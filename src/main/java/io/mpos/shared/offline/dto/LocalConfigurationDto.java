package io.mpos.shared.offline.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The offline configuration as the offline store keeps it (one JSON document). Enums by name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocalConfigurationDto {
    public String merchantIdentifier;
    public String merchantName;
    public List<String> accessoryBehaviors;
    public List<String> features;
    public List<Accessory> whitelistAccessories;

    /** One allowed accessory model and the versions it must run. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Accessory {
        public String model;
        public String softwareVersion;
        public String firmwareVersion;
        public String configurationVersion;
    }
}
