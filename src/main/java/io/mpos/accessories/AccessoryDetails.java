/*
 * Holds an accessory's model text, software version, OS version, serial number and model enum as
 * an immutable record. The constructor stores each argument as given, with no checks, so any field
 * may be null, and each getter returns its field unchanged.
 */
package io.mpos.accessories;

/** Model, versions and serial number of an accessory. */
public class AccessoryDetails {
    private final String type;
    private final String softwareVersion;
    private final String osVersion;
    private final String serialNumber;
    /**
     * Enum model, kept beside the free-text type held in the first field.
     */
    private final AccessoryType accessoryType;

    public AccessoryDetails(String type, String softwareVersion, String osVersion, String serialNumber, AccessoryType accessoryType) {
        this.type = type;
        this.softwareVersion = softwareVersion;
        this.osVersion = osVersion;
        this.serialNumber = serialNumber;
        this.accessoryType = accessoryType;
    }

    public String getType() {
        return type;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public AccessoryType getAccessoryType() {
        return accessoryType;
    }
}
