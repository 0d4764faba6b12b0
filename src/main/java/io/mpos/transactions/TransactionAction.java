package io.mpos.transactions;

/** A decision a running transaction asks for. */
public enum TransactionAction {
    APPLICATION_SELECTION,
    CREDIT_DEBIT_SELECTION,
    DCC_SELECTION,
    CUSTOMER_IDENTIFICATION,
    CUSTOMER_SIGNATURE
}
