/*
 * Configuration details that carry only an offline module status, fixed at construction and
 * returned unchanged.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.transactionprovider.configuration.ConfigurationDetails;
import io.mpos.transactionprovider.offline.OfflineModuleStatus;

public class OfflineConfigurationDetails implements ConfigurationDetails {
    private final OfflineModuleStatus offlineStatus;

    public OfflineConfigurationDetails(OfflineModuleStatus offlineStatus) {
        this.offlineStatus = offlineStatus;
    }

    @Override
    public OfflineModuleStatus getOfflineModuleStatus() {
        return offlineStatus;
    }
}
