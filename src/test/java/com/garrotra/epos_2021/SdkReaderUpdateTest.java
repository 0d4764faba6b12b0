/*
 * Runs the mock reader's update workflows: checking for updates, updating, reading the update
 * status, authenticating and the scheduled periodic update. It also pins down the whitelist rules
 * that decide which components need an update. A MockPaymentAccessory and a MockAccessoryProvider
 * share one MockConfiguration, which each test changes beforehand to pick the backend's whitelist,
 * update and provisioning behaviour. Asynchronous listener callbacks are turned into
 * CompletableFutures that the test awaits for at most 5 seconds, so a missing callback fails with
 * a timeout instead of hanging. Several tests go through a full transaction provider built by
 * MposSdk in MOCK or TEST mode and connect and update through its accessory module. The offline
 * tests feed whitelist entries into an OfflineConfiguration and compare the exact set of needed
 * components.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.AccessoryUpdateRequirement;
import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.AccessoryUpdateRequirementStatus;
import io.mpos.MposSdk;
import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.core.common.obfuscated.AbstractWorkflow;
import io.mpos.core.common.obfuscated.AccessoryUpdateScheduler;
import io.mpos.core.common.obfuscated.AccessoryUpdateTracker;
import io.mpos.core.common.obfuscated.AccessoryWhitelistListener;
import io.mpos.core.common.obfuscated.AuthenticationWorkflowFactory;
import io.mpos.core.common.obfuscated.MockAccessoryProvider;
import io.mpos.core.common.obfuscated.PaymentAccessoryPresenter;
import io.mpos.core.common.obfuscated.PaymentWorkflowHelper;
import io.mpos.core.common.obfuscated.TransactionFlowFactory;
import io.mpos.core.common.obfuscated.UpdateCheckWorkflow;
import io.mpos.core.common.obfuscated.UpdateCheckWorkflowFactory;
import io.mpos.core.common.obfuscated.UpdateStatusWorkflowFactory;
import io.mpos.core.common.obfuscated.UpdateWorkflowCreator;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.mock.MockPaymentAccessory;
import io.mpos.provider.ProviderMode;
import io.mpos.provider.ProviderOptions;
import io.mpos.provider.listener.AccessoryUpdateListener;
import io.mpos.shared.accessories.EncryptionDetails;
import io.mpos.shared.accessories.EncryptionDetailsState;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.TransactionPlugin;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.transactionprovider.DefaultAccessoryModule;
import io.mpos.shared.transactionprovider.DefaultTransactionProvider;
import io.mpos.shared.updatecheck.ExecutorConfig;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import io.mpos.shared.provider.configuration.OnlineConfiguration;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryConnectListener;
import io.mpos.transactionprovider.AccessoryModule;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mock reader's update check, update, update status, periodic update and authentication; the whitelist rules. */
@RunWith(RobolectricTestRunner.class)
public class SdkReaderUpdateTest {
    /**
     * Shared by the reader, the backend and every provider built in sdk(), so a setting made here
     * reaches all of them.
     */
    private final MockConfiguration mock = new MockConfiguration();
    private final MockPaymentAccessory reader = new MockPaymentAccessory(mock, new MockDelay(1, 1), Locale.UK);
    private final OnlineConfiguration online = new OnlineConfiguration();
    /**
     * Uses the same online configuration that checker() hands to the update check workflow.
     */
    private final MockAccessoryProvider backend = new MockAccessoryProvider(mock, null, new MockDelay(1, 1), online);
    private final Profiler profiler = new Profiler();
    /**
     * Every workflow built here shares the flow factory and the profiler; the profiler records the
     * accessory identifier, as the check test asserts.
     */
    private final TransactionFlowFactory flows = new TransactionFlowFactory(profiler);

    @After
    public void checksOn() {
        // This setting lives in process-wide provider configuration and outlives a test.
        // whitelistStatusRules turns it off, so it is switched back on after every test.
        DefaultProvider.getProviderLocalConfiguration().setAccessoryUpdatedCheckEnabled(true);
    }

    /** Whitelists the reader with the mock backend, as connecting does. */
    private void whitelist() throws Exception {
        // Success completes the future with the whitelist entries. Failure completes it
        // exceptionally with an AssertionError, so get throws and the test fails; the 5-second
        // limit stops a missing callback from hanging.
        CompletableFuture<Set<WhitelistAccessory>> done = new CompletableFuture<>();
        backend.checkWhitelist(reader, new AccessoryWhitelistListener() {
            @Override public void success(io.mpos.accessories.payment.PaymentAccessory accessory, Set<WhitelistAccessory> entries) { done.complete(entries); }
            @Override public void failure(io.mpos.accessories.payment.PaymentAccessory accessory, MposError error) { done.completeExceptionally(new AssertionError(error)); }
        });
        done.get(5, TimeUnit.SECONDS);
    }

    /** Completes with the check's requirement, the update's reader, or the error as an exception's message. */
    private static class Outcome extends CompletableFuture<Object> implements AccessoryUpdateListener {
        @Override public void onAccessoryCheckUpdateSuccess(Accessory accessory, AccessoryUpdateRequirement requirement) { complete(requirement); }
        @Override public void onAccessoryCheckUpdateFailure(Accessory accessory, MposError error) { complete(error.getErrorType()); }
        @Override public void onAccessoryUpdateSuccess(Accessory accessory) { complete(accessory); }
        @Override public void onAccessoryUpdateFailure(Accessory accessory, MposError error) { complete(error.getErrorType()); }
        Object await() throws Exception { return get(5, TimeUnit.SECONDS); }
    }

    private UpdateCheckWorkflow checker() {
        // A fresh, empty OfflineConfiguration is passed on each call, so the check relies on the
        // mock backend and the online configuration.
        return UpdateCheckWorkflowFactory.createWorkflow(backend, null, online, new OfflineConfiguration(), null, reader, flows, profiler, new PaymentWorkflowHelper());
    }

    private Object check() throws Exception {
        Outcome outcome = new Outcome();
        // The awaited value is either the requirement or, on failure, the ErrorType.
        checker().checkForUpdates(outcome);
        return outcome.await();
    }

    @Test
    public void updateCheckReportsWhatTheReaderNeeds() throws Exception {
        // With UPDATE_REQUIRED and these two components set, the backend reports the reader as
        // needing a software and configuration update.
        mock.setWhitelistBehavior(MockConfiguration.WhitelistBehavior.UPDATE_REQUIRED);
        mock.getUpdateRequirementComponents().addAll(EnumSet.of(AccessoryUpdateRequirementComponent.SOFTWARE, AccessoryUpdateRequirementComponent.CONFIGURATION));
        // Without this step the check fails with ACCESSORY_NOT_WHITELISTED, as
        // notWhitelistedReaderFailsTheCheck shows.
        whitelist();

        AccessoryUpdateRequirement requirement = (AccessoryUpdateRequirement) check();

        assertEquals(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED, requirement.getUpdateRequirementStatus());
        assertTrue(requirement.affects(AccessoryUpdateRequirementComponent.SOFTWARE));
        assertTrue(requirement.affects(AccessoryUpdateRequirementComponent.CONFIGURATION));
        assertFalse(requirement.affects(AccessoryUpdateRequirementComponent.FIRMWARE));
        // The check stores its requirement on the reader, so the same object is returned from
        // both.
        assertSame(requirement, reader.getUpdateRequirement());
        assertEquals("Mock", profiler.getAccessoryIdentifier());
        assertEquals(AccessoryState.IDLE, reader.getAccessoryState());
    }

    @Test
    public void updateRunsAndReportsSuccess() throws Exception {
        mock.setWhitelistBehavior(MockConfiguration.WhitelistBehavior.UPDATE_REQUIRED);
        mock.getUpdateRequirementComponents().addAll(EnumSet.of(AccessoryUpdateRequirementComponent.SOFTWARE, AccessoryUpdateRequirementComponent.CONFIGURATION));
        whitelist();
        UpdateCheckWorkflow checker = checker();
        Outcome outcome = new Outcome();
        // The cache is pre-filled with an empty list for "merchant" so that the last assertion can
        // show the entry was removed.
        WhitelistCache cache = new WhitelistCache();
        cache.put("merchant", java.util.Collections.emptyList());

        UpdateWorkflowCreator.createWorkflow(backend, cache, new ProviderOptions(ProviderMode.MOCK, "merchant", "secret"),
                reader, checker, flows, profiler, new PaymentWorkflowHelper()).start(outcome);

        assertSame(reader, outcome.await());
        assertEquals(AccessoryUpdateRequirementStatus.NO_UPDATE_AVAILABLE, reader.getUpdateRequirement().getUpdateRequirementStatus());
        assertFalse(reader.getUpdateRequirement().affects(AccessoryUpdateRequirementComponent.SOFTWARE));
        // A successful update empties the mock's outstanding components, which is why the reader
        // then reports NO_UPDATE_AVAILABLE.
        assertTrue(mock.getUpdateRequirementComponents().isEmpty());
        assertEquals(AccessoryState.IDLE, reader.getAccessoryState());
        assertNull("the merchant's whitelist is fetched again after an update", cache.get("merchant"));
    }

    @Test
    public void firmwareUpdateReportsTheReadersFirmwareWhenTheWhitelistListsNone() throws Exception {
        // the offline whitelist asks for firmware 2.0.0 but lists no firmware items
        assertNeeds(checkOffline(new WhitelistAccessory("Mock", "1.0.0", "2.0.0", null)), AccessoryUpdateRequirementComponent.FIRMWARE,
                AccessoryUpdateRequirementComponent.SOFTWARE, AccessoryUpdateRequirementComponent.CONFIGURATION);
        AtomicReference<io.mpos.core.common.obfuscated.UpdateState> reported = new AtomicReference<>();
        // notifyDone is overridden only to capture the update state handed to the backend. It then
        // calls the original, so the workflow finishes as usual.
        MockAccessoryProvider provider = new MockAccessoryProvider(mock, null, new MockDelay(1, 1), online) {
            @Override public void notifyDone(io.mpos.shared.accessories.payment.AbstractPaymentAccessory accessory, io.mpos.core.common.obfuscated.UpdateState state,
                    GenericOperationSuccessFailureListener<Void, Void> listener) {
                reported.set(state);
                super.notifyDone(accessory, state, listener);
            }
        };
        Outcome outcome = new Outcome();

        // A fresh whitelist cache and a fresh checker are used, so this update runs on the
        // reader's state after the offline check above.
        UpdateWorkflowCreator.createWorkflow(provider, new WhitelistCache(), new ProviderOptions(ProviderMode.MOCK, "merchant", "secret"),
                reader, checker(), flows, profiler, new PaymentWorkflowHelper()).start(outcome);

        assertSame(reader, outcome.await());
        // The whitelist named firmware 2.0.0 without listing items, so the firmware part is
        // enabled with a single item carrying the reader's own OS version.
        assertTrue(reported.get().getFirmware().isEnabled());
        io.mpos.shared.workflows.accessory.ConfigurationItem[] firmware = reported.get().getFirmware().getItems();
        assertEquals(1, firmware.length);
        assertEquals(reader.getAccessoryDetails().getOsVersion(), firmware[0].getVersion());
    }

    @Test
    public void updateStatusIsRead() throws Exception {
        CompletableFuture<Accessory> read = new CompletableFuture<>();
        // Success completes the future with the accessory whose status was read, and failure
        // completes it exceptionally so get throws.
        UpdateStatusWorkflowFactory.create(reader, flows, profiler).checkUpdateStatus(new GenericOperationSuccessFailureListener<AbstractWorkflow, Accessory>() {
            @Override public void onOperationSuccess(AbstractWorkflow workflow, Accessory accessory) { read.complete(accessory); }
            @Override public void onOperationFailure(AbstractWorkflow workflow, MposError error) { read.completeExceptionally(new AssertionError(error)); }
        });
        assertSame(reader, read.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void authenticationChallengeCompletes() throws Exception {
        CompletableFuture<AccessoryState> done = new CompletableFuture<>();
        AuthenticationWorkflowFactory.newInstance(backend, reader, flows, profiler).start(new GenericOperationSuccessFailureListener<AbstractWorkflow, Void>() {
            // The reader's state is sampled inside the success callback, showing that it is back
            // to IDLE once authentication completes.
            @Override public void onOperationSuccess(AbstractWorkflow workflow, Void result) { done.complete(reader.getAccessoryState()); }
            @Override public void onOperationFailure(AbstractWorkflow workflow, MposError error) { done.completeExceptionally(new AssertionError(error)); }
        });
        assertEquals(AccessoryState.IDLE, done.get(5, TimeUnit.SECONDS));
    }

    /**
     * Built once and shared by connectAndUpdate and the periodic update configuration, so both
     * refer to the same mock reader parameters.
     */
    private static final AccessoryParameters mockReader = new AccessoryParameters.Builder(AccessoryFamily.MOCK).build();

    private DefaultTransactionProvider sdk() {
        // MOCK mode with the shared mock configuration, so the reader and backend behaviour follow
        // the settings a test made beforehand.
        return (DefaultTransactionProvider) MposSdk.createTransactionProvider(RuntimeEnvironment.getApplication(), ProviderMode.MOCK,
                "merchant", "secret", "http://127.0.0.1:9/", mock, new MockDelay(1, 1), new DelayConfig(1));
    }

    /** Connects the mock reader through the module and updates it: the update's details. */
    static AccessoryProcessDetails connectAndUpdate(AccessoryModule module) throws Exception {
        // Both references stay null until their callback fires; each wait ends only once the value
        // is set, so the update starts after the connection has delivered the accessory.
        java.util.concurrent.atomic.AtomicReference<Object> connected = new java.util.concurrent.atomic.AtomicReference<>();
        java.util.concurrent.atomic.AtomicReference<AccessoryProcessDetails> updated = new java.util.concurrent.atomic.AtomicReference<>();
        module.connectToAccessory(mockReader, new AccessoryConnectListener() {
            @Override public void onStatusChanged(Object process, Object accessory, Object details) { }
            // Only completion matters here; status changes are ignored.
            @Override public void onCompleted(Object process, Object accessory, Object details) { connected.set(accessory); }
        });
        SdkCardPresentTest.await(() -> connected.get() != null);
        module.updateAccessory((Accessory) connected.get(), new io.mpos.transactionprovider.AccessoryUpdateListener() {
            @Override public void onStatusChanged(Object process, Object accessory, Object details) { }
            @Override public void onCompleted(Object process, Object accessory, Object details) { updated.set((AccessoryProcessDetails) details); }
        });
        SdkCardPresentTest.await(() -> updated.get() != null);
        return updated.get();
    }

    @Test
    public void readerTheBackendDoesNotWhitelistFailsItsUpdate() throws Exception {
        // With gateway provisioning failing, the update ends FAILED with ACCESSORY_NOT_WHITELISTED
        // and the single information line "Failed".
        mock.setGatewayProvisioningBehavior(MockConfiguration.GatewayProvisioningBehavior.FAILURE);
        AccessoryProcessDetails updated = connectAndUpdate(sdk().getAccessoryModule());

        assertEquals(AccessoryProcessDetailsState.FAILED, updated.getState());
        assertEquals(ErrorType.ACCESSORY_NOT_WHITELISTED, updated.getError().getErrorType());
        assertArrayEquals(new String[]{"Failed"}, updated.getInformation());
    }

    @Test
    public void updateCheckInTestModeAnswersFromTheBackendStandInsWhitelist() throws Exception {
        // The finally block stops the server even when an assertion fails.
        io.mpos.backend.BackendServer server = SdkBackendTest.start();
        try {
            com.google.gson.JsonObject newer = new com.google.gson.JsonObject();
            newer.addProperty("model", "Mock");
            newer.addProperty("softwareVersion", "1.1.0");
            newer.addProperty("firmwareVersion", "1.0.0");
            // Software 1.1.0 with firmware 1.0.0 is newer software only, so the reader needs
            // software and configuration, matching the offline version rules below.
            server.whitelistReaders.add(newer);
            DefaultTransactionProvider sdk = (DefaultTransactionProvider) MposSdk.createTransactionProvider(RuntimeEnvironment.getApplication(), ProviderMode.TEST,
                    "m1", "s1", server.baseUrl(), mock, new MockDelay(1, 1), new DelayConfig(1));

            AccessoryProcessDetails updated = connectAndUpdate(sdk.getAccessoryModule());

            // The connected reader is read back from the module to check the requirement the TEST
            // mode check stored on it.
            MockPaymentAccessory connected = (MockPaymentAccessory) sdk.getAccessoryModule().getConnectedAccessories().get(0);
            assertNeeds(connected.getUpdateRequirement(), AccessoryUpdateRequirementComponent.SOFTWARE, AccessoryUpdateRequirementComponent.CONFIGURATION);
            // the stand-in serves no software, so the update itself fails
            assertEquals(ErrorType.INTERNAL_INCONSISTENCY, updated.getError().getErrorType());
            // With the entry's model changed to P400, no entry matches the Mock reader, and a
            // second connect and update reports ACCESSORY_NOT_WHITELISTED, like the offline P400
            // case.
            newer.addProperty("model", "P400");
            assertEquals(ErrorType.ACCESSORY_NOT_WHITELISTED, connectAndUpdate(sdk.getAccessoryModule()).getError().getErrorType());
        } finally {
            server.stop();
        }
    }

    @Test
    public void periodicUpdateConnectsUpdatesDisconnectsAndStops() throws Exception {
        mock.setWhitelistBehavior(MockConfiguration.WhitelistBehavior.UPDATE_REQUIRED);
        // Only SOFTWARE is outstanding, so the run is finished once the update has emptied this
        // set.
        mock.getUpdateRequirementComponents().add(AccessoryUpdateRequirementComponent.SOFTWARE);
        DefaultTransactionProvider sdk = sdk();
        // The scheduler shares the tracker and the plugin: the tracker marks updates in progress
        // per reader, and the plugin's transaction trackers decide whether the terminal is idle.
        AccessoryUpdateTracker tracker = new AccessoryUpdateTracker();
        TransactionPlugin plugin = new TransactionPlugin();
        // A single-thread scheduled executor, which the scheduler owns and shuts down on stop.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        AccessoryUpdateScheduler scheduler = new AccessoryUpdateScheduler(sdk.getProvider(), (DefaultAccessoryModule) sdk.getAccessoryModule(), executor,
                new ExecutorConfig(java.util.Collections.singletonList(mockReader), 60_000, 0, 2, 10), plugin, tracker);

        scheduler.start();
        // All three conditions together mean one run connected the reader, updated it and
        // disconnected it, and the tracker no longer counts the update as ongoing.
        SdkCardPresentTest.await(() -> mock.getUpdateRequirementComponents().isEmpty() && sdk.getAccessoryModule().getConnectedAccessories().isEmpty()
                && !tracker.isUpdateOngoing(mockReader));
        scheduler.stop();

        // stop shuts down the executor passed in, so that executor cannot be reused.
        assertTrue(executor.isShutdown());
        // a running transaction makes the next run skip the reader
        assertTrue(scheduler.isTerminalIdle());
        // A tracker that reports an ongoing transaction. It is held only through a WeakReference,
        // and the local variable keeps it reachable until the assertion.
        TransactionPlugin.TransactionTracker ongoing = () -> true;
        plugin.getTransactionTrackers().add(new java.lang.ref.WeakReference<>(ongoing));
        assertFalse(scheduler.isTerminalIdle());
    }

    @Test
    public void notWhitelistedReaderFailsTheCheck() throws Exception {
        // Without whitelist() first, the backend rejects the reader, and no requirement is stored
        // on it.
        assertEquals(ErrorType.ACCESSORY_NOT_WHITELISTED, check());
        assertNull(reader.getUpdateRequirement());
    }

    /** The offline check against the stored whitelist, with entries as the backend sends them. */
    private Object checkOffline(WhitelistAccessory... entries) throws Exception {
        // Merchant details and an empty set of processing behaviours are filled in; the entries go
        // into a LinkedHashSet so their order is kept, which matters because the first entry
        // needing nothing is chosen.
        OfflineConfiguration offline = new OfflineConfiguration();
        offline.setMerchantDetails(new io.mpos.shared.provider.configuration.MerchantDetails("merchant", "Cafe"));
        offline.setProcessingOptionsContainer(new ProcessingOptionsContainer(EnumSet.noneOf(io.mpos.shared.provider.ProcessingOptions.Behavior.class)));
        offline.setWhitelistAccessories(new java.util.LinkedHashSet<>(java.util.Arrays.asList(entries)));
        Outcome outcome = new Outcome();
        // The presenter checks against the offline configuration alone, without the backend.
        new PaymentAccessoryPresenter(offline, reader, flows, profiler, new PaymentWorkflowHelper()).checkForUpdates(outcome);
        return outcome.await();
    }

    private static WhitelistAccessory entry(WhitelistAccessory.UpdateStatus update, WhitelistAccessory.EncryptionStatus keys, WhitelistAccessory.RequiredEncryption... required) {
        // With no required keys given, noneOf yields an empty set instead of failing as
        // EnumSet.copyOf would on an empty list.
        EnumSet<WhitelistAccessory.RequiredEncryption> requiredKeys = EnumSet.noneOf(WhitelistAccessory.RequiredEncryption.class);
        requiredKeys.addAll(java.util.Arrays.asList(required));
        // Versions 9.9.9 are above the reader's, so by the version rules alone every part would be
        // needed; the statuses decide the outcome instead.
        return new WhitelistAccessory("Mock", "9.9.9", "9.9.9", null, update, keys, requiredKeys, null, null);
    }

    /** The outcome is a requirement that needs exactly these components (none: no update). */
    private static void assertNeeds(Object outcome, AccessoryUpdateRequirementComponent... components) {
        AccessoryUpdateRequirement requirement = (AccessoryUpdateRequirement) outcome;
        // No components expected means NO_UPDATE_AVAILABLE; any component means
        // UPDATE_AVAILABLE_AND_REQUIRED.
        assertEquals(components.length == 0 ? AccessoryUpdateRequirementStatus.NO_UPDATE_AVAILABLE : AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED,
                requirement.getUpdateRequirementStatus());
        for (AccessoryUpdateRequirementComponent component : AccessoryUpdateRequirementComponent.values()) {
            // Every component is checked both ways, so an extra component fails as well as a
            // missing one, and the failure message names it.
            assertEquals(component.name(), java.util.Arrays.asList(components).contains(component), requirement.affects(component));
        }
    }

    @Test
    public void whitelistVersionRules() throws Exception {
        // the reader runs firmware (OS) 1.0.0, software 1.0.0 and configuration v1.mock; a new firmware brings software and configuration along
        assertNeeds(checkOffline(new WhitelistAccessory("Mock", "1.0.0", "2.0.0", null)), AccessoryUpdateRequirementComponent.FIRMWARE,
                AccessoryUpdateRequirementComponent.SOFTWARE, AccessoryUpdateRequirementComponent.CONFIGURATION);
        // Newer software alone needs software and configuration but not firmware.
        assertNeeds(checkOffline(new WhitelistAccessory("Mock", "1.1.0", "1.0.0", null)), AccessoryUpdateRequirementComponent.SOFTWARE,
                AccessoryUpdateRequirementComponent.CONFIGURATION);
        // Only the configuration name differs (v2.mock against the reader's v1.mock), so only
        // CONFIGURATION is needed.
        assertNeeds(checkOffline(new WhitelistAccessory("Mock", "1.0.0", "1.0.0", "v2.mock")), AccessoryUpdateRequirementComponent.CONFIGURATION);
        // Every version matches the reader, so nothing is needed.
        assertNeeds(checkOffline(new WhitelistAccessory("Mock", "1.0.0", "1.0.0", "v1.mock")));
        // No entry has the Mock model, so the outcome is the error type, not a requirement.
        assertEquals(ErrorType.ACCESSORY_NOT_WHITELISTED, checkOffline(new WhitelistAccessory("P400", "1.0.0", "1.0.0", null)));
    }

    @Test
    public void whitelistStatusRules() throws Exception {
        // The reader now reports FIRMWARE as needed, which is the part an INVALID update status
        // picks up.
        mock.getUpdateRequirementComponents().add(AccessoryUpdateRequirementComponent.FIRMWARE);
        // INVALID takes the parts the reader reports; OK needs nothing, whatever the versions
        assertNeeds(checkOffline(entry(WhitelistAccessory.UpdateStatus.INVALID, WhitelistAccessory.EncryptionStatus.OK)), AccessoryUpdateRequirementComponent.FIRMWARE);
        assertNeeds(checkOffline(entry(WhitelistAccessory.UpdateStatus.OK, WhitelistAccessory.EncryptionStatus.OK, WhitelistAccessory.RequiredEncryption.PIN)));
        // keys: an INVALID key status, or a required key that is not ready, needs SECURITY
        assertNeeds(checkOffline(entry(WhitelistAccessory.UpdateStatus.OK, WhitelistAccessory.EncryptionStatus.INVALID)), AccessoryUpdateRequirementComponent.SECURITY);
        // The second of the four key states is NOT_READY; the next check requires PIN and then
        // needs SECURITY.
        reader.setEncryptionDetails(new EncryptionDetails(EncryptionDetailsState.READY, EncryptionDetailsState.NOT_READY, EncryptionDetailsState.READY, EncryptionDetailsState.READY));
        assertNeeds(checkOffline(entry(WhitelistAccessory.UpdateStatus.OK, WhitelistAccessory.EncryptionStatus.OK, WhitelistAccessory.RequiredEncryption.PIN)), AccessoryUpdateRequirementComponent.SECURITY);
        // of several entries, the first that needs nothing is the reader's
        WhitelistAccessory upToDate = new WhitelistAccessory("Mock", "1.0.0", "1.0.0", null);
        assertNeeds(checkOffline(entry(WhitelistAccessory.UpdateStatus.INVALID, WhitelistAccessory.EncryptionStatus.OK), upToDate));
        // The chosen entry is stored on the reader, and it is the up-to-date one even though the
        // INVALID entry comes first.
        assertSame(upToDate, reader.getWhitelistAccessory());
        // with the check turned off on the device, a whitelisted reader is up to date
        DefaultProvider.getProviderLocalConfiguration().setAccessoryUpdatedCheckEnabled(false);
        // Both statuses are INVALID, yet no update is needed while the check is off.
        assertNeeds(checkOffline(entry(WhitelistAccessory.UpdateStatus.INVALID, WhitelistAccessory.EncryptionStatus.INVALID)));
    }
}
