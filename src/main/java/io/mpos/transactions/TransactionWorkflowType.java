package io.mpos.transactions;

/** How the payment details are taken. */
public enum TransactionWorkflowType {
    POS,
    MOTO,
    GIFT_CARD,
    ALTERNATIVE_PAYMENT_METHOD
}
