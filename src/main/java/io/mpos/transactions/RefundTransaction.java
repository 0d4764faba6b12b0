package io.mpos.transactions;

/** A refund made on a transaction. */
public interface RefundTransaction {
    String getIdentifier();
}
