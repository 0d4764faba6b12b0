package io.mpos.transactionprovider;

/** The step of a printing process. */
public enum PrintingProcessDetailsStateDetails {
    INITIALIZED,
    CONNECTING_TO_ACCESSORY,
    SENDING_TO_PRINTER,
    COMPLETED,
    FAILED,
    ABORTED
}
