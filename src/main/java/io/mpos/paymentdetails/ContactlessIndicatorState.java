package io.mpos.paymentdetails;

/** The contactless lights of a reader. */
public enum ContactlessIndicatorState {
    DISABLED,
    IDLE,
    CARD_DETECTED,
    PROCESSING,
    COMPLETED
}
