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
    UNKNOWN;

    /** Whether the transaction can no longer change: approved, accepted, declined, aborted or failed. */
    public boolean isFinal() {
        return this == APPROVED || this == ACCEPTED || this == DECLINED || this == ABORTED || this == ERROR;
    }
}
