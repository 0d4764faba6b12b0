package io.mpos.transactions;

/** Why currency conversion was or was not applied. */
public enum DccStatusDetails {
    APPLIED,
    NOT_APPLIED_BY_SHOPPER,
    NOT_APPLIED_SAME_CURRENCY,
    NOT_AVAILABLE,
    ERROR_DCC_QUERY_CLIENT
}
