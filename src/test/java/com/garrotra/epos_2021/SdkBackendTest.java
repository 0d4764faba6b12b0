/*
 * Calls the SDK's suspending SdkBackendApi directly over HTTP against a BackendServer. It checks
 * the register, execute, finalize and void lifecycle, JWT login switched on by a backend feature
 * toggle, token renewal, certificate pinning over HTTPS, MOCK merchants that never reach the
 * server, and how HTTP failures turn into ErrorType values. start, shared with
 * SdkBackendQueryTest, installs CoreInitProvider through Robolectric and only then starts a server
 * on port 0 that knows merchant m1. call runs one suspending call to its end through runBlocking,
 * and errorOf reduces a BackendException to its ErrorType. The server's recorded state, such as
 * logins, lastAuthentication and transactions, shows what the SDK actually sent.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.mpos.CoreInitProvider;
import io.mpos.android.core.obfuscated.AndroidAssetsModule;
import io.mpos.android.core.obfuscated.AndroidDeviceInformationModule;
import io.mpos.backend.BackendServer;
import io.mpos.backend.api.ExecuteTransactionRequest;
import io.mpos.backend.api.ExecuteTransactionRequest.CardPresent;
import io.mpos.backend.api.FinalizeTransaction;
import io.mpos.backend.api.FinalizeTransactionRequest;
import io.mpos.backend.api.MerchantCredentials;
import io.mpos.backend.api.Reader;
import io.mpos.backend.api.ReaderInfo;
import io.mpos.backend.api.RegisterTransaction;
import io.mpos.backend.api.RegisterTransactionRequest;
import io.mpos.backend.api.SdkBackendApi;
import io.mpos.backend.api.Transaction;
import io.mpos.backend.api.VoidTransaction;
import io.mpos.backend.api.VoidTransactionRequest;
import io.mpos.core.common.obfuscated.BackendComponent;
import io.mpos.core.common.obfuscated.BackendException;
import io.mpos.core.common.obfuscated.ServiceConfig;
import io.mpos.errors.ErrorType;
import io.mpos.featuretoggles.FeatureToggleManager;
import io.mpos.featuretoggles.SdkFeatureToggle;
import io.mpos.provider.ProviderMode;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's backend calls over HTTP against the backend stand-in; MOCK merchants stay on StubBackendApi. */
@RunWith(RobolectricTestRunner.class)
public class SdkBackendTest {
    final BackendServer server = start();
    final BackendComponent backend = new BackendComponent(
            new AndroidDeviceInformationModule(RuntimeEnvironment.getApplication()).deviceInformation(),
            new ServiceConfig(server.baseUrl(), server.baseUrl()));
    final SdkBackendApi api = backend.getBackendApi();
    final MerchantCredentials m1 = new MerchantCredentials("m1", "s1", ProviderMode.TEST);

    static BackendServer start() {
        try {
            Robolectric.setupContentProvider(CoreInitProvider.class, "com.garrotra.mposinitprovider");
            BackendServer server = new BackendServer(0).start();
            server.merchants.put("m1", "s1");
            return server;
        } catch (Exception e) {
            // Checked exceptions are wrapped because start is used in field initializers, which
            // cannot throw them under the implicit constructor.
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs a suspending backend call to its end. */
    static <T> T call(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        // The lambda hands runBlocking's continuation to the suspending call; its result, or the
        // exception it ends with, comes back out of runBlocking.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
    }

    static ErrorType errorOf(java.util.concurrent.Callable<?> call) throws Exception {
        try {
            call.call();
            // Null means the call succeeded; only BackendException is turned into an ErrorType,
            // and any other exception propagates.
            return null;
        } catch (BackendException e) {
            return e.getErrorType();
        }
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 300 times with 10 ms sleeps, about three seconds, then asserts once more
        // so that a condition still false fails the test.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(condition.getAsBoolean());
    }

    String register(MerchantCredentials credentials) throws InterruptedException {
        return register(api, credentials);
    }

    static String register(SdkBackendApi api, MerchantCredentials credentials) throws InterruptedException {
        RegisterTransactionRequest request = new RegisterTransactionRequest(new RegisterTransaction("10.00", true, "EUR",
                new RegisterTransaction.Details(Collections.emptyMap(), false), "Europe/Berlin", credentials.getProviderMode(),
                new Reader("r1", "MIURA"), "Coffee", "CHARGE", "POS"));
        // Returns the new transaction's identifier; for a MOCK merchant this is an empty string,
        // as mockMerchantsStayOnTheStub shows.
        return SdkBackendTest.<io.mpos.backend.api.RegisterTransactionResponseWrapper>call(c -> api.registerTransaction(credentials, new ReaderInfo("MIURA", "1.1", "2.2", "S1"), request, c))
                .getData().getIdentifier();
    }

    /**
     * The arqc string goes into the ICC data; an empty one makes the server decline, as the last
     * step of registerExecuteFinalizeVoid shows.
     */
    Transaction execute(String id, String arqc) throws InterruptedException {
        ExecuteTransactionRequest request = new ExecuteTransactionRequest(new CardPresent(new CardPresent.IccData("", arqc, ""),
                "411111******1111", "", "ICC", "T1", new Reader("r1", "MIURA"), new CardPresent.Sred("", ""), "A0000000031010"), "Europe/Berlin", "POS");
        return SdkBackendTest.<io.mpos.backend.api.ExecuteTransactionResponseWrapper>call(c -> api.executeTransaction(m1, id, request, c)).getData().getTransaction();
    }

    /** Turns the JWT toggle on for m1, synced from the backend through the SDK's own core component. */
    void syncJwtToggle() throws InterruptedException {
        server.toggles.put("m1", Collections.singletonList(SdkFeatureToggle.MOBILE_SDK_JWT_AUTHENTICATION_TOGGLE.name()));
        // m1's secret goes into the core component's merchant memory cache before the toggle
        // manager for m1 is fetched and synced.
        backend.getCoreComponent().provideMerchantMemCache().put("m1", "s1");
        FeatureToggleManager toggles = backend.getCoreComponent().provideFTM("m1", ProviderMode.TEST);
        toggles.sync();
        // The sync may complete later, so the flag is polled instead of read once.
        await(() -> toggles.isFeatureEnabled(SdkFeatureToggle.MOBILE_SDK_JWT_AUTHENTICATION_TOGGLE));
    }

    @Test
    public void registerExecuteFinalizeVoid() throws Exception {
        String id = register(m1);
        Transaction executed = execute(id, "9F2608AB");
        assertEquals("APPROVED", executed.getStatus());
        assertEquals("VISA", executed.getPaymentDetails().getScheme());
        assertFalse(executed.getPaymentDetails().getIccData().getArpc().isEmpty());
        FinalizeTransactionRequest finalize = new FinalizeTransactionRequest(new FinalizeTransaction(false, "Europe/Berlin",
                new FinalizeTransaction.PaymentDetails("411111******1111", "", new FinalizeTransaction.PaymentDetails.IccData("9F2708CC"))));
        // Finalize returns as TC the same value that was sent in the request's ICC data.
        assertEquals("9F2708CC", SdkBackendTest.<io.mpos.backend.api.ExecuteTransactionResponseWrapper>call(c -> api.finalizeTransaction(m1, id, finalize, c))
                .getData().getTransaction().getPaymentDetails().getIccData().getTc());
        VoidTransactionRequest voidRequest = new VoidTransactionRequest(new VoidTransaction(false, "Europe/Berlin",
                new VoidTransaction.PaymentDetails("", "", new VoidTransaction.PaymentDetails.IccData("9F2608AB"))), "ABORTED_MERCHANT_ABORTED");
        assertEquals("ABORTED", SdkBackendTest.<io.mpos.backend.api.VoidTransactionResponseWrapper>call(c -> api.voidTransaction(m1, id, voidRequest, c))
                .getData().getTransaction().getStatus());
        // The void request's reason code ends up in statusDetails.code of the server's stored
        // transaction.
        assertEquals("ABORTED_MERCHANT_ABORTED", server.transaction(id).getAsJsonObject("statusDetails").get("code").getAsString());
        assertEquals("DECLINED", execute(register(m1), "").getStatus());
    }

    @Test
    public void featureTogglesFromTheBackendThenCallsCarryAJwt() throws Exception {
        syncJwtToggle();
        register(m1);
        // Once the toggle is on, the server saw JWT authentication on the call. The second
        // register reuses the token, so only one login happened.
        assertEquals("jwt", server.lastAuthentication);
        register(m1);
        assertEquals(1, server.logins.get());
    }

    @Test
    public void anExpiredOrRefusedTokenIsRenewed() throws Exception {
        // Tokens live 3 seconds, and sleeping 3100 ms lets the first one expire, so the second
        // register logs in again (count 2). After revokeTokens the server refuses the still-valid
        // token, and a third login follows.
        server.tokenSeconds = 3;
        syncJwtToggle();
        register(m1);
        Thread.sleep(3100);
        register(m1);
        assertEquals(2, server.logins.get());
        server.tokenSeconds = 3600;
        server.revokeTokens();
        register(m1);
        assertEquals(3, server.logins.get());
        assertEquals("jwt", server.lastAuthentication);
    }

    /** The SDK's backend at the https stand-in serving tls. */
    static SdkBackendApi httpsBackend(BackendServer[] servers, int i, java.io.InputStream tls) throws Exception {
        // The server serves TLS from the key store read from tls. Each slot is filled as its
        // server starts, so the finally block stops only those that started.
        servers[i] = new BackendServer(0, tls).start();
        servers[i].merchants.put("m1", "s1");
        return new BackendComponent(new AndroidDeviceInformationModule(RuntimeEnvironment.getApplication()).deviceInformation(),
                new ServiceConfig(servers[i].baseUrl(), servers[i].baseUrl())).getBackendApi();
    }

    @Test
    public void httpsBackendTrustedOnlyThroughThePinnedRoot() throws Exception {
        new AndroidAssetsModule(RuntimeEnvironment.getApplication()).assetsLoader();
        BackendServer[] servers = new BackendServer[2];
        try {
            // Server 0 uses BackendServer.TLS_KEY_STORE and registration succeeds; server 1
            // presents another key store from test resources, and the same call fails pinning.
            SdkBackendApi pinned = httpsBackend(servers, 0, new java.io.FileInputStream(BackendServer.TLS_KEY_STORE));
            assertFalse(register(pinned, m1).isEmpty());
            SdkBackendApi other = httpsBackend(servers, 1, getClass().getResourceAsStream("/other-server.p12"));
            assertEquals(ErrorType.SERVER_PINNING_WITH_REMOTE_FAILED, errorOf(() -> register(other, m1)));
        } finally {
            for (BackendServer server : servers) if (server != null) server.stop();
        }
    }

    @Test
    public void mockMerchantsStayOnTheStub() throws Exception {
        // A MOCK merchant gets an empty identifier, and the server records no transaction.
        assertEquals("", register(new MerchantCredentials("m1", "s1", ProviderMode.MOCK)));
        assertTrue(server.transactions.isEmpty());
    }

    @Test
    public void httpErrorsBecomeSdkErrors() throws Exception {
        // A wrong secret gives SERVER_AUTHENTICATION_FAILED and an unknown transaction gives
        // SERVER_ERROR; both a server marked unavailable and a stopped one give
        // SERVER_UNAVAILABLE.
        assertEquals(ErrorType.SERVER_AUTHENTICATION_FAILED, errorOf(() -> register(new MerchantCredentials("m1", "wrong", ProviderMode.TEST))));
        assertEquals(ErrorType.SERVER_ERROR, errorOf(() -> execute("unknown", "AB")));
        server.unavailableFor(1);
        assertEquals(ErrorType.SERVER_UNAVAILABLE, errorOf(() -> register(m1)));
        server.stop();
        assertEquals(ErrorType.SERVER_UNAVAILABLE, errorOf(() -> register(m1)));
        // Even with the server stopped, a MOCK merchant's register returns without error.
        assertNull(errorOf(() -> register(new MerchantCredentials("m1", "s1", ProviderMode.MOCK))));
    }
}
