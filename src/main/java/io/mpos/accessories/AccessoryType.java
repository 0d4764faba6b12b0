package io.mpos.accessories;

/** The reader model. */
public enum AccessoryType {
    UNKNOWN,
    MOCK,
    VERIFONE_P400_VIPA
}
