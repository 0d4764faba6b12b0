/*
 * Converts an OfflineConfiguration into a LocalConfigurationDto made of plain strings, stores it
 * through a Dao, and turns it back on load. Each public operation runs its dao call inside
 * Task.callInBackground and reports the outcome to the given ResultCallback from that background
 * task. It then chains a ResultContinuation named after the operation. Storage failures pass
 * through toMposError, so callers see a missing record as SDK_CONFIGURATION_MISSING rather than as
 * a generic storage error. Enum values are kept by their names, so save and load must agree on the
 * enum constants.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.offline.dto.LocalConfigurationDto;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.MerchantDetails;
import io.mpos.shared.provider.configuration.OfflineConfiguration;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the one offline configuration as a LocalConfigurationDto under a fixed key, on bolts
 * background tasks like the other storages. A new save replaces the stored one.
 */
public class DefaultConfigurationStorage implements ConfigurationStorage {

    /**
     * The single id that save writes under and loadConfiguration reads from.
     * deleteAllConfigurations does not use it and clears the whole dao.
     */
    private static final String KEY = "configuration";

    private final Dao<LocalConfigurationDto> dao;

    public DefaultConfigurationStorage(Dao<LocalConfigurationDto> dao) {
        this.dao = dao;
    }

    /** Nothing stored means the SDK has no offline configuration yet. */
    private MposError toMposError(StorageException e) {
        // A NOT_FOUND storage error becomes SDK_CONFIGURATION_MISSING and keeps the storage
        // message. Every other error type is passed whole to DefaultMposError.
        if (e.getErrorType() == StorageException.StorageErrorType.NOT_FOUND) {
            return new DefaultMposError(ErrorType.SDK_CONFIGURATION_MISSING, e.getMessage());
        }
        return new DefaultMposError(e);
    }

    /**
     * Merchant fields and processing options are filled only when present; otherwise those dto
     * fields stay null. The accessory list is always created, and is empty when there are no
     * accessories. Features are found by asking the container about each Feature constant: with A
     * and C enabled out of A, B and C, the dto gets ["A", "C"].
     */
    private static LocalConfigurationDto toDto(OfflineConfiguration configuration) {
        LocalConfigurationDto dto = new LocalConfigurationDto();
        if (configuration.getMerchantDetails() != null) {
            dto.merchantIdentifier = configuration.getMerchantDetails().getIdentifier();
            dto.merchantName = configuration.getMerchantDetails().getName();
        }
        ProcessingOptionsContainer options = configuration.getProcessingOptionsContainer();
        if (options != null) {
            dto.accessoryBehaviors = new ArrayList<>();
            for (ProcessingOptions.Behavior behavior : options.getAccessoryBehaviors()) dto.accessoryBehaviors.add(behavior.name());
            dto.features = new ArrayList<>();
            for (ProcessingOptions.Feature feature : ProcessingOptions.Feature.values()) {
                if (options.isFeatureEnabled(feature)) dto.features.add(feature.name());
            }
        }
        dto.whitelistAccessories = new ArrayList<>();
        for (WhitelistAccessory accessory : configuration.getWhitelistAccessories()) {
            LocalConfigurationDto.Accessory entry = new LocalConfigurationDto.Accessory();
            entry.model = accessory.getModel();
            entry.softwareVersion = accessory.getSoftwareVersion();
            entry.firmwareVersion = accessory.getFirmwareVersion();
            entry.configurationVersion = accessory.getConfigurationVersion();
            dto.whitelistAccessories.add(entry);
        }
        return dto;
    }

    /**
     * Mirrors toDto. Merchant details come back only when an identifier was stored, and processing
     * options only when behaviours were stored, because toDto writes behaviours and features
     * together. The rebuilt container gets a fresh AidConstraints, since toDto stores none.
     */
    private static OfflineConfiguration fromDto(LocalConfigurationDto dto) {
        OfflineConfiguration configuration = new OfflineConfiguration();
        if (dto.merchantIdentifier != null) {
            configuration.setMerchantDetails(new MerchantDetails(dto.merchantIdentifier, dto.merchantName));
        }
        if (dto.accessoryBehaviors != null) {
            EnumSet<ProcessingOptions.Behavior> behaviors = EnumSet.noneOf(ProcessingOptions.Behavior.class);
            for (String behavior : dto.accessoryBehaviors) behaviors.add(ProcessingOptions.Behavior.valueOf(behavior));
            EnumSet<ProcessingOptions.Feature> features = EnumSet.noneOf(ProcessingOptions.Feature.class);
            for (String feature : dto.features) features.add(ProcessingOptions.Feature.valueOf(feature));
            configuration.setProcessingOptionsContainer(new ProcessingOptionsContainer(behaviors, features, new AidConstraints()));
        }
        // Accessories go into a HashSet, so the order of the stored list is not kept.
        Set<WhitelistAccessory> accessories = new HashSet<>();
        for (LocalConfigurationDto.Accessory entry : dto.whitelistAccessories) {
            accessories.add(new WhitelistAccessory(entry.model, entry.softwareVersion, entry.firmwareVersion, entry.configurationVersion));
        }
        configuration.setWhitelistAccessories(accessories);
        return configuration;
    }

    @Override
    public void save(final OfflineConfiguration configuration, final ResultCallback<Void> resultCallback) {
        // The callable returns null only to satisfy the bolts task type. The real result travels
        // through resultCallback, which is invoked on the background thread.
        Task.callInBackground(() -> {
            try {
                dao.save(KEY, new ValueHolder<>(toDto(configuration)));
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
                // Takes the value of the first entry the dao returns for KEY and rebuilds the
                // configuration from it.
                resultCallback.onSuccess(fromDto(dao.getById(KEY).getFirst().getValue()));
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
