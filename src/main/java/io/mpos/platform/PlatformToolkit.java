package io.mpos.platform;

/**
 * The platform services the SDK uses.
 */
public interface PlatformToolkit {
    EventDispatcher getEventDispatcher();

    DeviceInformation getDeviceInformation();
}
