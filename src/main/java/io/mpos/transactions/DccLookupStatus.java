package io.mpos.transactions;

/** What the backend's conversion lookup found. */
public enum DccLookupStatus {
    SUCCESSFUL,
    SAME_CURRENCY,
    NOT_SUCCESSFUL,
    UNKNOWN
}
