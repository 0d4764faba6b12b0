package io.mpos.transactionprovider;

/** The step of a read-card process. */
public enum CardProcessDetailsStateDetails {
    INITIALIZED,
    CONNECTING_TO_ACCESSORY,
    WAITING_FOR_CARD_PRESENTATION,
    READING_CARD,
    WAITING_FOR_CARD_REMOVAL,
    COMPLETED,
    FAILED,
    ABORTED
}
