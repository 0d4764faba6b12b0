/*
 * Decides asynchronously whether offline transactions may run and reports the outcome to a
 * ResultCallback. check stores the callback. If the in-memory offline configuration is not
 * configured, check loads one from storage, merges it into that same object and checks again;
 * otherwise it checks at once. The outcome is failure with SDK_CONFIGURATION_MISSING, failure with
 * SDK_FEATURE_NOT_ENABLED, or success carrying the offline configuration.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.OfflineConfiguration;

public class OfflineTransactionChecker {
    private final ConfigurationStorage configurationStorage;
    /**
     * This object is updated in place by setWith after a load, so later checks see the loaded
     * values.
     */
    private OfflineConfiguration offlineConfiguration;
    /**
     * Set by each check call and read when the load finishes; a second check before the load
     * returns replaces the callback that receives the result.
     */
    private ResultCallback<Configuration> callback;

    public OfflineTransactionChecker(Configuration configuration, ConfigurationStorage configurationStorage) {
        // The given Configuration must be an OfflineConfiguration, or the cast throws
        // ClassCastException.
        this.offlineConfiguration = (OfflineConfiguration) configuration;
        this.configurationStorage = configurationStorage;
    }

    private void fetchConfiguration() {
        configurationStorage.loadConfiguration(new ResultCallback<Configuration>() {
            public void onConfigurationLoaded(Configuration configuration) {
                offlineConfiguration.setWith(configuration);
                checkConfigured();
            }

            @Override
            public void onSuccess(Configuration value) {
                this.onConfigurationLoaded(value);
            }

            @Override
            public void onFailure(MposError error) {
                // Storage failures are passed to the caller unchanged.
                callback.onFailure(error);
            }
        });
    }

    private void checkConfigured() {
        if (!offlineConfiguration.isConfigured()) {
            MposError error = new DefaultMposError(ErrorType.SDK_CONFIGURATION_MISSING, "SDK is not configured for offline transactions");
            callback.onFailure(error);
        } else {
            if (offlineConfiguration.getProcessingOptionsContainer().isFeatureEnabled(ProcessingOptions.Feature.OFFLINE_TRANSACTION_PROCESSING)) {
                this.callback.onSuccess(offlineConfiguration);
            } else {
                MposError error = new DefaultMposError(ErrorType.SDK_FEATURE_NOT_ENABLED, "Offline transaction processing feature is not enabled");
                callback.onFailure(error);
            }

        }
    }

    public void check(ResultCallback<Configuration> callback) {
        this.callback = callback;
        if (!offlineConfiguration.isConfigured()) {
            fetchConfiguration();
        } else {
            checkConfigured();
        }
    }
}
