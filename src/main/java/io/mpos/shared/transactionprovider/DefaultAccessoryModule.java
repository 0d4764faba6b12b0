/*
 * Keeps the readers this module connected, and runs each connect or update as a Process. The
 * Process fires a first status, runs the work on a Bolts background thread and then fires
 * COMPLETED, FAILED or ABORTED through the event dispatcher. Each workflow step that reports by
 * callback is awaited on an UpdateOutcome future, so the background thread blocks step by step and
 * a failed step ends the work with that step's MposError. Connecting reuses a listed reader with
 * equal parameters; otherwise it authenticates a new mock reader against the mock accessory
 * provider before listing it and announcing it to the provider. Updating runs the whitelist check,
 * the update check and, if required, the update, all against fields shared by every update.
 */
package io.mpos.shared.transactionprovider;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.AccessoryUpdateRequirement;
import io.mpos.accessories.AccessoryUpdateRequirementStatus;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.core.common.obfuscated.AbstractAccessoryProvider;
import io.mpos.core.common.obfuscated.AccessoryWhitelistListener;
import io.mpos.core.common.obfuscated.AuthenticationWorkflowFactory;
import io.mpos.core.common.obfuscated.BackendAccessoryProvider;
import io.mpos.core.common.obfuscated.MockAccessoryProvider;
import io.mpos.core.common.obfuscated.OfflineConfigurationLoader;
import io.mpos.core.common.obfuscated.PaymentWorkflowHelper;
import io.mpos.core.common.obfuscated.TransactionFlowFactory;
import io.mpos.core.common.obfuscated.UpdateCheckWorkflow;
import io.mpos.core.common.obfuscated.UpdateCheckWorkflowFactory;
import io.mpos.core.common.obfuscated.UpdateWorkflowCreator;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import io.mpos.core.common.obfuscated.AccessoryProcessDetailsImpl;
import io.mpos.core.common.obfuscated.AccessoryProcessDetailsMapper;
import io.mpos.core.common.obfuscated.DisconnectFromAccessoryProcess;
import io.mpos.core.common.obfuscated.DisplayTextFormatter;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.mock.MockPaymentAccessory;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.transactionprovider.AccessoryConnectListener;
import io.mpos.transactionprovider.AccessoryDisconnectListener2;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsStateDetails;
import io.mpos.transactionprovider.AccessoryUpdateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Connects, updates and disconnects the provider's accessories. The mock family connects the mock
 * reader (its MockConfiguration and MockDelay); other families need a device driver, which this
 * build has none of. Process listeners are called through the event dispatcher.
 */
public class DefaultAccessoryModule implements AccessoryModule {
    private final DefaultProvider provider;
    private final EventDispatcher eventDispatcher;
    private final MockConfiguration mockConfiguration;
    private final MockDelay mockDelay;
    private final Locale locale;
    /**
     * Readers connected here. A CopyOnWriteArrayList lets background connect work add entries
     * while other threads iterate over a snapshot. Entries stay until disconnectFromAccessory
     * removes them, so every lookup also checks each entry's connection state.
     */
    private final List<Accessory> accessories = new CopyOnWriteArrayList<>();
    // the accessory update: the mock reader's own side (its authentication), the backend's side
    // (the mock backend in MOCK mode, else the backend's whitelist), and what its workflows are made with
    private final AbstractAccessoryProvider mockAccessoryProvider;
    /**
     * In MOCK mode this is the very same instance as mockAccessoryProvider, so the whitelist,
     * update check and update talk to the provider that also authenticated the reader.
     */
    private final AbstractAccessoryProvider accessoryProvider;
    /**
     * The whitelist cache, offline configuration, profiler, flow factory and prompt helper are
     * created once per module and are handed to every connect and update it runs.
     */
    private final WhitelistCache whitelistCache = new WhitelistCache();
    /**
     * Starts empty; the same instance goes both to the update check workflow and to its
     * OfflineConfigurationLoader.
     */
    private final OfflineConfiguration offlineConfiguration = new OfflineConfiguration();
    private final Profiler profiler = new Profiler();
    private final TransactionFlowFactory flowFactory = new TransactionFlowFactory(profiler);
    private final PaymentWorkflowHelper prompts = new PaymentWorkflowHelper();

    public DefaultAccessoryModule(DefaultProvider provider, MockConfiguration mockConfiguration, MockDelay mockDelay, Locale locale) {
        this.provider = provider;
        // The dispatcher is taken once here; every status and completion callback of every Process
        // goes through it.
        this.eventDispatcher = provider.getPlatformToolkit().getEventDispatcher();
        this.mockConfiguration = mockConfiguration;
        this.mockDelay = mockDelay;
        this.locale = locale;
        this.mockAccessoryProvider = new MockAccessoryProvider(mockConfiguration, provider, mockDelay, provider.getConfiguration());
        // The mode is read once at construction, so the choice of backend or mock provider is
        // fixed for the module's lifetime.
        this.accessoryProvider = provider.getProviderOptions().getProviderMode() == ProviderMode.MOCK ? mockAccessoryProvider : new BackendAccessoryProvider(provider);
    }

    @Override
    public AccessoryProcess connectToAccessory(AccessoryParameters parameters, AccessoryConnectListener listener) {
        // Delegates to the single-attempt connect.
        return connectToAccessoryWithoutReconnection(parameters, listener);
    }

    /**
     * Connects once; a failed connect is reported, not retried. A connected accessory of the same
     * parameters is reused. An abort requested while connecting leaves the reader unconnected.
     */
    public AccessoryProcess connectToAccessoryWithoutReconnection(AccessoryParameters parameters, AccessoryConnectListener listener) {
        // Method references adapt the listener's typed callbacks to the untyped Callback.
        Process process = new Process(listener::onStatusChanged, listener::onCompleted);
        process.run(AccessoryProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY, () -> {
            // A reader already connected with equal parameters is returned at once: there is no
            // delay and no authentication, and it is not listed or announced again. The process
            // still ends COMPLETED, with that reader.
            Accessory connected = find(parameters);
            if (connected != null) {
                return connected;
            }
            // For example, any family other than MOCK ends the work here, and the process reports
            // FAILED with ACCESSORY_ERROR unless an abort was requested first.
            if (parameters.getAccessoryFamily() != AccessoryFamily.MOCK) {
                throw new ProcessFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "no driver for accessory family " + parameters.getAccessoryFamily()));
            }
            // The short mock delay stands for the time a connection takes. An abort requested
            // during it ends the work before any reader exists, so the process reports ABORTED
            // with a null accessory.
            mockDelay.waitDelayShort();
            if (process.abortRequested) {
                return null;
            }
            MockPaymentAccessory reader = new MockPaymentAccessory(mockConfiguration, mockDelay, locale);
            reader.setAccessoryParameters(parameters);
            // The reader is marked connected before authentication but is not yet in the list, so
            // find cannot return it until it is added below.
            reader.setConnectionState(AccessoryConnectionState.CONNECTED);
            // the reader answers the mock accessory provider's authentication challenge before it is used
            UpdateOutcome authenticated = new UpdateOutcome();
            AuthenticationWorkflowFactory.newInstance(mockAccessoryProvider, reader, flowFactory, profiler).start(GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                    (workflow, result) -> authenticated.complete(reader), (workflow, error) -> authenticated.completeExceptionally(new ProcessFailure(error))));
            // Blocks the background thread until the authentication workflow calls back. A failure
            // rethrows the ProcessFailure carrying the workflow's error, which Process.run reports
            // as FAILED.
            authenticated.await();
            // An abort requested during authentication throws the authenticated reader away: it is
            // neither listed nor announced to the provider.
            if (process.abortRequested) {
                return null;
            }
            // Once listed, the reader is reused by later connects with equal parameters and is
            // reported by getConnectedAccessories.
            accessories.add(reader);
            provider.accessoryConnected(reader);
            return reader;
        });
        return process;
    }

    /**
     * Asks the accessory provider whether the reader is whitelisted, checks it against the
     * whitelist, and, when the check requires it, runs the update (firmware, software, keys,
     * configuration) and reports it to the provider.
     */
    @Override
    public AccessoryProcess updateAccessory(Accessory accessory, AccessoryUpdateListener listener) {
        Process process = new Process(listener::onStatusChanged, listener::onCompleted);
        process.run(AccessoryProcessDetailsStateDetails.CHECKING_FOR_UPDATE, () -> {
            // An accessory that is not an AbstractPaymentAccessory fails this cast, and the
            // generic catch in Process.run turns the exception into a FAILED result.
            AbstractPaymentAccessory reader = (AbstractPaymentAccessory) accessory;
            UpdateOutcome whitelisted = new UpdateOutcome();
            // The whitelist result itself is not used. Only a failure matters, and it ends the
            // process before any update check.
            accessoryProvider.checkWhitelist(reader, whitelisted);
            whitelisted.await();
            // A new check workflow is built for each update, and it shares this module's offline
            // configuration with its loader.
            UpdateCheckWorkflow checker = UpdateCheckWorkflowFactory.createWorkflow(accessoryProvider, provider.getOfflineStorage(), provider.getConfiguration(),
                    offlineConfiguration, new OfflineConfigurationLoader(offlineConfiguration, provider.getOfflineStorage(), locale, provider.getTransactionProcessor(), accessoryProvider),
                    reader, flowFactory, profiler, prompts);
            UpdateOutcome check = new UpdateOutcome();
            checker.checkForUpdates(check);
            // Only UPDATE_AVAILABLE_AND_REQUIRED runs the update; any other status ends the
            // process COMPLETED without an update.
            if (((AccessoryUpdateRequirement) check.await()).getUpdateRequirementStatus() == AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED) {
                // This second status is fired only when an update will actually run.
                process.status(AccessoryProcessDetailsStateDetails.UPDATING_ACCESSORY, null);
                UpdateOutcome update = new UpdateOutcome();
                // The same checker that produced the requirement is handed to the update workflow,
                // along with the module's shared whitelist cache.
                UpdateWorkflowCreator.createWorkflow(accessoryProvider, whitelistCache, provider.getProviderOptions(), reader, checker, flowFactory, profiler, prompts).start(update);
                update.await();
            }
            // The accessory that was passed in is what gets reported, both after an update and
            // without one.
            return accessory;
        });
        return process;
    }

    /** Waits for the authentication, the whitelist check, the update check or the update; a failure ends the process with its error. */
    private static class UpdateOutcome extends CompletableFuture<Object> implements AccessoryWhitelistListener, io.mpos.provider.listener.AccessoryUpdateListener {
        /**
         * Every listener role completes this one future. Each instance waits on a single step, and
         * CompletableFuture ignores any completion after the first.
         */
        @Override public void success(PaymentAccessory accessory, Set<WhitelistAccessory> whitelistAccessories) { complete(whitelistAccessories); }
        @Override public void failure(PaymentAccessory accessory, MposError error) { completeExceptionally(new ProcessFailure(error)); }
        @Override public void onAccessoryCheckUpdateSuccess(Accessory accessory, AccessoryUpdateRequirement requirement) { complete(requirement); }
        @Override public void onAccessoryCheckUpdateFailure(Accessory accessory, MposError error) { completeExceptionally(new ProcessFailure(error)); }
        @Override public void onAccessoryUpdateSuccess(Accessory accessory) { complete(accessory); }
        @Override public void onAccessoryUpdateFailure(Accessory accessory, MposError error) { completeExceptionally(new ProcessFailure(error)); }

        /**
         * Blocks until the step completes. An ExecutionException is unwrapped so that Process.run
         * receives the ProcessFailure, with its MposError intact, rather than the wrapper. An
         * interrupt surfaces as InterruptedException and becomes a generic error there.
         */
        Object await() throws Exception {
            try {
                return get();
            } catch (ExecutionException e) {
                // The cast holds because every exceptional completion in this class is made with a
                // ProcessFailure.
                throw (Exception) e.getCause();
            }
        }
    }

    public AccessoryProcess updateAccessoryOffline(Accessory accessory, AccessoryUpdateListener listener) {
        // Runs exactly the whitelist, check and update sequence of updateAccessory.
        return updateAccessory(accessory, listener);
    }

    @Override
    public AccessoryProcess disconnectFromAccessory(Accessory accessory, AccessoryDisconnectListener2 listener) {
        // The accessory leaves the list as soon as its disconnect process has started, not when
        // that process completes. From then on it is neither reused nor listed as connected here.
        DisconnectFromAccessoryProcess process = new DisconnectFromAccessoryProcess(provider, eventDispatcher, this, accessory, listener);
        process.start();
        accessories.remove(accessory);
        return process;
    }

    @Override
    public List<Accessory> getConnectedAccessories() {
        // Returns a fresh list, so callers cannot change the module's own list. Entries whose
        // state is no longer connected are left out.
        List<Accessory> connected = new ArrayList<>();
        for (Accessory accessory : accessories) {
            if (isConnected(accessory)) {
                connected.add(accessory);
            }
        }
        return connected;
    }

    public boolean isConnected(AccessoryParameters parameters) {
        return find(parameters) != null;
    }

    public boolean isConnected(Accessory accessory) {
        // A null accessory counts as not connected. CONNECTED_BUT_UNAVAILABLE counts as connected,
        // so such a reader is still reused by connect and still listed.
        return accessory != null && (accessory.getConnectionState() == AccessoryConnectionState.CONNECTED
                || accessory.getConnectionState() == AccessoryConnectionState.CONNECTED_BUT_UNAVAILABLE);
    }

    private Accessory find(AccessoryParameters parameters) {
        for (Accessory accessory : accessories) {
            // Parameters are compared with equals, and the first connected match wins.
            if (isConnected(accessory) && parameters.equals(accessory.getAccessoryParameters())) {
                return accessory;
            }
        }
        return null;
    }

    /**
     * Untyped parameters let the connect and update listeners, whose signatures differ, both fit
     * through method references.
     */
    private interface Callback {
        void call(Object process, Object accessory, Object details);
    }

    private interface Work {
        Accessory run() throws Exception;
    }

    /**
     * Carries a workflow's MposError through the exception path, so the listener receives that
     * error itself rather than a generic error wrapped around an exception.
     */
    private static class ProcessFailure extends Exception {
        final MposError error;

        ProcessFailure(MposError error) {
            this.error = error;
        }
    }

    /** One connect or update: a first status, the work on a background thread, then COMPLETED, FAILED or ABORTED. */
    private class Process implements AccessoryProcess {
        private final Callback onStatus;
        private final Callback onCompleted;
        /**
         * These three fields are volatile because the caller's thread (through requestAbort and
         * getDetails) and the background thread both read and write them.
         */
        private volatile boolean abortRequested;
        private volatile boolean finished;
        private volatile AccessoryProcessDetails details;

        Process(Callback onStatus, Callback onCompleted) {
            this.onStatus = onStatus;
            this.onCompleted = onCompleted;
        }

        void run(AccessoryProcessDetailsStateDetails first, Work work) {
            // The first status is fired before the work is scheduled, so listeners receive it
            // before any status the work fires.
            status(first, null);
            // The task's own result is unused; the outcome reaches the listener only through
            // onCompleted.
            Task.callInBackground(() -> {
                Accessory accessory = null;
                MposError error = null;
                try {
                    accessory = work.run();
                } catch (ProcessFailure failure) {
                    error = failure.error;
                } catch (Exception e) {
                    error = new DefaultMposError(e);
                }
                // finished is set before the end state is chosen, so from here on requestAbort
                // returns false. An abort that got in earlier wins over both success and error.
                finished = true;
                // Example: an abort is requested, and then authentication fails. The end state is
                // ABORTED, yet the error is still passed into the final details.
                AccessoryProcessDetailsStateDetails end = abortRequested ? AccessoryProcessDetailsStateDetails.ABORTED
                        : error != null ? AccessoryProcessDetailsStateDetails.FAILED : AccessoryProcessDetailsStateDetails.COMPLETED;
                AccessoryProcessDetails result = details(end, error);
                // An effectively final copy, needed for use inside the lambda.
                Accessory reported = accessory;
                eventDispatcher.fire(() -> onCompleted.call(this, reported, result));
                return null;
            });
        }

        void status(AccessoryProcessDetailsStateDetails stateDetails, Accessory accessory) {
            // Status details never carry an error. The accessory is passed as given, null for the
            // first status.
            AccessoryProcessDetails current = details(stateDetails, null);
            eventDispatcher.fire(() -> onStatus.call(this, accessory, current));
        }

        private AccessoryProcessDetails details(AccessoryProcessDetailsStateDetails stateDetails, MposError error) {
            // Each call replaces the stored details, so getDetails returns the latest status or
            // the final result. The state and display text are both derived from the state
            // details.
            details = new AccessoryProcessDetailsImpl(AccessoryProcessDetailsMapper.stateForDetails(stateDetails), stateDetails,
                    DisplayTextFormatter.format(DisplayTextFormatter.resolve(AccessoryProcessDetailsMapper.accessoryInformationFor(stateDetails))), error);
            return details;
        }

        @Override
        public boolean canBeAborted() {
            // A process can be aborted once at most, and only until its work has finished.
            return !finished && !abortRequested;
        }

        /** The work finishes, then the process ends as ABORTED. */
        @Override
        public boolean requestAbort() {
            if (!canBeAborted()) {
                return false;
            }
            // This only sets a flag. The connect work checks it after its delay and after
            // authentication; the update work never checks it, so an update runs to its end and
            // then reports ABORTED.
            abortRequested = true;
            return true;
        }

        @Override
        public AccessoryProcessDetails getDetails() {
            // Set by the first status in run, so it is non-null once connect or update has
            // returned the process.
            return details;
        }
    }
}
