package io.mpos.transactionprovider;

/** A running read of a card (its details without a payment). */
public interface CardProcess {
    boolean requestAbort();
}
