package io.mpos.transactionprovider;

/** A running barcode scan on an accessory. */
public interface BarcodeScanProcess {
}
