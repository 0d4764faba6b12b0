package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.mpos.android.core.obfuscated.AndroidDeviceInformationModule;
import io.mpos.backend.BackendServer;
import io.mpos.core.common.obfuscated.BackendComponent;
import io.mpos.core.common.obfuscated.BackendTransactionProcessor;
import io.mpos.core.common.obfuscated.DefaultOfflineStorage;
import io.mpos.core.common.obfuscated.MemoryDatabaseProvider;
import io.mpos.core.common.obfuscated.MetricsStorage;
import io.mpos.core.common.obfuscated.MetricsBatchSubmitter;
import io.mpos.core.common.obfuscated.ResultCallback;
import io.mpos.core.common.obfuscated.ServiceConfig;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.provider.ProviderMode;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;
import io.mpos.shared.provider.configuration.AbstractConfiguration;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job S14: stored metrics submitted in batches and deleted once sent; the queued sender retries a backend out of reach. */
@RunWith(RobolectricTestRunner.class)
public class SdkMetricsTest {
    final BackendServer server = SdkBackendTest.start();
    final BackendComponent backend = new BackendComponent(
            new AndroidDeviceInformationModule(RuntimeEnvironment.getApplication()).deviceInformation(),
            new ServiceConfig(server.baseUrl(), server.baseUrl()));
    /** The offline store's metrics, on the in-memory engine, as MposSdk joins them. */
    final MetricsStorage storage = new DefaultOfflineStorage(new MemoryDatabaseProvider(), new SimpleDateFormat()).metricsStorage();

    @After
    public void stop() {
        server.stop();
    }

    static BackendMetricsDTO metrics(String identifier) {
        BackendMetricsDTO metrics = new BackendMetricsDTO();
        metrics.setIdentifier(identifier);
        return metrics;
    }

    /** Submits what is stored, for the merchant with this secret, and waits for the end (null when all were sent). */
    MposError submitAll(String secret) throws Exception {
        ProviderOptions options = new ProviderOptions(ProviderMode.TEST, "m1", secret);
        BackendTransactionProcessor processor = new BackendTransactionProcessor(new AbstractConfiguration() { }, new WhitelistCache(), options, null,
                new DTOConversionHelper(), backend.serviceRegistry(options), backend.getMetricsSender(), backend.getProfiler());
        CompletableFuture<MposError> end = new CompletableFuture<>();
        new MetricsBatchSubmitter(processor, storage, end::complete).submitAll();
        return end.get(10, TimeUnit.SECONDS);
    }

    /** Runs one storage call and waits for its answer. */
    static <T> T answer(java.util.function.Consumer<ResultCallback<T>> call) throws Exception {
        CompletableFuture<T> done = new CompletableFuture<>();
        call.accept(new ResultCallback<T>() {
            @Override public void onSuccess(T result) { done.complete(result); }
            @Override public void onFailure(MposError error) { done.completeExceptionally(new AssertionError(error.getErrorType())); }
        });
        return done.get(10, TimeUnit.SECONDS);
    }

    void store(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            BackendMetricsDTO dto = metrics("m" + i);
            SdkMetricsTest.<Void>answer(stored -> storage.insertMetrics(dto, stored));
        }
    }

    /** How many metrics are stored; the store fails a query past its end. */
    int stored() {
        try {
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
        assertNull(submitAll("s1"));
        assertEquals(12, server.metrics.size());
        assertEquals(12, server.metrics.stream().map(m -> m.get("identifier").getAsString()).distinct().count());
        assertEquals(0, stored());
    }

    @Test
    public void aBackendOutOfReachKeepsTheBatchARefusalDropsIt() throws Exception {
        store(12);
        server.unavailableFor(1);
        assertEquals(ErrorType.SERVER_UNAVAILABLE, submitAll("s1").getErrorType());
        assertEquals(12, stored());
        assertEquals(ErrorType.SERVER_AUTHENTICATION_FAILED, submitAll("wrong").getErrorType());
        SdkBackendTest.await(() -> stored() == 2);
    }

    @Test
    public void queuedSenderRetriesUntilTheBackendAnswers() throws Exception {
        BackendComponent.METRICS_RETRY_DELAY_MILLIS = 10;
        backend.getCoreComponent().provideMerchantMemCache().put("m1", "s1");
        server.unavailableFor(2);
        backend.getMetricsSender().sendMetrics(metrics("first"), "m1", ProviderMode.TEST);
        backend.getMetricsSender().sendMetrics(metrics("second"), "m1", ProviderMode.TEST);
        SdkBackendTest.await(() -> server.metrics.size() == 2);
        assertEquals("first", server.metrics.get(0).get("identifier").getAsString());
        assertEquals("second", server.metrics.get(1).get("identifier").getAsString());
    }
}
