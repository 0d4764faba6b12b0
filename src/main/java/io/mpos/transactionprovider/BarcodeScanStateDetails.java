package io.mpos.transactionprovider;

public enum BarcodeScanStateDetails {
    INITIALIZED,
    CONNECTING_TO_ACCESSORY,
    CONNECTING_TO_ACCESSORY_WAITING_FOR_READER,
    WAITING_FOR_SCAN,
    COMPLETED,
    ABORTED,
    FAILED
}
