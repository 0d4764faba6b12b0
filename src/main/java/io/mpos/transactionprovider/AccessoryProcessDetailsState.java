package io.mpos.transactionprovider;

/** The outcome of an accessory process. */
public enum AccessoryProcessDetailsState {
    CONNECTING_TO_ACCESSORY,
    DISCONNECTING_FROM_ACCESSORY,
    COMPLETED,
    FAILED,
    ABORTED
}
