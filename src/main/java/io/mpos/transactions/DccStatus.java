package io.mpos.transactions;

/** Whether dynamic currency conversion can be offered for a transaction at all. */
public enum DccStatus {
    AVAILABLE,
    NOT_AVAILABLE
}
