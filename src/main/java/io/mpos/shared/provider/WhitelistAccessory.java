package io.mpos.shared.provider;

/** An accessory model the backend allows, with the versions it must run. */
public class WhitelistAccessory {
    private final String model;
    private final String softwareVersion;
    private final String firmwareVersion;
    private final String configurationVersion;

    public WhitelistAccessory(String model, String softwareVersion, String firmwareVersion, String configurationVersion) {
        this.model = model;
        this.softwareVersion = softwareVersion;
        this.firmwareVersion = firmwareVersion;
        this.configurationVersion = configurationVersion;
    }

    public String getModel() {
        return model;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getConfigurationVersion() {
        return configurationVersion;
    }
}
