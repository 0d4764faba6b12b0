package io.mpos.shared.provider;

import java.util.EnumSet;
import java.util.List;

/**
 * An accessory model the backend allows, with the versions it must run: whether such a reader is
 * up to date (OK), must be updated (INVALID) or must be compared by versions (UNKNOWN), the items
 * it must install and the keys it must hold.
 */
public class WhitelistAccessory {
    public enum RequiredEncryption { SRED, PIN, GENERIC }

    public enum EncryptionStatus { OK, INVALID, UNKNOWN }

    public enum UpdateStatus { OK, INVALID, UNKNOWN }

    private final String model;
    private final String softwareVersion;
    private final String firmwareVersion;
    private final String configurationVersion;
    private final UpdateStatus updateStatus;
    private EncryptionStatus encryptionStatus;
    private final EnumSet<RequiredEncryption> requiredEncryption;
    private final List<WhitelistAccessoryRequirement> requiredFirmware;
    private final List<WhitelistAccessoryRequirement> requiredSoftware;

    /** An entry to compare by versions, with no keys or items required. */
    public WhitelistAccessory(String model, String softwareVersion, String firmwareVersion, String configurationVersion) {
        this(model, softwareVersion, firmwareVersion, configurationVersion, UpdateStatus.UNKNOWN, EncryptionStatus.OK,
                EnumSet.noneOf(RequiredEncryption.class), null, null);
    }

    public WhitelistAccessory(String model, String softwareVersion, String firmwareVersion, String configurationVersion,
                              UpdateStatus updateStatus, EncryptionStatus encryptionStatus, EnumSet<RequiredEncryption> requiredEncryption,
                              List<WhitelistAccessoryRequirement> requiredFirmware, List<WhitelistAccessoryRequirement> requiredSoftware) {
        this.model = model;
        this.softwareVersion = softwareVersion;
        this.firmwareVersion = firmwareVersion;
        this.configurationVersion = configurationVersion;
        this.updateStatus = updateStatus;
        this.encryptionStatus = encryptionStatus;
        this.requiredEncryption = requiredEncryption;
        this.requiredFirmware = requiredFirmware;
        this.requiredSoftware = requiredSoftware;
    }

    public String getModel() {
        return model;
    }

    /** The entry is known by the model it allows. */
    public String getIdentifier() {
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

    public List<WhitelistAccessoryRequirement> getRequiredFirmware() {
        return requiredFirmware;
    }

    public List<WhitelistAccessoryRequirement> getRequiredSoftware() {
        return requiredSoftware;
    }
}
