/*
 * Tests the offline storage directly, without the SDK entry. The storage is a
 * DefaultOfflineStorage over an in-memory database provider, and the tests cover its transaction,
 * metrics and configuration stores, the paging rules and the readiness check that reads the stored
 * configuration. Every storage call answers through a ResultCallback, so the static await wraps
 * the call and blocks for the value or the error. The static helpers transaction, ids and
 * configuration are shared with SdkOfflineModuleTest.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.mpos.core.common.obfuscated.AidConstraints;
import io.mpos.core.common.obfuscated.ConfigurationStorage;
import io.mpos.core.common.obfuscated.CouchbaseDatabaseProvider;
import io.mpos.core.common.obfuscated.DefaultOfflineStorage;
import io.mpos.core.common.obfuscated.MemoryDatabaseProvider;
import io.mpos.core.common.obfuscated.MetricsStorage;
import io.mpos.core.common.obfuscated.OfflineStorage;
import io.mpos.core.common.obfuscated.OfflineTransactionChecker;
import io.mpos.core.common.obfuscated.ResultCallback;
import io.mpos.core.common.obfuscated.TransactionStorage;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.MerchantDetails;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionType;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import org.junit.Test;

/** Storage: the offline store's transactions, metrics and configuration (Dao: the in-memory engine stand-in). */
public class SdkOfflineStorageTest {

    /**
     * A new storage object is built for each test instance. The date format is handed to the
     * storage.
     */
    private final OfflineStorage storage = new DefaultOfflineStorage(new MemoryDatabaseProvider(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));

    /** Runs a storage call and waits for its callback: the value, or the error. */
    static <T> Object await(Consumer<ResultCallback<T>> call) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        call.accept(new ResultCallback<T>() {
            @Override public void onSuccess(T value) { result.complete(value); }
            @Override public void onFailure(MposError error) { result.complete(error); }
        });
        return result.get(5, TimeUnit.SECONDS);
    }

    static DefaultTransaction transaction(String id, String amount) {
        // BigDecimal keeps the scale of the text, so "12.50" compares equal only to another
        // BigDecimal with scale 2. The status is set to APPROVED so the declined update later
        // shows a change.
        DefaultTransaction tx = new DefaultTransaction(new BigDecimal(amount), Currency.EUR, TransactionType.CHARGE);
        tx.setIdentifier(id);
        tx.setStatus(TransactionStatus.APPROVED);
        return tx;
    }

    static List<?> list(TransactionStorage store, int offset, int limit) throws Exception {
        // The third argument is false. The result is cast to List, so an error answer throws
        // ClassCastException here instead of being returned.
        return (List<?>) await((ResultCallback<List<Transaction>> cb) -> store.queryTransactions(offset, limit, false, cb));
    }

    /**
     * The identifiers keep the list's order, so comparing them with a fixed list also checks the
     * order.
     */
    static List<String> ids(List<?> transactions) {
        List<String> ids = new ArrayList<>();
        for (Object tx : transactions) ids.add(((Transaction) tx).getIdentifier());
        return ids;
    }

    @Test
    public void offlineTransactionIsStoredLookedUpListedAndDeleted() throws Exception {
        assertTrue(storage.initialize());
        TransactionStorage store = storage.transactionStorage();
        for (String id : new String[]{"tx-1", "tx-2", "tx-3"}) {
            assertNull(await((ResultCallback<Void> cb) -> store.insertTransaction(transaction(id, "12.50"), cb)));
        }
        // tx-2 is the middle row, so a match shows the lookup goes by identifier and not by
        // position.
        Transaction found = (Transaction) await((ResultCallback<Transaction> cb) -> store.lookupTransaction("tx-2", true, cb));
        assertEquals(new BigDecimal("12.50"), found.getAmount());
        assertEquals(Currency.EUR, found.getCurrency());
        assertEquals(TransactionStatus.APPROVED, found.getStatus());
        // newest first; the offset is the number skipped
        assertEquals(Arrays.asList("tx-3", "tx-2"), ids(list(store, 0, 2)));
        // With three rows, offset 2 and limit 2, only one row is left: tx-1, the oldest.
        assertEquals(Arrays.asList("tx-1"), ids(list(store, 2, 2)));
        // an update moves the transaction to the front
        DefaultTransaction declined = transaction("tx-1", "12.50");
        declined.setStatus(TransactionStatus.DECLINED);
        assertNull(await((ResultCallback<Void> cb) -> store.updateTransaction(declined, cb)));
        assertEquals(Arrays.asList("tx-1", "tx-3", "tx-2"), ids(list(store, 0, 10)));

        // Offset 0 and limit 2 in newest-first order cover tx-1 and tx-3, so only tx-2 remains.
        assertNull(await((ResultCallback<Void> cb) -> store.deleteTransactions(0, 2, cb)));
        assertEquals(Arrays.asList("tx-2"), ids(list(store, 0, 10)));
        assertNull(await((ResultCallback<Void> cb) -> store.deleteAllTransactions(cb)));
        // After deleting everything, a lookup is expected to answer with an error and not a null
        // transaction.
        assertEquals(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, ((MposError) await((ResultCallback<Transaction> cb) -> store.lookupTransaction("tx-2", false, cb))).getErrorType());
    }

    @Test
    public void metricsAreStoredQueriedAndDeleted() throws Exception {
        MetricsStorage metrics = storage.metricsStorage();
        for (String id : new String[]{"m-1", "m-2"}) {
            BackendMetricsDTO dto = new BackendMetricsDTO();
            dto.setIdentifier(id);
            assertNull(await((ResultCallback<Void> cb) -> metrics.insertMetrics(dto, cb)));
        }
        // The metrics are also expected newest first: m-2 was inserted last and comes first.
        List<?> page = (List<?>) await((ResultCallback<List<BackendMetricsDTO>> cb) -> metrics.queryMetrics(0, 10, cb));
        assertEquals("m-2", ((BackendMetricsDTO) page.get(0)).getIdentifier());
        assertEquals(2, page.size());
        // A range of 0 to 10 covers both rows. The query that follows answers with an error
        // instead of an empty list.
        assertNull(await((ResultCallback<Void> cb) -> metrics.deleteMetrics(0, 10, cb)));
        MposError empty = (MposError) await((ResultCallback<List<BackendMetricsDTO>> cb) -> metrics.queryMetrics(0, 10, cb));
        assertEquals(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, empty.getErrorType());
    }

    @Test
    public void pagingRejectsALimitOfZeroAndAnOffsetPastTheEnd() throws Exception {
        TransactionStorage store = storage.transactionStorage();
        // There is exactly one row, so offset 1 below starts past the end.
        assertNull(await((ResultCallback<Void> cb) -> store.insertTransaction(transaction("tx-1", "3"), cb)));
        // A limit of 0 is a parameter error, not an empty page.
        MposError zero = (MposError) await((ResultCallback<List<Transaction>> cb) -> store.queryTransactions(0, 0, false, cb));
        assertEquals(ErrorType.PARAMETER_INVALID, zero.getErrorType());
        // An offset past the last row gives a not-found error, unlike the parameter error for a
        // limit of 0.
        MposError past = (MposError) await((ResultCallback<List<Transaction>> cb) -> store.queryTransactions(1, 5, false, cb));
        assertEquals(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, past.getErrorType());
        // A null identifier is rejected as a parameter error before any lookup.
        MposError noId = (MposError) await((ResultCallback<Transaction> cb) -> store.lookupTransaction(null, false, cb));
        assertEquals(ErrorType.PARAMETER_INVALID, noId.getErrorType());
    }

    @Test
    public void couchbaseStorageDoesNotInitializeWithoutItsNativeEngine() throws Exception {
        File dir = Files.createTempDirectory("cbl").toFile();
        // The context points every directory at a temporary folder and returns null for the
        // reachability manager and the storage engine factory. The test expects initialize to
        // report false here instead of throwing.
        com.couchbase.lite.Context context = new com.couchbase.lite.Context() {
            @Override public File getFilesDir() { return dir; }
            @Override public File getTempDir() { return dir; }
            @Override public void setNetworkReachabilityManager(com.couchbase.lite.NetworkReachabilityManager m) { }
            @Override public com.couchbase.lite.NetworkReachabilityManager getNetworkReachabilityManager() { return null; }
            @Override public com.couchbase.lite.storage.SQLiteStorageEngineFactory getSQLiteStorageEngineFactory() { return null; }
            @Override public String getUserAgent() { return "test"; }
        };
        assertFalse(new DefaultOfflineStorage(new CouchbaseDatabaseProvider(context), new SimpleDateFormat()).initialize());
    }

    static OfflineConfiguration configuration(ProcessingOptions.Feature... features) {
        OfflineConfiguration configuration = new OfflineConfiguration();
        configuration.setMerchantDetails(new MerchantDetails("merchant-1", "Corner Shop"));
        // The set starts from noneOf and then uses addAll because EnumSet.copyOf throws on an
        // empty collection that is not an EnumSet. Called with no arguments, the feature set is
        // empty, and the readiness check then answers SDK_FEATURE_NOT_ENABLED.
        EnumSet<ProcessingOptions.Feature> enabled = EnumSet.noneOf(ProcessingOptions.Feature.class);
        enabled.addAll(Arrays.asList(features));
        configuration.setProcessingOptionsContainer(new ProcessingOptionsContainer(EnumSet.of(ProcessingOptions.Behavior.QUICK_CHIP), enabled, new AidConstraints()));
        // The single whitelisted accessory and the QUICK_CHIP behaviour are what the readiness
        // test reads back to show the configuration survives a save.
        configuration.setWhitelistAccessories(Collections.singleton(new WhitelistAccessory("MIURA", "1.0", "2.0", "3.0")));
        return configuration;
    }

    Object check() throws Exception {
        // This mirrors ready in SdkOfflineModuleTest but works on this class's storage.
        OfflineTransactionChecker checker = new OfflineTransactionChecker(new OfflineConfiguration(), storage.configurationStorage());
        return await((ResultCallback<Configuration> cb) -> checker.check(cb));
    }

    @Test
    public void readinessCheckAnswersFromTheStoredConfiguration() throws Exception {
        ConfigurationStorage configurations = storage.configurationStorage();
        // With nothing saved, the answer is a missing configuration.
        assertEquals(ErrorType.SDK_CONFIGURATION_MISSING, ((MposError) check()).getErrorType());

        assertNull(await((ResultCallback<Void> cb) -> configurations.save(configuration(), cb)));
        // A saved configuration without the offline feature is found but refused.
        assertEquals(ErrorType.SDK_FEATURE_NOT_ENABLED, ((MposError) check()).getErrorType());

        // This second save is expected to be what the check reads, so the feature-enabled
        // configuration replaces the first one.
        assertNull(await((ResultCallback<Void> cb) -> configurations.save(configuration(ProcessingOptions.Feature.OFFLINE_TRANSACTION_PROCESSING), cb)));
        OfflineConfiguration ready = (OfflineConfiguration) check();
        assertEquals("Corner Shop", ready.getMerchantDetails().getName());
        assertEquals("MIURA", ready.getWhitelistAccessories().iterator().next().getModel());
        assertTrue(ready.getProcessingOptionsContainer().getAccessoryBehaviors().contains(ProcessingOptions.Behavior.QUICK_CHIP));

        // Deleting all configurations brings the check back to its first answer.
        assertNull(await((ResultCallback<Void> cb) -> configurations.deleteAllConfigurations(cb)));
        assertEquals(ErrorType.SDK_CONFIGURATION_MISSING, ((MposError) check()).getErrorType());
    }
}
