/*
 * Describes one reader model the backend allows, with its software, firmware and configuration
 * versions. All four values are plain strings with getters and setters, unparsed and unchecked,
 * and null until set.
 */
package io.mpos.shared.processors.payworks.services.response.dto;

/** A reader model the backend allows, with its required versions. */
public class BackendWhitelistReaderDTO {
    private String model;
    /**
     * Versions are kept as text, so any ordering or comparison of them is done by the code that
     * reads them, not here.
     */
    private String softwareVersion;
    private String firmwareVersion;
    private String configurationVersion;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getConfigurationVersion() {
        return configurationVersion;
    }

    public void setConfigurationVersion(String configurationVersion) {
        this.configurationVersion = configurationVersion;
    }
}
