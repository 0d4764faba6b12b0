package io.mpos.accessories;

/** The reader model. */
public enum AccessoryType {
    MOCK,
    VERIFONE_P400_VIPA
}
