package io.mpos.accessories;

/** The charging state of an accessory's battery. */
public enum AccessoryBatteryState {
    CHARGING,
    DISCHARGING,
    UNKNOWN
}
