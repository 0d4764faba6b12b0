/*
 * Decides whether a payment accessory needs firmware, software, configuration or security updates,
 * and reports one outcome to an AccessoryUpdateListener. checkForUpdates starts a chain of
 * asynchronous steps: mark the accessory UPDATING, load the whitelist into the online
 * configuration, then read the accessory's current configuration. startWorkflow then matches the
 * accessory to a whitelist entry and fills a DefaultAccessoryUpdateRequirement. When offline
 * transaction processing is enabled, the offline configuration is loaded or synced before
 * completion. The two exits, completeWithRequirement and failUpdateCheck, both return the
 * accessory to IDLE and clear the listener before calling it.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.AccessoryUpdateRequirementStatus;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.provider.listener.AccessoryUpdateListener;
import io.mpos.shared.accessories.DefaultAccessoryUpdateRequirement;
import io.mpos.shared.accessories.EncryptionDetails;
import io.mpos.shared.accessories.EncryptionDetailsState;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.accessories.modules.listener.SystemGetConfigurationListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.configuration.AbstractConfiguration;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import io.mpos.shared.provider.configuration.OnlineConfiguration;
import io.mpos.shared.util.Pair;
import io.mpos.shared.workflows.accessory.ConfigurationItem;

import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Checks whether the accessory needs an update and reports the result to a listener.
 */
public class UpdateCheckWorkflow extends AbstractWorkflow implements AccessoryWorkflow {
    protected final AbstractConfiguration onlineConfiguration;
    protected final AbstractConfiguration offlineConfiguration;
    protected final AbstractPaymentAccessory accessory;
    private final OfflineConfigurationLoader configurationLoader;
    protected final OfflineStorage configurationStore;
    private final AbstractAccessoryProvider accessoryOperationRunner;
    /**
     * While true, checkForUpdates runs the first step as a Bolts background task and turns a
     * faulted or cancelled task into a failure callback; when false it goes through Task.call with
     * no such continuation.
     */
    private boolean backgroundEnabled = true;
    /**
     * Shows the not-whitelisted prompt in startWorkflow.
     */
    protected AccessoryPromptModule operationRunner;
    /**
     * Set by checkForUpdates and nulled just before its single callback; null means the result was
     * already delivered or no check was requested.
     */
    protected AccessoryUpdateListener updateListener;
    /**
     * Holds the error from a failed system configuration read; together with unknownStatus it
     * turns the outcome into a failure, otherwise it has no effect on the result.
     */
    protected MposError error;
    /**
     * Set only when the whitelist update status is neither INVALID nor OK; nothing in this class
     * resets it.
     */
    protected boolean unknownStatus;

    @AssistedInject
    public UpdateCheckWorkflow(
            @Assisted AbstractAccessoryProvider accessoryOperationRunner,
            OfflineStorage configurationStore,
            OnlineConfiguration onlineConfiguration,
            OfflineConfiguration offlineConfiguration,
            OfflineConfigurationLoader configurationLoader,
            @Assisted AbstractPaymentAccessory accessory,
            TransactionFlowFactory dependencies,
            Profiler profiler,
            AccessoryPromptModule operationRunner
    ) {
        super(dependencies, profiler);
        this.accessoryOperationRunner = accessoryOperationRunner;
        this.configurationStore = configurationStore;
        this.onlineConfiguration = onlineConfiguration;
        this.offlineConfiguration = offlineConfiguration;
        this.configurationLoader = configurationLoader;
        this.accessory = accessory;
        this.operationRunner = operationRunner;
    }

    /**
     * Each of SRED, PIN and GENERIC adds SECURITY and marks the update required when its state on
     * the accessory is neither NOT_AVAILABLE nor READY and the whitelist entry lists that
     * encryption as required. For example, a PIN state outside those two, with PIN in the required
     * set, flags SECURITY even if SRED and GENERIC are READY.
     */
    private void addEncryptionRequirements(DefaultAccessoryUpdateRequirement updateRequirement, WhitelistAccessory whitelistAccessory, EncryptionDetails encryptionDetails) {
        EnumSet<WhitelistAccessory.RequiredEncryption> requiredEncryption = whitelistAccessory.getRequiredEncryption();
        
        // SRED
        if (encryptionDetails.getSredState() != EncryptionDetailsState.NOT_AVAILABLE && encryptionDetails.getSredState() != EncryptionDetailsState.READY && requiredEncryption.contains(WhitelistAccessory.RequiredEncryption.SRED)) {
            updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.SECURITY);
            updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
        }
        
        // PIN
        if (encryptionDetails.getPinState() != EncryptionDetailsState.NOT_AVAILABLE && encryptionDetails.getPinState() != EncryptionDetailsState.READY && requiredEncryption.contains(WhitelistAccessory.RequiredEncryption.PIN)) {
            updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.SECURITY);
            updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
        }
        
        // GENERIC
        if (encryptionDetails.getGenericState() != EncryptionDetailsState.NOT_AVAILABLE && encryptionDetails.getGenericState() != EncryptionDetailsState.READY && requiredEncryption.contains(WhitelistAccessory.RequiredEncryption.GENERIC)) {
            updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.SECURITY);
            updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
        }
    }

    /**
     * Skips all security checks when the accessory reports key updates as NOT_AVAILABLE. An
     * INVALID encryption status on the whitelist entry forces a security update outright and OK
     * defers to the per-type comparison. Any other status adds nothing, because the switch has no
     * default.
     */
    private void addEncryptionUpdateRequirement(DefaultAccessoryUpdateRequirement updateRequirement, WhitelistAccessory whitelistAccessory) {
        EncryptionDetails encryptionDetails = accessory.getEncryptionDetails();
        if (encryptionDetails.getKeyUpdates() == EncryptionDetailsState.NOT_AVAILABLE) {
            return;
        }
        switch (whitelistAccessory.getEncryptionStatus()) {
            case INVALID:
                updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.SECURITY);
                updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
                break;
            case OK:
                addEncryptionRequirements(updateRequirement, whitelistAccessory, encryptionDetails);
                break;
        }
    }

    /**
     * Wider updates imply narrower ones: a firmware mismatch adds software and configuration, and
     * a software mismatch adds configuration. For example, only a configuration mismatch yields
     * CONFIGURATION alone, while a firmware mismatch yields all three. The status is only ever
     * raised here, never reset to NO_UPDATE_AVAILABLE.
     */
    private void addComponentUpdateRequirements(DefaultAccessoryUpdateRequirement updateRequirement, WhitelistAccessory whitelistAccessory) {
        if (accessory.firmwareUpdateRequired(whitelistAccessory)) {
            updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.FIRMWARE);
            updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.SOFTWARE);
            updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.CONFIGURATION);
            updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
        }
        if (accessory.softwareUpdateRequired(whitelistAccessory)) {
            updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.SOFTWARE);
            updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.CONFIGURATION);
            updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
        }
        if (accessory.configurationUpdateRequired(whitelistAccessory)) {
            updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.CONFIGURATION);
            updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
        }
    }

    /**
     * On success the whitelist must be stored before fetchSystemConfiguration runs, since
     * startWorkflow later looks the accessory up in that stored set; on failure the check ends
     * with the lookup error.
     */
    private void fetchWhitelistAccessories() {
        accessoryOperationRunner.lookupWhitelistedAccessories(new GenericOperationSuccessFailureListener() {
            @Override
            public void onOperationSuccess(Object source, Object whitelistAccessories) {
                // Unchecked cast: a result that is not a Set of WhitelistAccessory throws
                // ClassCastException inside this callback.
                onlineConfiguration.setWhitelistAccessories((Set<WhitelistAccessory>) whitelistAccessories);
                fetchSystemConfiguration();
            }

            @Override
            public void onOperationFailure(Object source, MposError error) {
                failUpdateCheck(error);
            }
        });
    }

    /**
     * Three cases: with no offline configuration yet, it is first loaded from local storage; with
     * one present and no update pending, the check completes at once; with one present and an
     * update pending, it is resynced before completion.
     */
    private void checkOfflineConfiguration(final DefaultAccessoryUpdateRequirement updateRequirement, final WhitelistAccessory whitelistAccessory) {
        if (!offlineConfiguration.isConfigured()) {
            updateOfflineConfiguration(updateRequirement, whitelistAccessory);
            return;
        }

        if (updateRequirement.getUpdateRequirementStatus() == AccessoryUpdateRequirementStatus.NO_UPDATE_AVAILABLE) {
            completeUpdateCheck(updateRequirement, whitelistAccessory);
            return;
        }

        syncOfflineData(updateRequirement, whitelistAccessory);
    }

    /**
     * If local storage cannot be initialized, the check completes without offline data. A
     * successful load copies the stored configuration into offlineConfiguration and applies the
     * same pending-update rule as checkOfflineConfiguration; a failed load goes straight to
     * syncing.
     */
    private void updateOfflineConfiguration(final DefaultAccessoryUpdateRequirement updateRequirement, final WhitelistAccessory whitelistAccessory) {
        if (!configurationStore.initialize()) {
            Log.i("AccessoryUpdateCheckWorkflow", "Storage unavailable. Not downloading/updating offline config");
            completeUpdateCheck(updateRequirement, whitelistAccessory);
            return;
        }

        configurationStore.configurationStorage().loadConfiguration(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                offlineConfiguration.setWith((Configuration) result);
                if (updateRequirement.getUpdateRequirementStatus() == AccessoryUpdateRequirementStatus.NO_UPDATE_AVAILABLE) {
                    completeUpdateCheck(updateRequirement, whitelistAccessory);
                } else {
                    syncOfflineData(updateRequirement, whitelistAccessory);
                }
            }

            @Override
            public void onFailure(MposError error) {
                syncOfflineData(updateRequirement, whitelistAccessory);
            }
        });
    }

    /**
     * The loader's result and error are both ignored; either way the check completes with the
     * requirement computed earlier, so a failed sync never fails the check.
     */
    private void syncOfflineData(final DefaultAccessoryUpdateRequirement updateRequirement, final WhitelistAccessory whitelistAccessory) {
        configurationLoader.load(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                completeSync();
            }

            @Override
            public void onFailure(MposError error) {
                completeSync();
            }

            private void completeSync() {
                completeUpdateCheck(updateRequirement, whitelistAccessory);
            }

        });
    }

    /**
     * A failed system configuration read decides the outcome only when the whitelist status was
     * unknown, because determineUpdateRequirement then skipped the component and encryption
     * checks. In that case the stored error is reported instead of a requirement.
     */
    private void completeUpdateCheck(DefaultAccessoryUpdateRequirement updateRequirement, WhitelistAccessory whitelistAccessory) {
        if (unknownStatus && error != null) {
            failUpdateCheck(error);
            return;
        }
        completeWithRequirement(whitelistAccessory, updateRequirement);
    }

    /**
     * UPDATING is propagated before the whitelist lookup and stays until one of the two exits sets
     * IDLE.
     */
    protected void startUpdateCheck() {
        accessory.propagateAccessoryState(AccessoryState.UPDATING);
        fetchWhitelistAccessories();
    }

    /**
     * Sets IDLE even when no listener is waiting. The listener field is cleared before the call,
     * so the error reaches it at most once.
     */
    protected void failUpdateCheck(MposError error) {
        accessory.propagateAccessoryState(AccessoryState.IDLE);
        if (updateListener != null) {
            AccessoryUpdateListener listener = updateListener;
            updateListener = null;
            listener.onAccessoryCheckUpdateFailure(accessory, error);
        }
    }

    /**
     * Only the start of the chain runs inside the task; later steps continue on whatever threads
     * the asynchronous callbacks use. A second call before completion replaces the listener, so
     * only the latest one is notified.
     */
    public void checkForUpdates(final AccessoryUpdateListener listener) {
        this.updateListener = listener;
        Callable<Void> startUpdateCheck = () -> {
            try {
                startUpdateCheck();
                return null;
            } catch (Throwable t) {
                // Rethrowing leaves the Bolts task faulted, which the background continuation
                // below reports as a failure.
                t.printStackTrace();
                throw t;
            }
        };

        if (!backgroundEnabled) {
            Task.call(startUpdateCheck);
        } else {
            // A normal completion does nothing here, because the asynchronous callbacks deliver
            // the result themselves.
            Task.callInBackground(startUpdateCheck).continueWith(task -> {
                if (task.isCancelled() || task.isFaulted()) {
                    failUpdateCheck(new DefaultMposError(task.getError()));
                }
                return null;
            });
        }
    }

    /**
     * Fills the requirement from the whitelist entry's update status. INVALID requires every
     * component the accessory lists, OK sets NO_UPDATE_AVAILABLE, and any other status falls back
     * to per-component comparison. The encryption check runs afterwards except in the early return
     * below, so it can still raise an OK result to required.
     */
    protected void determineUpdateRequirement(DefaultAccessoryUpdateRequirement updateRequirement, WhitelistAccessory whitelistAccessory) {
        switch (whitelistAccessory.getUpdateStatus()) {
            case INVALID:
                updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
                for (AccessoryUpdateRequirementComponent componentToUpdate : accessory.getComponentsToUpdate()) {
                    updateRequirement.addRequiredComponent(componentToUpdate);
                }
                break;
            case OK:
                updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.NO_UPDATE_AVAILABLE);
                break;
            default:
                unknownStatus = true;
                // With an unknown status and a failed configuration read, both the component and
                // the encryption checks are skipped; completeUpdateCheck later turns this into a
                // failure.
                if (error != null) {
                    return;
                }
                addComponentUpdateRequirements(updateRequirement, whitelistAccessory);
                break;
        }
        addEncryptionUpdateRequirement(updateRequirement, whitelistAccessory);
    }

    /**
     * The accessory gets the new entry and requirement before its state becomes IDLE, and the
     * listener is notified once.
     */
    protected void completeWithRequirement(WhitelistAccessory whitelistAccessory, DefaultAccessoryUpdateRequirement updateRequirement) {
        getProfiler().setAccessoryIdentifier(whitelistAccessory.getIdentifier());
        accessory.setWhitelistAccessory(whitelistAccessory);
        accessory.setUpdateRequirement(updateRequirement);
        accessory.propagateAccessoryState(AccessoryState.IDLE);
        if (updateListener != null) {
            AccessoryUpdateListener updateListener = this.updateListener;
            this.updateListener = null;
            updateListener.onAccessoryCheckUpdateSuccess(accessory, updateRequirement);
        }
    }

    @Override
    public boolean canBeAborted() {
        return false;
    }

    /**
     * Every abort request is refused with INTERNAL_INCONSISTENCY, matching canBeAborted, and the
     * running check is left untouched.
     */
    @Override
    public void abort(final OperationResultListener listener) {
        if (listener != null) {
            listener.failure(new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "workflow can't be aborted"));
        }
    }

    /**
     * Callbacks still in flight may later reach completeWithRequirement, which updates the
     * accessory but finds no listener left to notify.
     */
    @Override
    public void abortAsResultOfAccessoryDisconnect() {
        failUpdateCheck(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "accessory disconnected during update check"));
    }

    /**
     * Both outcomes continue to startWorkflow. Success stores the accessory's current
     * configuration items; failure is kept in the error field and decides the outcome only when
     * the whitelist status is unknown.
     */
    protected void fetchSystemConfiguration() {
        accessory.getSystemModule().getConfiguration(new SystemGetConfigurationListener() {
            @Override
            public void success(Accessory accessory, Set<ConfigurationItem> configurationItems) {
                UpdateCheckWorkflow.this.accessory.setCurrentConfiguration(configurationItems);
                startWorkflow();
            }

            @Override
            public void failure(Accessory accessory, MposError error) {
                UpdateCheckWorkflow.this.error = error;
                startWorkflow();
            }
        });
    }

    protected void startWorkflow() {
        // The Pair carries either the matching whitelist entries or an error.
        Pair<Set<WhitelistAccessory>, MposError> whitelistAccessory = onlineConfiguration.getWhitelistAccessoryForAccessory(accessory);
        if (whitelistAccessory.getSecond() != null) {
            // A non-whitelisted accessory shows a prompt and then fails with the lookup error,
            // whether the prompt succeeds or not.
            operationRunner.showPrompt(
                    accessory,
                    GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                            (accessory1, prompt) -> failUpdateCheck(whitelistAccessory.getSecond()),
                            (accessory1, error) -> failUpdateCheck(whitelistAccessory.getSecond())
                    ),
                    LocalizationPrompt.ACCESSORY_NOT_WHITELISTED
            );
            return;
        }

        // Only the first match is used. When no error is returned an empty set is not handled, and
        // next() would then throw NoSuchElementException.
        WhitelistAccessory whitelistAccessoryObject = whitelistAccessory.getFirst().iterator().next();
        getProfiler().setAccessoryIdentifier(whitelistAccessoryObject.getIdentifier());

        // The requirement starts with no update and no components, and the helpers only add to it.
        DefaultAccessoryUpdateRequirement updateRequirement = new DefaultAccessoryUpdateRequirement(
                AccessoryUpdateRequirementStatus.NO_UPDATE_AVAILABLE,
                EnumSet.noneOf(AccessoryUpdateRequirementComponent.class)
        );

        // With the update check disabled in the local provider configuration, the fresh
        // requirement is reported at once, bypassing the comparisons, the offline handling and the
        // error rule in completeUpdateCheck.
        if (!DefaultProvider.getProviderLocalConfiguration().isAccessoryUpdatedCheckEnabled()) {
            completeWithRequirement(whitelistAccessoryObject, updateRequirement);
            return;
        }

        determineUpdateRequirement(updateRequirement, whitelistAccessoryObject);

        if (onlineConfiguration.getProcessingOptionsContainer().isFeatureEnabled(ProcessingOptions.Feature.OFFLINE_TRANSACTION_PROCESSING)) {
            Log.i("AccessoryUpdateCheckWorkflow", "offline transactions are enabled. evaluating offline configuration");
            checkOfflineConfiguration(updateRequirement, whitelistAccessoryObject);
        } else {
            Log.i("AccessoryUpdateCheckWorkflow", "offline transactions are not enabled. completing update check");
            completeUpdateCheck(updateRequirement, whitelistAccessoryObject);
        }
    }
}
