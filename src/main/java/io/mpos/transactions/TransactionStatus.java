package io.mpos.transactions;

/** The outcome of a transaction. */
public enum TransactionStatus {
    INITIALIZED,
    PENDING,
    APPROVED,
    ACCEPTED,
    DECLINED,
    ABORTED,
    ERROR,
    INCONCLUSIVE,
    UNKNOWN
}
