package io.mpos.transactionprovider.offline;

/** Offline transactions: taken and kept on the device, submitted later. */
public interface OfflineModule {
}
