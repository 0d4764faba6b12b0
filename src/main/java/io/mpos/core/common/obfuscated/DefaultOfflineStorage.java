/*
 * Builds the transaction, configuration and metrics storages on first access and caches them, each
 * over the DaoFactory collection for its DTO class. initialize forces all three to be built and
 * records whether that succeeded. reset drops the cached storages, so the next accessor call
 * builds new ones.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposRuntimeException;
import io.mpos.shared.offline.dto.LocalConfigurationDto;
import io.mpos.shared.offline.dto.LocalOfflineTransactionDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;

import java.text.DateFormat;

public class DefaultOfflineStorage implements OfflineStorage {

    private final DaoFactory daoFactory;
    private final DateFormat dateFormat;
    private TransactionStorage transactionStorage;
    private ConfigurationStorage configurationStorage;
    private MetricsStorage metricsStorage;
    /**
     * Boxed so that null means no attempt yet, as distinct from true or false.
     */
    private Boolean initialized;

    public DefaultOfflineStorage(DaoFactory daoFactory, DateFormat dateFormat) {
        this.daoFactory = daoFactory;
        this.dateFormat = dateFormat;
    }

    @Override
    public TransactionStorage transactionStorage() {
        if (this.transactionStorage == null) {
            Dao<LocalOfflineTransactionDTO> trxDao;
            trxDao = daoFactory.getCollection(LocalOfflineTransactionDTO.class);
            transactionStorage = new DefaultTransactionStorage(trxDao, dateFormat);
        }
        return transactionStorage;
    }

    @Override
    public ConfigurationStorage configurationStorage() {
        if (this.configurationStorage == null) {
            Dao<LocalConfigurationDto> configurationDao;
            configurationDao = daoFactory.getCollection(LocalConfigurationDto.class);
            this.configurationStorage = new DefaultConfigurationStorage(configurationDao);
        }
        return this.configurationStorage;
    }

    @Override
    public MetricsStorage metricsStorage() {
        if (this.metricsStorage == null) {
            Dao<BackendMetricsDTO> metricsDao;
            metricsDao = daoFactory.getCollection(BackendMetricsDTO.class);
            this.metricsStorage = new DefaultMetricsStorage(metricsDao);
        }
        return this.metricsStorage;
    }

    @Override
    public boolean initialize() {
        // Only the first call does the work; later calls return the stored outcome, so a failed
        // initialization keeps returning false.
        if (this.initialized == null) {
            try {
                this.transactionStorage();
                this.configurationStorage();
                this.metricsStorage();
                this.initialized = true;
            } catch (MposRuntimeException e) {
                this.initialized = false;
            }
        }

        return this.initialized;
    }

    @Override
    public void reset() {
        // Each storage is rebuilt from the DaoFactory on its next access.
        this.transactionStorage = null;
        this.configurationStorage = null;
        this.metricsStorage = null;
    }
}
