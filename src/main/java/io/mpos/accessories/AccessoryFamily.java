package io.mpos.accessories;

/** The reader family an accessory belongs to. */
public enum AccessoryFamily {
    MOCK,
    MIURA_MPI,
    VERIFONE_VIPA,
    PAX
}
