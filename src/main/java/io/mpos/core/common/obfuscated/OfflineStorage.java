package io.mpos.core.common.obfuscated;

/**
 * A collection of Storages for Offline Mode
 */
public interface OfflineStorage {
    /**
     * Returns the TransactionStorage
     * @return {@link TransactionStorage}
     */
    TransactionStorage transactionStorage();

    /**
     * Returns the ConfigurationStorage
     * @return {@link ConfigurationStorage}
     */
    ConfigurationStorage configurationStorage();

    /**
     * Returns the MetricsStorage
     * @return {@link MetricsStorage}
     */
    MetricsStorage metricsStorage();

    /**
     * Initializes the storages
     * @return true if the initialization was successful
     */
    boolean initialize();

    /**
     * Resets the storages
     */
    void reset();
}
