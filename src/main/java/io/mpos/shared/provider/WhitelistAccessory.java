package io.mpos.shared.provider;

import java.util.EnumSet;
import java.util.List;

/**
 * The backend's whitelist entry for one reader (identified by its serial number): whether the
 * reader is up to date (OK), must be updated (INVALID) or must be compared by versions (UNKNOWN),
 * the versions and items it must run, and the keys it must hold.
 */
public class WhitelistAccessory {
    public enum RequiredEncryption { SRED, PIN, GENERIC }

    public enum EncryptionStatus { OK, INVALID, UNKNOWN }

    public enum UpdateStatus { OK, INVALID, UNKNOWN }

    private final String identifier;
    private final UpdateStatus updateStatus;
    private EncryptionStatus encryptionStatus;
    private final EnumSet<RequiredEncryption> requiredEncryption;
    private final String firmwareVersion;
    private final String softwareVersion;
    private final String configurationVersion;
    private final List<WhitelistAccessoryRequirement> requiredFirmware;
    private final List<WhitelistAccessoryRequirement> requiredSoftware;

    public WhitelistAccessory(String identifier, UpdateStatus updateStatus, EncryptionStatus encryptionStatus, EnumSet<RequiredEncryption> requiredEncryption,
                              String firmwareVersion, String softwareVersion, String configurationVersion,
                              List<WhitelistAccessoryRequirement> requiredFirmware, List<WhitelistAccessoryRequirement> requiredSoftware) {
        this.identifier = identifier;
        this.updateStatus = updateStatus;
        this.encryptionStatus = encryptionStatus;
        this.requiredEncryption = requiredEncryption;
        this.firmwareVersion = firmwareVersion;
        this.softwareVersion = softwareVersion;
        this.configurationVersion = configurationVersion;
        this.requiredFirmware = requiredFirmware;
        this.requiredSoftware = requiredSoftware;
    }

    public String getIdentifier() {
        return identifier;
    }

    public UpdateStatus getUpdateStatus() {
        return updateStatus;
    }

    public EncryptionStatus getEncryptionStatus() {
        return encryptionStatus;
    }

    public void setEncryptionStatus(EncryptionStatus encryptionStatus) {
        this.encryptionStatus = encryptionStatus;
    }

    public EnumSet<RequiredEncryption> getRequiredEncryption() {
        return requiredEncryption;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getConfigurationVersion() {
        return configurationVersion;
    }

    public List<WhitelistAccessoryRequirement> getRequiredFirmware() {
        return requiredFirmware;
    }

    public List<WhitelistAccessoryRequirement> getRequiredSoftware() {
        return requiredSoftware;
    }
}
