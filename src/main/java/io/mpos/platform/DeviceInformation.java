package io.mpos.platform;

/**
 * Describes the device the SDK runs on.
 */
public interface DeviceInformation {
    String getDeviceIdentifier();

    String getOperatingSystem();

    String getVersion();

    /** The SDK's own version and build. */
    SdkInformation getSdkInformation();
}
