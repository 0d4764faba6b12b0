package io.mpos.transactionprovider;

/** Listens to a transaction process that needs no accessory. */
public interface BasicTransactionProcessListener {
}
