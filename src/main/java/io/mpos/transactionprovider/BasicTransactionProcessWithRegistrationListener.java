package io.mpos.transactionprovider;

/** Listens to a transaction process that needs no accessory, told when the backend registers it. */
public interface BasicTransactionProcessWithRegistrationListener {
}
