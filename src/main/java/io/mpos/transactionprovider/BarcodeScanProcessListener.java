package io.mpos.transactionprovider;

/** Listens to a barcode scan. */
public interface BarcodeScanProcessListener {
}
