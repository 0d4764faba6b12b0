package io.mpos.transactionprovider;

/** A transaction process that has been built but not started yet. */
public interface StartableTransactionProcess extends TransactionProcess {
    void start();
}
