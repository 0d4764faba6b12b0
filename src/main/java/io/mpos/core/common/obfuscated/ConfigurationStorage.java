package io.mpos.core.common.obfuscated;

import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.OfflineConfiguration;

/**
 * Asynchronous store of the offline configuration. Results arrive through the callbacks.
 */
public interface ConfigurationStorage {
    void save(OfflineConfiguration configuration, ResultCallback<Void> resultCallback);

    void loadConfiguration(ResultCallback<Configuration> resultCallback);

    void deleteAllConfigurations(ResultCallback<Void> resultCallback);
}
