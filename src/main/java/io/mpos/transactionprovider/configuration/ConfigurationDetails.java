package io.mpos.transactionprovider.configuration;

import io.mpos.transactionprovider.offline.OfflineModuleStatus;

/** What a configuration reports: the offline module's status. */
public interface ConfigurationDetails {
    OfflineModuleStatus getOfflineModuleStatus();
}
