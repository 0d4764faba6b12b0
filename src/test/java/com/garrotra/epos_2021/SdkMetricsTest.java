/*
 * Exercises the SDK's metrics upload against a local BackendServer, started for each test instance
 * and stopped after each test. Metrics are written into the provider's offline metrics storage,
 * and MetricsBatchSubmitter then sends them through the provider's transaction processor. The
 * helpers turn the storage and submitter callbacks into CompletableFutures and wait up to 10
 * seconds on each. The tests check three things: metrics that were sent leave the store; an
 * unreachable backend keeps them while an authentication refusal removes a batch; and the queued
 * sender behind reportMetrics retries until the server answers.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.mpos.backend.BackendServer;
import io.mpos.core.common.obfuscated.BackendComponent;
import io.mpos.core.common.obfuscated.MetricsStorage;
import io.mpos.core.common.obfuscated.MetricsBatchSubmitter;
import io.mpos.core.common.obfuscated.ResultCallback;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.featuretoggles.SdkFeatureToggle;
import io.mpos.mock.MockConfiguration;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;
import io.mpos.shared.provider.DefaultProvider;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Through the SDK's entry in TEST mode: the provider's stored metrics submitted in batches and deleted once sent; the queued sender retries a backend out of reach. */
@RunWith(RobolectricTestRunner.class)
public class SdkMetricsTest {
    /**
     * A field initialiser, so every test and the provider below talk to a server of their own.
     */
    final BackendServer server = SdkBackendTest.start();
    /**
     * Field initialisers run in order, so server already exists when this provider is built.
     */
    DefaultProvider provider = provider("s1");
    /**
     * Reassigned together with provider whenever a test switches to another secret.
     */
    MetricsStorage storage = provider.getOfflineStorage().metricsStorage();

    /** The entry's provider for merchant m1 with this secret. */
    DefaultProvider provider(String secret) {
        // Only the secret varies; the test mode and the server's base URL stay the same.
        return SdkPayments.sdk(ProviderMode.TEST, secret, server.baseUrl(), new MockConfiguration()).getProvider();
    }

    @After
    public void stop() {
        server.stop();
    }

    static BackendMetricsDTO metrics(String identifier) {
        BackendMetricsDTO metrics = new BackendMetricsDTO();
        metrics.setIdentifier(identifier);
        return metrics;
    }

    /** Submits what the provider stored through its backend processor, and waits for the end (null when all were sent). */
    MposError submitAll() throws Exception {
        CompletableFuture<MposError> end = new CompletableFuture<>();
        // end::complete is the completion callback: it receives the final error, or null when
        // every batch was sent.
        new MetricsBatchSubmitter(provider.getTransactionProcessor(), storage, end::complete).submitAll();
        return end.get(10, TimeUnit.SECONDS);
    }

    /** Runs one storage call and waits for its answer. */
    static <T> T answer(java.util.function.Consumer<ResultCallback<T>> call) throws Exception {
        CompletableFuture<T> done = new CompletableFuture<>();
        call.accept(new ResultCallback<T>() {
            @Override public void onSuccess(T result) { done.complete(result); }
            // A storage failure surfaces from get as an ExecutionException wrapping an
            // AssertionError that carries the error type; stored() relies on this.
            @Override public void onFailure(MposError error) { done.completeExceptionally(new AssertionError(error.getErrorType())); }
        });
        return done.get(10, TimeUnit.SECONDS);
    }

    void store(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            BackendMetricsDTO dto = metrics("m" + i);
            // Each insert is awaited before the next, so the count is settled when store returns;
            // identifiers run m0, m1, and so on.
            SdkMetricsTest.<Void>answer(stored -> storage.insertMetrics(dto, stored));
        }
    }

    /** How many metrics are stored; the store fails a query past its end. */
    int stored() {
        try {
            // Asks for up to 100 entries from offset 0, far more than the 12 any test stores.
            return SdkMetricsTest.<List<BackendMetricsDTO>>answer(found -> storage.queryMetrics(0, 100, found)).size();
        } catch (java.util.concurrent.ExecutionException nothing) {
            return 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void storedMetricsSubmittedInBatchesAndDeletedOnceSent() throws Exception {
        store(12);
        assertNull(submitAll());
        // All 12 arrive with 12 distinct identifiers, so none was sent twice and none was lost.
        assertEquals(12, server.metrics.size());
        assertEquals(12, server.metrics.stream().map(m -> m.get("identifier").getAsString()).distinct().count());
        assertEquals(0, stored());
    }

    @Test
    public void aBackendOutOfReachKeepsTheBatchARefusalDropsIt() throws Exception {
        // A wrong secret makes the backend refuse authentication once it is reachable.
        provider = provider("wrong");
        storage = provider.getOfflineStorage().metricsStorage();
        store(12);
        server.unavailableFor(1);
        // The first submission meets the unavailable server: it ends with SERVER_UNAVAILABLE and
        // all 12 metrics stay stored.
        assertEquals(ErrorType.SERVER_UNAVAILABLE, submitAll().getErrorType());
        assertEquals(12, stored());
        // Now reachable, the server refuses the wrong secret. The store settles at 2 of the 12, so
        // the refused batch of 12 − 2 = 10 was deleted.
        assertEquals(ErrorType.SERVER_AUTHENTICATION_FAILED, submitAll().getErrorType());
        // Polled rather than asserted at once, so the deletion has time to show in storage.
        SdkBackendTest.await(() -> stored() == 2);
    }

    @Test
    public void queuedSenderRetriesUntilTheBackendAnswers() throws Exception {
        // Shortens the static retry delay so retries fit inside the wait; as a static field, the
        // new value outlives this test.
        BackendComponent.METRICS_RETRY_DELAY_MILLIS = 10;
        // The server turns on the metrics-sender toggle for merchant m1. sync fetches it, and the
        // await makes sure it is enabled before any metric is reported.
        server.toggles.put("m1", Collections.singletonList(SdkFeatureToggle.MOBILE_SDK_METRICS_SENDER.name()));
        provider.getFeatureToggleManager().sync();
        SdkBackendTest.await(() -> provider.getFeatureToggleManager().isFeatureEnabled(SdkFeatureToggle.MOBILE_SDK_METRICS_SENDER));
        // Starting with the server unavailable, both reports below must be retried before the
        // server holds two distinct metrics.
        server.unavailableFor(2);
        // Null listener: the outcome is observed only on the server side.
        provider.getTransactionProcessor().reportMetrics(null);
        provider.getTransactionProcessor().reportMetrics(null);
        SdkBackendTest.await(() -> server.metrics.size() == 2);
        assertEquals(2, server.metrics.stream().map(m -> m.get("identifier").getAsString()).distinct().count());
    }
}
