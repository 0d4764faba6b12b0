package io.mpos.transactions;

/** Whether a transaction goes to the backend at once or is stored. */
public enum TransactionMode {
    ONLINE,
    OFFLINE
}
