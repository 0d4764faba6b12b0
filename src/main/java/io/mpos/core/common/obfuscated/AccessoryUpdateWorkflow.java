/*
 * Drives one update run of a payment accessory as a chain of asynchronous callbacks: firmware,
 * then software, then key injection and encryption activation, then configuration. Each step is
 * skipped when the update requirement does not affect it, and otherwise starts after a device
 * prompt succeeds. After the configuration is read back, the UpdateState is filled from the
 * whitelist entry and passed to the provider, the whitelist is looked up again, and the listener
 * is told of success. Any failure along the chain ends the run through finishWithError. A step
 * that needs a restart sets restartPending and stops, and the bus event for the accessory
 * reconnecting starts the chain again from firmware.
 */
package io.mpos.core.common.obfuscated;

import bolts.Continuation;
import bolts.Task;

import com.squareup.otto.Subscribe;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.AccessoryUpdateRequirement;
import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.AccessoryUpdateRequirementStatus;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.errors.MposRuntimeException;
import io.mpos.provider.ProviderOptions;
import io.mpos.provider.listener.AccessoryUpdateListener;
import io.mpos.shared.accessories.EncryptionDetails;
import io.mpos.shared.accessories.EncryptionDetailsState;
import io.mpos.shared.accessories.modules.AccessoryKeys;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.EncryptionActivateListener;
import io.mpos.shared.accessories.modules.listener.EncryptionInitializeListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.accessories.modules.listener.SystemGetConfigurationListener;
import io.mpos.shared.accessories.modules.listener.SystemSetConfigurationListener;
import io.mpos.shared.accessories.modules.listener.SystemSetSoftwareListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.events.AccessoryConnectionStateChangedEvent;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;
import io.mpos.shared.workflows.accessory.ConfigurationItem;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Represents a single update execution of an accessory.
 */
public class AccessoryUpdateWorkflow extends AbstractWorkflow implements AccessoryWorkflow {

    private final WhitelistCache whitelistCache;
    private final ProviderOptions providerOptions;
    /**
     * Used only when the accessory has no update requirement yet; its check-success callback is
     * what starts the firmware step.
     */
    private final UpdateCheckWorkflow updateStarter;
    private final AbstractPaymentAccessory accessory;
    private final AbstractAccessoryProvider accessoryUpdater;
    /**
     * Set to true only by markUpToDate and reset by beginUpdate; while true, CONNECTED events no
     * longer start the chain again.
     */
    private boolean upToDate;
    /**
     * Set when a step reports needsRestart, which halts the chain until reconnect. While it is
     * set, a disconnect abort is ignored and the bus registration is kept, so the CONNECTED event
     * can resume the run. Cleared by start, beginUpdate and both finish methods.
     */
    private boolean restartPending;
    /**
     * When true, start runs beginUpdate through Task.callInBackground and a faulted or cancelled
     * task is turned into finishWithError; when false, Task.call is used and no continuation is
     * attached.
     */
    private boolean runInBackground = true;
    /**
     * Gets at most one terminal callback: every path that notifies it first sets this field to
     * null, so a later finish or disconnect abort reports nothing.
     */
    public AccessoryUpdateListener listener;

    private AccessoryPromptModule workflowPrompter;

    /**
     * Built fresh by start with all four parts disabled. Each successful step enables its part,
     * and prepareWhitelistUpdate fills versions and items before handing it to notifyDone.
     */
    private UpdateState updateState;

    /**
     * Time measurements for profiling.
     */
    private long startTimeMillis;

    /**
     * Constructs a {@link AccessoryUpdateWorkflow}
     *
     * @param accessoryUpdater   accessory provider
     * @param whitelistCache     cache with whitelisting information
     * @param accessory          accessory object
     * @param updateStarter      used to check for updates when the accessory has no update requirement yet
     */
    @AssistedInject
    public AccessoryUpdateWorkflow(
            @Assisted AbstractAccessoryProvider accessoryUpdater,
            WhitelistCache whitelistCache,
            ProviderOptions providerOptions,
            @Assisted AbstractPaymentAccessory accessory,
            @Assisted UpdateCheckWorkflow updateStarter,
            TransactionFlowFactory transactionFlowFactory,
            Profiler profiler,
            AccessoryPromptModule workflowPrompter) {

        super(transactionFlowFactory, profiler);

        this.accessory = accessory;
        this.accessoryUpdater = accessoryUpdater;
        this.whitelistCache = whitelistCache;
        this.providerOptions = providerOptions;
        this.updateStarter = updateStarter;

        this.workflowPrompter = workflowPrompter;

        // Registering here rather than in start means connection events reach
        // connectionStateChanged from construction on; the finish methods and a disconnect abort
        // are what unregister it.
        BusProvider.getInstance().register(this);
    }

    /**
     * Builds the type set from scratch, adding one type per detail reported READY. For example,
     * generic and PIN READY with SRED in any other state gives {GENERIC, PIN}, and nothing READY
     * gives an empty set, never null.
     */
    private void applyEncryptionState(EncryptionState encryptionState, EncryptionDetails encryptionDetails) {
        EnumSet<EncryptionState.EncryptionType> types = EnumSet.noneOf(EncryptionState.EncryptionType.class);
        if (encryptionDetails.getGenericState() == EncryptionDetailsState.READY) {
            types.add(EncryptionState.EncryptionType.GENERIC);
        }
        if (encryptionDetails.getPinState() == EncryptionDetailsState.READY) {
            types.add(EncryptionState.EncryptionType.PIN);
        }
        if (encryptionDetails.getSredState() == EncryptionDetailsState.READY) {
            types.add(EncryptionState.EncryptionType.SRED);
        }
        encryptionState.setTypes(types);
    }

    /**
     * Replaces the component's items with one ConfigurationItem per requirement, in list order. An
     * empty list yields a zero-length array, and a null signature stays null instead of being
     * converted to a String.
     */
    private void applyConfigurationItems(ComponentState component, List<WhitelistAccessoryRequirement> whitelistRequirements) {
        ConfigurationItem[] configurationItems = new ConfigurationItem[whitelistRequirements.size()];
        int index = 0;
        for (WhitelistAccessoryRequirement requirement : whitelistRequirements) {
            configurationItems[index] = new ConfigurationItem(requirement.getName(),
                    requirement.getVersion(),
                    requirement.getSha256(),
                    requirement.getSignature() != null ? new String(requirement.getSignature()) : null);
            index++;
        }
        component.setItems(configurationItems);
    }

    /**
     * On success, FIRMWARE is removed from the requirement and marked enabled before needsRestart
     * is looked at, so that progress is already recorded when a reconnect reruns beginUpdate.
     * Without a restart the chain moves straight on to the software check.
     */
    private void updateFirmware(List<WhitelistAccessoryRequirement> requirements) {
        accessory.getSystemModule().setFirmware(requirements, new SystemSetSoftwareListener() {
            @Override
            public void failure(final PaymentAccessory accessory, List<WhitelistAccessoryRequirement> requirements, final MposError error) {
                finishWithError(error);
            }

            @Override
            public void success(final PaymentAccessory accessory, List<WhitelistAccessoryRequirement> whitelistRequirements, boolean needsRestart) {
                AccessoryUpdateWorkflow.this.accessory.getUpdateRequirement().removeRequiredComponent(AccessoryUpdateRequirementComponent.FIRMWARE);
                updateState.getFirmware().setEnabled(true);
                if (needsRestart) {
                    restartPending = true;
                } else {
                    checkSoftwareUpdate();
                }
            }
        });
    }

    /**
     * Same pattern as updateFirmware for the SOFTWARE component; without a restart the next step
     * is the security check.
     */
    private void updateSoftware(List<WhitelistAccessoryRequirement> requirements) {
        accessory.getSystemModule().setSoftware(requirements, new SystemSetSoftwareListener() {
            @Override
            public void failure(PaymentAccessory accessory, List<WhitelistAccessoryRequirement> requirements, final MposError error) {
                finishWithError(error);
            }

            @Override
            public void success(final PaymentAccessory accessory, List<WhitelistAccessoryRequirement> whitelistRequirements, boolean needsRestart) {
                AccessoryUpdateWorkflow.this.accessory.getUpdateRequirement().removeRequiredComponent(AccessoryUpdateRequirementComponent.SOFTWARE);
                updateState.getSoftware().setEnabled(true);

                if (needsRestart) {
                    restartPending = true;
                } else {
                    checkSecurityUpdate();
                }
            }
        });
    }

    /**
     * Same pattern for CONFIGURATION; without a restart it reads the configuration back from the
     * device through fetchConfiguration.
     */
    private void updateConfiguration(List<WhitelistAccessoryRequirement> requirements) {
        accessory.getSystemModule().setConfiguration(requirements, new SystemSetConfigurationListener() {
            @Override
            public void failure(final Accessory accessory, final MposError error) {
                finishWithError(error);
            }

            @Override
            public void success(final Accessory accessory, List<WhitelistAccessoryRequirement> whitelistRequirements, boolean needsRestart) {
                AccessoryUpdateWorkflow.this.accessory.getUpdateRequirement().removeRequiredComponent(AccessoryUpdateRequirementComponent.CONFIGURATION);
                updateState.getConfiguration().setEnabled(true);
                if (needsRestart) {
                    restartPending = true;
                } else {
                    fetchConfiguration();
                }
            }
        });
    }

    /**
     * Stores the configuration the device reports both on the accessory and as the UpdateState
     * configuration items, replacing any earlier items, then moves on to the final prompt.
     */
    private void fetchConfiguration() {
        accessory.getSystemModule().getConfiguration(new SystemGetConfigurationListener() {
            @Override
            public void failure(final Accessory accessory, final MposError error) {
                finishWithError(error);
            }

            @Override
            public void success(final Accessory accessory, Set<ConfigurationItem> configurationItems) {
                AccessoryUpdateWorkflow.this.accessory.setCurrentConfiguration(configurationItems);
                updateState.getConfiguration().setItems(configurationItems.toArray(new ConfigurationItem[configurationItems.size()]));
                promptUpdating();
            }
        });
    }

    /**
     * Final step of both key strategies. On success it drops SECURITY from the requirement and
     * stores new details only when they are non-null, keeping the existing ones otherwise. It
     * marks the whitelist entry's encryption OK when there is an entry, then continues to the
     * configuration check unless a restart is needed.
     */
    private void activateEncryption(AccessoryKeys accessoryKeys) {
        accessory.getSecurityModule().activateEncryption(accessoryKeys, new EncryptionActivateListener() {
            @Override
            public void failure(final Accessory accessory, final MposError error) {
                finishWithError(error);
            }

            @Override
            public void success(Accessory accessory, EncryptionDetails details, boolean needsRestart) {
                AccessoryUpdateWorkflow.this.accessory.getUpdateRequirement().removeRequiredComponent(AccessoryUpdateRequirementComponent.SECURITY);
                if (details != null) {
                    AccessoryUpdateWorkflow.this.accessory.setEncryptionDetails(details);
                }
                if (AccessoryUpdateWorkflow.this.accessory.getWhitelistAccessory() != null) {
                    AccessoryUpdateWorkflow.this.accessory.getWhitelistAccessory().setEncryptionStatus(WhitelistAccessory.EncryptionStatus.OK);
                }

                updateState.getEncryptionState().setEnabled(true);

                if (needsRestart) {
                    restartPending = true;
                } else {
                    checkConfigurationUpdate();
                }
            }
        });
    }

    /**
     * Used only on the KEY_GENERATION path: the data from initializeEncryption goes to the
     * provider, and the keys it returns are then activated.
     */
    private void injectKeys(final Map<String, Object> initializeData) {
        accessoryUpdater.requestKeysWithParams(initializeData, accessory, new AccessoryKeysListener() {
            @Override
            public void onFailure(final MposError error) {
                finishWithError(error);
            }

            @Override
            public void onKeys(AccessoryKeys accessoryKeys) {
                activateEncryption(accessoryKeys);
            }
        });
    }

    /**
     * Only after this prompt succeeds is the state filled and sent, so a prompt failure ends the
     * run before notifyDone is ever called.
     */
    private void promptUpdating() {
        workflowPrompter.showPrompt(accessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                (workflowData, prompt) -> prepareWhitelistUpdate(),
                (workflowData, error) -> finishWithError(error)), LocalizationPrompt.UPDATING_DEVICE);
    }

    /**
     * Fills the update state from the whitelist entry and hands it to the accessory provider.
     */
    private void prepareWhitelistUpdate() {
        // Without a whitelist entry there are no versions to fill in, so the run fails with
        // ACCESSORY_NOT_WHITELISTED and the provider is not notified.
        WhitelistAccessory whitelistAccessory = accessory.getWhitelistAccessory();
        if (whitelistAccessory == null) {
            finishWithError(new DefaultMposError(ErrorType.ACCESSORY_NOT_WHITELISTED));
            return;
        }

        // fall back to the versions from the accessory details when no items have been set yet
        if (updateState.getFirmware().getItems() == null) {
                ConfigurationItem[] items = { new ConfigurationItem("firmware", accessory.getAccessoryDetails().getOsVersion(), null, null) };
                updateState.getFirmware().setItems(items);
        }

        if (updateState.getSoftware().getItems() == null) {
            ConfigurationItem[] items = { new ConfigurationItem("software", accessory.getAccessoryDetails().getSoftwareVersion(), null, null) };
            updateState.getSoftware().setItems(items);
        }

        // Whitelist items overwrite the fallback items set above, so the fallback survives only
        // when the whitelist's required list is null.
        updateState.getSoftware().setVersion(whitelistAccessory.getSoftwareVersion());
        if (whitelistAccessory.getRequiredSoftware() != null) {
            applyConfigurationItems(updateState.getSoftware(), whitelistAccessory.getRequiredSoftware());
        }

        updateState.getFirmware().setVersion(whitelistAccessory.getFirmwareVersion());
        if (whitelistAccessory.getRequiredFirmware() != null) {
            applyConfigurationItems(updateState.getFirmware(), whitelistAccessory.getRequiredFirmware());
        }

        // Configuration gets only a version here; its items were already set by
        // fetchConfiguration.
        updateState.getConfiguration().setVersion(whitelistAccessory.getConfigurationVersion());
        // Reads the accessory's current details, which activateEncryption may have just replaced.
        applyEncryptionState(updateState.getEncryptionState(), accessory.getEncryptionDetails());

        // A successful notifyDone leads to a whitelist refresh rather than straight to success, so
        // a failed lookup still fails the run after the provider has been notified.
        accessoryUpdater.notifyDone(accessory, updateState, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                (workflowData, result) -> clearCacheAndFinish(),
                (workflowData, error) -> finishWithError(error)));
    }

    /**
     * Clears the cached whitelist for the current merchant identifier and looks the whitelisted
     * accessories up again. The accessory is marked up to date only when that lookup succeeds. The
     * inner onSuccess and onFailure are plain helpers called from the two overrides.
     */
    private void clearCacheAndFinish() {
        whitelistCache.clear(providerOptions.getMerchantIdentifier());
        accessoryUpdater.lookupWhitelistedAccessories(new GenericOperationSuccessFailureListener() {
            @Override
            public void onOperationSuccess(Object workflowData, Object result) {
                onSuccess();
            }

            @Override
            public void onOperationFailure(Object workflowData, MposError error) {
                onFailure(error);
            }

            public void onSuccess() {
                markUpToDate();
            }

            public void onFailure(MposError error) {
                finishWithError(error);
            }
        });
    }

    /**
     * Sets upToDate before finishing, so a CONNECTED event arriving later does not start another
     * run. The status is set to NO_UPDATE_AVAILABLE whichever components were updated.
     */
    private void markUpToDate() {
        upToDate = true;
        accessory.getUpdateRequirement().setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.NO_UPDATE_AVAILABLE);
        finishWithSuccess();
    }

    /**
     * Resumes a run after a restart. Besides the event's CONNECTED state, this workflow's own
     * accessory must report CONNECTED, and a run that already ended up to date is not repeated.
     */
    private void onAccessoryConnected() {
        if (upToDate) {
            return;
        }

        if (accessory.getConnectionState() != AccessoryConnectionState.CONNECTED) {
            return;
        }

        beginUpdate();
    }

    /**
     * Starts from firmware on every call, whether from start or after a reconnect; steps finished
     * before a restart have already been removed from the requirement. With no requirement yet,
     * the update check runs first, and only its check callbacks act here.
     */
    private void beginUpdate() {
        accessory.propagateAccessoryState(AccessoryState.UPDATING);
        upToDate = false;
        restartPending = false;
        if (accessory.getUpdateRequirement() == null) {
            updateStarter.checkForUpdates(new AccessoryUpdateListener() {

                @Override
                public void onAccessoryUpdateSuccess(final Accessory accessory) {
                    // not relevant here
                }

                @Override
                public void onAccessoryUpdateFailure(final Accessory accessory, final MposError error) {
                    // not relevant here
                }

                @Override
                public void onAccessoryCheckUpdateSuccess(Accessory accessory, AccessoryUpdateRequirement requirement) {
                    checkFirmwareUpdate();
                }

                @Override
                public void onAccessoryCheckUpdateFailure(Accessory accessory, MposError error) {
                    finishWithError(error);
                }
            });
        } else {
            checkFirmwareUpdate();
        }
    }

    /**
     * Each check follows one pattern: if the requirement does not affect its component, the next
     * check runs at once; otherwise a component-specific prompt is shown and its success starts
     * the update. The requirement is dereferenced without a null check, so it must exist by now.
     */
    private void checkFirmwareUpdate() {
        if (!accessory.getUpdateRequirement().affects(AccessoryUpdateRequirementComponent.FIRMWARE)) {
            checkSoftwareUpdate();
        } else {
            workflowPrompter.showPrompt(accessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                    (workflowData, prompt) -> performFirmwareUpdate(),
                    (workflowData, error) -> finishWithError(error)), LocalizationPrompt.UPDATING_DEVICE_FIRMWARE_UPDATE);
        }
    }

    /**
     * Firmware requirements come from getUpdateRequirements, unlike software and configuration,
     * which use requestRequirements and requestConfiguration.
     */
    private void performFirmwareUpdate() {
        accessoryUpdater.getUpdateRequirements(accessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                (workflowData, whitelistAccessoryRequirements) -> updateFirmware(whitelistAccessoryRequirements),
                (workflowData, error) -> finishWithError(error)));
    }

    private void checkSoftwareUpdate() {
        if (!accessory.getUpdateRequirement().affects(AccessoryUpdateRequirementComponent.SOFTWARE)) {
            checkSecurityUpdate();
        } else {
            workflowPrompter.showPrompt(accessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                    (workflowData, prompt) -> performSoftwareUpdate(),
                    (workflowData, error) -> finishWithError(error)), LocalizationPrompt.UPDATING_DEVICE_SOFTWARE_UPDATE);
        }
    }

    private void performSoftwareUpdate() {
        accessoryUpdater.requestRequirements(accessory, new RequirementsListener() {
            @Override
            public void onRequirements(List<WhitelistAccessoryRequirement> whitelistAccessoryRequirements) {
                updateSoftware(whitelistAccessoryRequirements);
            }

            @Override
            public void onFailure(MposError error) {
                finishWithError(error);
            }
        });
    }

    private void checkSecurityUpdate() {
        if (!accessory.getUpdateRequirement().affects(AccessoryUpdateRequirementComponent.SECURITY)) {
            checkConfigurationUpdate();
        } else {
            workflowPrompter.showPrompt(accessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                    (workflowData, prompt) -> performKeyInjection(),
                    (workflowData, error) -> finishWithError(error)), LocalizationPrompt.UPDATING_DEVICE_KEY_INJECTION);
        }
    }

    /**
     * The accessory's strategy decides how keys reach activateEncryption: fetched from the
     * provider, or generated on the device and then injected.
     */
    private void performKeyInjection() {
        switch (accessory.getEncryptionKeyInjectionStrategy()) {
            case KEY_LOADING:
                loadEncryptionKeys();
                break;
            case KEY_GENERATION:
                generateEncryptionKeys();
                break;
            case NOT_SUPPORTED:
                // An accessory whose requirement includes SECURITY but that cannot take keys is
                // treated as an internal inconsistency and raised as an unchecked exception,
                // rather than through a listener.
                throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "This accessory does not support key injection");
            default:
                break;
        }
    }

    /**
     * Key generation path: the device first initializes encryption and returns data, which
     * injectKeys forwards to the provider.
     */
    private void generateEncryptionKeys() {
        accessory.getSecurityModule().initializeEncryption(new EncryptionInitializeListener() {
            @Override
            public void failure(final Accessory accessory, final MposError error) {
                finishWithError(error);
            }

            @Override
            public void success(Accessory accessory, Map<String, Object> initializeData) {
                injectKeys(initializeData);
            }
        });
    }

    /**
     * Key loading path: the provider supplies keys directly and no device initialization happens.
     */
    private void loadEncryptionKeys() {
        accessoryUpdater.requestAccessoryKeys(accessory, new AccessoryKeysListener() {
            @Override
            public void onKeys(final AccessoryKeys keys) {
                activateEncryption(keys);
            }

            @Override
            public void onFailure(final MposError error) {
                finishWithError(error);
            }
        });
    }

    /**
     * Unlike the other checks, skipping here still goes through fetchConfiguration, so the
     * configuration is read back whether or not it was updated.
     */
    private void checkConfigurationUpdate() {
        if (!accessory.getUpdateRequirement().affects(AccessoryUpdateRequirementComponent.CONFIGURATION)) {
            fetchConfiguration();
        } else {
            workflowPrompter.showPrompt(accessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                    (workflowData, prompt) -> performConfigurationUpdate(),
                    (workflowData, error) -> finishWithError(error)), LocalizationPrompt.UPDATING_DEVICE_CONFIGURATION_UPDATE);
        }
    }

    private void performConfigurationUpdate() {
        accessoryUpdater.requestConfiguration(accessory, new ConfigurationRequestListener() {
            @Override
            public void onRequirements(List<WhitelistAccessoryRequirement> whitelistAccessoryRequirements) {
                updateConfiguration(whitelistAccessoryRequirements);
            }

            @Override
            public void onFailure(MposError error) {
                finishWithError(error);
            }
        });
    }

    /**
     * Returns the accessory to IDLE and leaves the bus before showing the idle screen. Both
     * display callbacks report the same update success, so a display failure does not change the
     * outcome the listener sees.
     */
    protected void finishWithSuccess() {
        final long updateEndMillis = System.currentTimeMillis();

        restartPending = false;
        accessory.propagateAccessoryState(AccessoryState.IDLE);
        BusProvider.getInstance().unregister(this);
        accessory.getDisplayModule().displayIdleScreen(new DisplayIdleScreenListener() {
            @Override
            public void failure(Accessory accessory, MposError error) {
                final AccessoryUpdateListener listener = AccessoryUpdateWorkflow.this.listener;
                if (listener != null) {
                    AccessoryUpdateWorkflow.this.listener = null;
                    listener.onAccessoryUpdateSuccess(AccessoryUpdateWorkflow.this.accessory);
                }
            }

            @Override
            public void success(Accessory accessory) {
                final AccessoryUpdateListener listener = AccessoryUpdateWorkflow.this.listener;
                if (listener != null) {
                    AccessoryUpdateWorkflow.this.listener = null;
                    listener.onAccessoryUpdateSuccess(AccessoryUpdateWorkflow.this.accessory);
                }
            }
        });
    }

    /**
     * Mirrors finishWithSuccess, but both display callbacks report the original update error; the
     * display module's own error is ignored.
     */
    protected void finishWithError(final MposError error) {
        final long updateEndMillis = System.currentTimeMillis();

        restartPending = false;
        accessory.propagateAccessoryState(AccessoryState.IDLE);
        BusProvider.getInstance().unregister(this);
        accessory.getDisplayModule().displayIdleScreen(new DisplayIdleScreenListener() {
            @Override
            public void failure(Accessory accessory, MposError unused) {
                final AccessoryUpdateListener listener = AccessoryUpdateWorkflow.this.listener;
                if (listener != null) {
                    AccessoryUpdateWorkflow.this.listener = null;
                    listener.onAccessoryUpdateFailure(AccessoryUpdateWorkflow.this.accessory, error);
                }
            }

            @Override
            public void success(Accessory accessory) {
                final AccessoryUpdateListener listener = AccessoryUpdateWorkflow.this.listener;
                if (listener != null) {
                    AccessoryUpdateWorkflow.this.listener = null;
                    listener.onAccessoryUpdateFailure(AccessoryUpdateWorkflow.this.accessory, error);
                }
            }
        });
    }

    /**
     * Resets the per-run state and builds a new UpdateState with every part disabled, so only
     * parts updated in this run end up enabled when notifyDone receives it.
     */
    public void start(AccessoryUpdateListener listener) {
        startTimeMillis = System.currentTimeMillis();
        this.listener = listener;
        restartPending = false;

        UpdateState localUpdateState = new UpdateState();
        localUpdateState.setSoftware(new ComponentState());
        localUpdateState.getSoftware().setEnabled(false);
        localUpdateState.setFirmware(new ComponentState());
        localUpdateState.getFirmware().setEnabled(false);
        localUpdateState.setConfiguration(new ComponentState());
        localUpdateState.getConfiguration().setEnabled(false);
        localUpdateState.setEncryptionState(new EncryptionState());
        localUpdateState.getEncryptionState().setEnabled(false);

        updateState = localUpdateState;
        Callable<Void> updateRunner = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                beginUpdate();
                return null;
            }
        };

        // Task.call uses the Bolts immediate executor, so beginUpdate runs on the calling thread.
        if (!runInBackground) {
            Task.call(updateRunner);
            return;
        }

        // An exception thrown by beginUpdate itself faults the task and becomes finishWithError
        // here; errors reported later through callbacks do not pass through this continuation.
        Task.callInBackground(updateRunner).continueWith(new Continuation<Void, Object>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                if (task.isCancelled() || task.isFaulted()) {
                    finishWithError(new DefaultMposError(task.getError()));
                }
                return null;
            }
        });
    }

    @Override
    public void abort(final OperationResultListener listener) {
        // The run cannot be aborted on request: a non-null listener always gets a failure, and the
        // update itself carries on.
        if (listener != null) {
            listener.failure(new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "workflow can't be aborted"));
        }
    }

    @Override
    public void abortAsResultOfAccessoryDisconnect() {
        // A disconnect while a restart is pending is expected, so it is ignored and the bus
        // registration is kept for the reconnect. Any other disconnect unregisters and reports
        // ACCESSORY_ERROR, unless the listener was already notified.
        if (!restartPending) {
            BusProvider.getInstance().unregister(this);
            final AccessoryUpdateListener listener = this.listener;
            if (listener != null) {
                this.listener = null;
                MposError error = new DefaultMposError(ErrorType.ACCESSORY_ERROR, "accessory disconnected during update");
                listener.onAccessoryUpdateFailure(accessory, error);
            }
        }
    }

    @Override
    public boolean canBeAborted() {
        return false;
    }

    /**
     * Reaction on connection state changes
     *
     * @param event the event to react on
     */
    @Subscribe
    public void connectionStateChanged(final AccessoryConnectionStateChangedEvent event) {
        // Only CONNECTED transitions are acted on; every other state is ignored here.
        if (event.getConnectionState() == AccessoryConnectionState.CONNECTED) {
            onAccessoryConnected();
        }
    }

}
