package io.mpos.transactionprovider;

/** Listens to a receipt printing. */
public interface PrintingProcessListener {
}
