package io.mpos.transactionprovider;

/** The stage of a read-card process. */
public enum CardProcessDetailsState {
    CONNECTING_TO_ACCESSORY,
    WAITING_FOR_CARD_PRESENTATION,
    PROCESSING,
    WAITING_FOR_CARD_REMOVAL,
    COMPLETED,
    FAILED,
    ABORTED
}
