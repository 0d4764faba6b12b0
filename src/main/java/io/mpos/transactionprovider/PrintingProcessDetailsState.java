package io.mpos.transactionprovider;

/** The stage of a printing process. */
public enum PrintingProcessDetailsState {
    CONNECTING_TO_ACCESSORY,
    SENDING_TO_PRINTER,
    COMPLETED,
    FAILED,
    ABORTED
}
