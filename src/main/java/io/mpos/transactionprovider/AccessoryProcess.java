package io.mpos.transactionprovider;

/** A running connect, update or disconnect of an accessory. */
public interface AccessoryProcess {
    boolean canBeAborted();

    boolean requestAbort();

    AccessoryProcessDetails getDetails();
}
