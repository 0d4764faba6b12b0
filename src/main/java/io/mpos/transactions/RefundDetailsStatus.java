package io.mpos.transactions;

/** Whether a transaction was refunded. */
public enum RefundDetailsStatus {
    NOT_REFUNDED,
    REFUNDED
}
