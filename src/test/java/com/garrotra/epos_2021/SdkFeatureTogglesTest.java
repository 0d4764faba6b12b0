/*
 * Checks feature-toggle handling in the SDK. It covers which manager serves a merchant and mode,
 * how toggles are loaded from a per-merchant file, synced from a backend and saved back, how often
 * syncing may happen, and how overrides and toggle scopes decide whether a feature is on. The
 * Backend class and the Toggle enum supply the server answers and the features. Tests build the
 * SDK's components directly or through the app's entry point, and poll with await() until
 * background work has landed.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.mpos.CoreInitProvider;
import io.mpos.backend.BackendServer;
import io.mpos.backend.api.BackendApi;
import io.mpos.backend.api.MerchantCredentials;
import io.mpos.backend.api.SdkStartupResponseWrapper;
import io.mpos.cache.MemoryCache;
import io.mpos.core.kmp.obfuscated.DebugFeatureToggleManager;
import io.mpos.core.kmp.obfuscated.DefaultCoreComponent;
import io.mpos.core.kmp.obfuscated.FeatureToggleAction;
import io.mpos.core.kmp.obfuscated.FeatureToggleFileStorage;
import io.mpos.core.kmp.obfuscated.FeatureToggleOverrideComponent;
import io.mpos.core.kmp.obfuscated.FeatureToggleSyncFeature;
import io.mpos.core.kmp.obfuscated.FileStorageGateway;
import io.mpos.core.kmp.obfuscated.ServerGateway;
import io.mpos.core.kmp.obfuscated.State;
import io.mpos.core.kmp.obfuscated.StorageRecordsCodec;
import io.mpos.featuretoggles.FeatureScope;
import io.mpos.featuretoggles.FeatureToggle;
import io.mpos.featuretoggles.FeatureToggleManager;
import io.mpos.featuretoggles.MockFeatureToggleManager;
import io.mpos.mock.MockConfiguration;
import io.mpos.provider.ProviderMode;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feature toggle managers per merchant and mode, synced from the backend, with overrides. */
@RunWith(RobolectricTestRunner.class)
public class SdkFeatureTogglesTest {

    /** The backend: answers with the toggles it holds, or fails; counts the calls. */
    static class Backend implements BackendApi {
        /**
         * One entry per sync call, so tests count backend calls by its size.
         */
        final List<MerchantCredentials> calls = new ArrayList<>();
        /**
         * When null, every sync fails through the error callback; otherwise the list is returned
         * as the enabled toggle names.
         */
        List<String> toggles;

        @Override
        public void syncFeatureToggles(MerchantCredentials credentials, Function1<? super SdkStartupResponseWrapper, Unit> callback, Function0<Unit> error) {
            calls.add(credentials);
            if (toggles == null) error.invoke();
            else callback.invoke(new SdkStartupResponseWrapper(new SdkStartupResponseWrapper.Data(toggles)));
        }
    }

    /**
     * Toggle names match the strings the backend sends, because featureName() returns the enum
     * constant's name; DEV alone has development scope.
     */
    enum Toggle implements FeatureToggle {
        A(FeatureScope.PRODUCTION), B(FeatureScope.PRODUCTION), C(FeatureScope.PRODUCTION), DEV(FeatureScope.DEVELOPMENT);
        final FeatureScope scope;
        Toggle(FeatureScope scope) { this.scope = scope; }
        @Override public String featureName() { return name(); }
        @Override public FeatureScope scope() { return scope; }
    }

    /** The app's start, plus what Android does and Robolectric leaves out: create the manifest's providers. */
    static void startApp() throws Exception {
        AppStartTest.startLauncher();
        // Creates CoreInitProvider under this authority, which runs its onCreate as an app start
        // would.
        Robolectric.setupContentProvider(CoreInitProvider.class, "com.garrotra.mposinitprovider");
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds, without idling any looper, then fails
        // if the condition still does not hold.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void entrysManagerLoadsItsFileSyncsFromTheBackendAndSaves() throws Exception {
        BackendServer server = SdkBackendTest.start();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "featureToggles");
        // mkdirs comes first, because Files.writeString does not create parent directories.
        dir.mkdirs();
        // Seeds the stored toggles for merchant m1 in TEST mode with A; the codec below, built for
        // the same merchant and mode, reads this same file.
        Files.writeString(new File(dir, "m1-TEST.json").toPath(), "{\"featureToggles\":[\"A\"]}");
        // The backend will answer B and C for m1.
        server.toggles.put("m1", Arrays.asList("B", "C"));
        FeatureToggleManager manager = SdkPayments.sdk(ProviderMode.TEST, "s1", server.baseUrl(), new MockConfiguration()).getProvider().getFeatureToggleManager();
        // A being enabled shows that the file was loaded before any sync.
        await(() -> manager.isFeatureEnabled(Toggle.A));

        // After the sync, the backend's list replaces the file's, so A is no longer listed, and
        // the file is rewritten with B and C.
        manager.sync();
        await(() -> manager.features().equals(Arrays.asList("B", "C")));
        await(() -> new StorageRecordsCodec(new FeatureToggleFileStorage(), "m1", ProviderMode.TEST)
                .readRecords().getFeatureToggles().equals(Arrays.asList("B", "C")));
        // MOCK mode gets a MockFeatureToggleManager instead of a synced one.
        assertTrue(SdkPayments.sdk(ProviderMode.MOCK, "s1", server.baseUrl(), new MockConfiguration()).getProvider().getFeatureToggleManager() instanceof MockFeatureToggleManager);
        server.stop();
    }

    @Test
    public void syncsAtMostHourlyAndRetriesAfterAFailure() throws Exception {
        startApp();
        Backend backend = new Backend();
        backend.toggles = Arrays.asList("A");
        // A clock in milliseconds, read through the lambda below; it is an array so that the
        // lambda sees each change.
        long[] now = {10_000_000L};
        // Unconfined: each refresh runs to its end, backend call and file included, inside send().
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        StorageRecordsCodec codec = new StorageRecordsCodec(new FeatureToggleFileStorage(), "m", ProviderMode.TEST);
        FeatureToggleSyncFeature feature = new FeatureToggleSyncFeature(new State(),
                new FileStorageGateway(codec, scope),
                new ServerGateway("m", new MemoryCache<>("secrets"), backend, ProviderMode.TEST, scope),
                () -> now[0], scope);

        feature.send(FeatureToggleAction.RefreshRequested.INSTANCE);
        assertEquals(Arrays.asList("A"), codec.readRecords().getFeatureToggles());
        // 10,000,000 + 3,599,999 is one millisecond short of an hour after the first refresh, so
        // this refresh must not reach the backend.
        now[0] += 3_599_999L;
        feature.send(FeatureToggleAction.RefreshRequested.INSTANCE);
        assertEquals(1, backend.calls.size());
        // Exactly 3,600,000 ms have now passed, so the next refresh calls the backend, which fails
        // because toggles is null.
        now[0] += 1;
        backend.toggles = null;
        feature.send(FeatureToggleAction.RefreshRequested.INSTANCE);
        assertEquals(2, backend.calls.size());
        // Right after the failure, with the clock unchanged, a refresh calls the backend again: a
        // failed sync does not start the hourly wait.
        feature.send(FeatureToggleAction.RefreshRequested.INSTANCE);
        assertEquals(3, backend.calls.size());
    }

    @Test
    public void oneManagerPerMerchantAndModeOverridesWinAndDevelopmentTogglesAreOffWithoutOne() {
        Robolectric.setupContentProvider(CoreInitProvider.class, "com.garrotra.mposinitprovider");
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        DefaultCoreComponent core = new DefaultCoreComponent(new Backend(), scope, scope);
        // The same merchant and mode yield the same instance, and a different mode yields another
        // one.
        assertSame(core.provideFTM("m", ProviderMode.TEST), core.provideFTM("m", ProviderMode.TEST));
        assertNotSame(core.provideFTM("m", ProviderMode.TEST), core.provideFTM("m", ProviderMode.LIVE));
        // For MOCK mode, the override component wraps the manager in a DebugFeatureToggleManager;
        // with a backend that holds no toggles, A reads as off.
        FeatureToggleManager wrapped = new FeatureToggleOverrideComponent(core, scope).provideFTM("m", ProviderMode.MOCK);
        assertTrue(wrapped instanceof DebugFeatureToggleManager);
        assertFalse(wrapped.isFeatureEnabled(Toggle.A));

        // A release manager that lists A, B and DEV and enables exactly those.
        FeatureToggleManager release = new FeatureToggleManager() {
            @Override public List<String> features() { return Arrays.asList("A", "B", "DEV"); }
            @Override public boolean isFeatureEnabled(FeatureToggle toggle) { return features().contains(toggle.featureName()); }
            @Override public void sync() { }
        };
        MemoryCache<FeatureToggle, Boolean> overrides = new MemoryCache<>("overrides");
        overrides.put(Toggle.A, false);
        overrides.put(Toggle.C, true);
        DebugFeatureToggleManager manager = new DebugFeatureToggleManager(release, overrides);
        // Worked example: release gives [A, B, DEV]; A is overridden off and dropped, and C is
        // overridden on and put first, giving [C, B, DEV].
        assertEquals(Arrays.asList("C", "B", "DEV"), manager.features());
        assertFalse(manager.isFeatureEnabled(Toggle.A));
        assertTrue(manager.isFeatureEnabled(Toggle.B));
        assertTrue(manager.isFeatureEnabled(Toggle.C));
        // DEV is listed by the release manager yet reads off, since its scope is DEVELOPMENT and
        // it has no override; an override turning it on wins.
        assertFalse(manager.isFeatureEnabled(Toggle.DEV));
        overrides.put(Toggle.DEV, true);
        assertTrue(manager.isFeatureEnabled(Toggle.DEV));
    }
}
