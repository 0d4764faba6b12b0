package io.mpos.transactions;

/**
 * Where a transaction stands.
 */
public enum TransactionStatus {
    UNKNOWN,
    PENDING,
    APPROVED,
    DECLINED,
    ABORTED,
    ERROR,
    INCONCLUSIVE
}
