package io.mpos.transactionprovider.offline;

/** The offline module's status as a {@code ConfigurationDetails} reports it; no caller reads more of it yet. */
public interface OfflineModuleStatus {
}
