package io.mpos.shared.paymentdetails;

/** Why a chip card was read from its magnetic stripe instead. */
public enum PaymentDetailsFallbackReason {
    UNKNOWN,
    CARD_ERROR,
    CARD_NO_MATCHING_APPLICATION
}
