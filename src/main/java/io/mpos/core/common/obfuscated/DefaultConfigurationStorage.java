package io.mpos.core.common.obfuscated;

import bolts.Task;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.offline.dto.LocalConfigurationDto;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.OfflineConfiguration;

import java.util.Map;

/**
 * Keeps the one offline configuration as a LocalConfigurationDto under a fixed key, on bolts
 * background tasks like the other storages. A new save replaces the stored one.
 */
public class DefaultConfigurationStorage implements ConfigurationStorage {

    private static final String KEY = "configuration";

    private final Dao<LocalConfigurationDto> dao;
    private final ObjectMapper objectMapper = new ObjectMapper();

    public DefaultConfigurationStorage(Dao<LocalConfigurationDto> dao) {
        this.dao = dao;
    }

    /** Nothing stored means the SDK has no offline configuration yet. */
    private MposError toMposError(StorageException e) {
        if (e.getErrorType() == StorageException.StorageErrorType.NOT_FOUND) {
            return new DefaultMposError(ErrorType.SDK_CONFIGURATION_MISSING, e.getMessage());
        }
        return new DefaultMposError(e);
    }

    @Override
    public void save(final OfflineConfiguration configuration, final ResultCallback<Void> resultCallback) {
        Task.callInBackground(() -> {
            try {
                LocalConfigurationDto dto = new LocalConfigurationDto();
                dto.configuration = objectMapper.convertValue(configuration, new TypeReference<Map<String, Object>>() {
                });
                dao.save(KEY, new ValueHolder<>(dto));
                resultCallback.onSuccess(null);
            } catch (StorageException e) {
                resultCallback.onFailure(toMposError(e));
            }
            return null;
        }).continueWith(ResultContinuation.create("Save configuration", resultCallback));
    }

    @Override
    public void loadConfiguration(final ResultCallback<Configuration> resultCallback) {
        Task.callInBackground(() -> {
            try {
                LocalConfigurationDto dto = dao.getById(KEY).getFirst().getValue();
                resultCallback.onSuccess(objectMapper.convertValue(dto.configuration, OfflineConfiguration.class));
            } catch (StorageException e) {
                resultCallback.onFailure(toMposError(e));
            }
            return null;
        }).continueWith(ResultContinuation.create("Load configuration", resultCallback));
    }

    @Override
    public void deleteAllConfigurations(final ResultCallback<Void> resultCallback) {
        Task.callInBackground(() -> {
            try {
                dao.deleteAll();
                resultCallback.onSuccess(null);
            } catch (StorageException e) {
                resultCallback.onFailure(toMposError(e));
            }
            return null;
        }).continueWith(ResultContinuation.create("Delete configurations", resultCallback));
    }
}
