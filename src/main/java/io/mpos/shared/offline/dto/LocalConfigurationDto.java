package io.mpos.shared.offline.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * The offline configuration as the offline store keeps it (one JSON document).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocalConfigurationDto {
    public Map<String, Object> configuration;
}
