package io.mpos.shared.transactions;

/** What the issuer's checks of a keyed card's CVV and address gave, taken together. */
public enum AskForMotoResultConfirmation {
    ALL_MATCH,
    CVV_MATCH_ONLY,
    ADDRESS_MATCH_ONLY,
    NO_DATA_MATCHES,
    DATA_NOT_CHECKED
}
