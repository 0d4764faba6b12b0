package com.garrotra.epos_2021;

import static com.garrotra.epos_2021.SdkOfflineStorageTest.await;
import static com.garrotra.epos_2021.SdkOfflineStorageTest.configuration;
import static com.garrotra.epos_2021.SdkOfflineStorageTest.ids;
import static com.garrotra.epos_2021.SdkOfflineStorageTest.transaction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import io.mpos.core.common.obfuscated.AccessoryTransactionCallback;
import io.mpos.core.common.obfuscated.AccountTransactionCallback;
import io.mpos.core.common.obfuscated.BatchSubmitListener;
import io.mpos.core.common.obfuscated.DataAccess;
import io.mpos.core.common.obfuscated.FinalizeListener;
import io.mpos.core.common.obfuscated.OfflineTransactionProvider;
import io.mpos.core.common.obfuscated.TransactionStatusCallback;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import java.util.Locale;
import io.mpos.core.common.obfuscated.DefaultOfflineModule;
import io.mpos.core.common.obfuscated.DefaultOfflineStorage;
import io.mpos.core.common.obfuscated.MemoryDatabaseProvider;
import io.mpos.core.common.obfuscated.OfflineStorage;
import io.mpos.core.common.obfuscated.OfflineTransactionChecker;
import io.mpos.core.common.obfuscated.ResultCallback;
import io.mpos.core.common.obfuscated.StubBackendApi;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.errors.MposRuntimeException;
import io.mpos.featuretoggles.MockFeatureToggleManager;
import io.mpos.platform.DeviceInformation;
import io.mpos.platform.EventDispatcher;
import io.mpos.platform.PlatformToolkit;
import io.mpos.provider.ProviderMode;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessDetails;
import io.mpos.transactions.Transaction;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** S13 through the SDK's offline module: lookup, paged query, deletes, and the batch (with the busy check). */
public class SdkOfflineModuleTest {

    private final OfflineStorage storage = new DefaultOfflineStorage(new MemoryDatabaseProvider(), new SimpleDateFormat());
    private final DefaultProvider provider = new DefaultProvider(new ProviderOptions(ProviderMode.MOCK, "merchant", "secret"),
            new PlatformToolkit() {
                @Override public EventDispatcher getEventDispatcher() { return Runnable::run; }
                @Override public DeviceInformation getDeviceInformation() { return null; }
            }, new MockFeatureToggleManager(), new StubBackendApi((credentials, callback, error) -> { }));
    private final ProcessTracker tracker = new ProcessTracker();
    private final DefaultOfflineModule module = new DefaultOfflineModule(provider, tracker, null, new Profiler());

    void store(int count) throws Exception {
        provider.setOfflineStorage(storage);
        for (int i = 1; i <= count; i++) {
            String id = "tx-" + i;
            assertNull(await((ResultCallback<Void> cb) -> storage.transactionStorage().insertTransaction(transaction(id, "5.00"), cb)));
        }
    }

    @Test
    public void storedTransactionsAreLookedUpListedByPageAndDeleted() throws Exception {
        store(5);
        CompletableFuture<Transaction> found = new CompletableFuture<>();
        module.lookupTransaction("tx-4", (id, tx, error) -> found.complete(tx));
        assertEquals("tx-4", found.get(5, TimeUnit.SECONDS).getIdentifier());

        CompletableFuture<List<Transaction>> page = new CompletableFuture<>();
        module.queryTransactions(null, true, 1, 2, (filter, descending, index, count, list, error) -> page.complete(list));
        assertEquals(Arrays.asList("tx-3", "tx-2"), ids(page.get(5, TimeUnit.SECONDS)));
        assertEquals(false, tracker.isNonCardProcessOngoing());

        CompletableFuture<MposError> deleted = new CompletableFuture<>();
        module.deleteStoredTransactions(error -> deleted.complete(error));
        assertNull(deleted.get(5, TimeUnit.SECONDS));
        CompletableFuture<MposError> missing = new CompletableFuture<>();
        module.lookupTransaction("tx-4", (id, tx, error) -> missing.complete(error));
        assertEquals(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, missing.get(5, TimeUnit.SECONDS).getErrorType());
    }

    @Test
    public void storedConfigurationsAreDeleted() throws Exception {
        provider.setOfflineStorage(storage);
        assertNull(await((ResultCallback<Void> cb) -> storage.configurationStorage().save(configuration(), cb)));
        CompletableFuture<MposError> deleted = new CompletableFuture<>();
        module.deleteStoredConfigurations(error -> deleted.complete(error));
        assertNull(deleted.get(5, TimeUnit.SECONDS));
        OfflineTransactionChecker checker = new OfflineTransactionChecker(new OfflineConfiguration(), storage.configurationStorage());
        assertEquals(ErrorType.SDK_CONFIGURATION_MISSING, ((MposError) await((ResultCallback<Configuration> cb) -> checker.check(cb))).getErrorType());
    }

    @Test
    public void aSecondBatchIsRefusedWhileOneRuns() throws Exception {
        store(3);
        CompletableFuture<BatchSubmitListener> held = new CompletableFuture<>();
        provider.setTransactionProcessor(new SdkOfflineBatchTest.Backend(ErrorType.SERVER_UNAVAILABLE) {
            @Override public void submitOfflineTransactions(String batchId, List<Transaction> transactions, BatchSubmitListener callback) {
                if (!held.complete(callback)) super.submitOfflineTransactions(batchId, transactions, callback);
            }
        });
        CompletableFuture<SubmitTransactionsBatchProcessDetails> done = new CompletableFuture<>();
        module.submitTransactionsBatch(done::complete);
        BatchSubmitListener backendAnswer = held.get(5, TimeUnit.SECONDS);
        try {
            module.submitTransactionsBatch(details -> fail("a second batch ran"));
            fail("no busy error");
        } catch (MposRuntimeException e) {
            assertEquals(ErrorType.TRANSACTION_BUSY, e.getErrorType());
        }
        backendAnswer.failure(new io.mpos.shared.errors.DefaultMposError(ErrorType.SERVER_UNAVAILABLE, "down"));
        assertEquals(ErrorType.SERVER_UNAVAILABLE, done.get(5, TimeUnit.SECONDS).getError().getErrorType());

        CompletableFuture<SubmitTransactionsBatchProcessDetails> again = new CompletableFuture<>();
        module.submitTransactionsBatch(again::complete);
        assertEquals(3, again.get(5, TimeUnit.SECONDS).getAllTransactions().size());
    }

    @Test
    public void offlineChargeIsStartedStoredAndFinalized() throws Exception {
        OfflineTransactionProvider offline = new OfflineTransactionProvider(configuration(ProcessingOptions.Feature.OFFLINE_TRANSACTION_PROCESSING),
                storage, new DataAccess(), ProviderMode.MOCK, provider, new Profiler());
        TransactionParameters parameters = new TransactionParameters.Builder().charge(new BigDecimal("4.20"), Currency.EUR).subject("coffee").build();
        CompletableFuture<Transaction> created = new CompletableFuture<>();
        offline.initializeWithAccessory(parameters, null, new AccessoryTransactionCallback() {
            @Override public void success(Transaction tx, AdditionalAccessoryCapabilities capabilities) { created.complete(tx); }
            @Override public void failure(MposError error) { created.completeExceptionally(new AssertionError(error)); }
        });
        DefaultTransaction charge = (DefaultTransaction) created.get(5, TimeUnit.SECONDS);
        CompletableFuture<Transaction> started = new CompletableFuture<>();
        offline.getTransactionForLocale(charge, Locale.UK, new AccountTransactionCallback() {
            @Override public void success(Transaction tx) { started.complete(tx); }
            @Override public void failure(Transaction tx, MposError error) { started.completeExceptionally(new AssertionError(error)); }
        });
        assertEquals(TransactionStatus.PENDING, started.get(5, TimeUnit.SECONDS).getStatus());

        charge.setStatus(TransactionStatus.APPROVED);
        CompletableFuture<Transaction> finalized = new CompletableFuture<>();
        offline.getTransactionDetailsForLocale(charge, Locale.UK, new FinalizeListener() {
            @Override public void success(Transaction tx) { finalized.complete(tx); }
            @Override public void failure(Transaction tx, MposError error) { finalized.completeExceptionally(new AssertionError(error)); }
        });
        finalized.get(5, TimeUnit.SECONDS);
        CompletableFuture<Transaction> stored = new CompletableFuture<>();
        offline.getTransactionStatus(charge, Locale.UK, new TransactionStatusCallback() {
            @Override public void success(Transaction tx) { stored.complete(tx); }
            @Override public void failure(Transaction tx, MposError error) { stored.completeExceptionally(new AssertionError(error)); }
        });
        Transaction read = stored.get(5, TimeUnit.SECONDS);
        assertEquals(TransactionStatus.APPROVED, read.getStatus());
        assertEquals(TransactionMode.OFFLINE, read.getMode());
        assertEquals("coffee", ((DefaultTransaction) read).getSubject());
        try {
            offline.submitOfflineTransactions("batch", null, null);
            fail("backend-only operation ran offline");
        } catch (MposRuntimeException e) {
            assertEquals(ErrorType.INTERNAL_INCONSISTENCY, e.getErrorType());
        }
    }
}
