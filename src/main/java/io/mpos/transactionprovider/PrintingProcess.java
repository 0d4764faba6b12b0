package io.mpos.transactionprovider;

/** A running print of a receipt on an accessory. */
public interface PrintingProcess {
    boolean requestAbort();
}
