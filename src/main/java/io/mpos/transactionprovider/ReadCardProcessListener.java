package io.mpos.transactionprovider;

/** Listens to a card read. */
public interface ReadCardProcessListener {
}
