package io.mpos.transactionprovider;

/** The merchant's transactions at the backend: list, lookup, refund. */
public interface TransactionModule {
}
