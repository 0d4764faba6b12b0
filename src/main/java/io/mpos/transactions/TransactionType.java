package io.mpos.transactions;

/** What a transaction does with the money. */
public enum TransactionType {
    CHARGE,
    PREAUTHORIZE,
    VERIFICATION,
    REFUND,
    ACTIVATION,
    BALANCE_INQUIRY,
    CASHOUT,
    INCREMENTAL_AUTHORIZATION
}
