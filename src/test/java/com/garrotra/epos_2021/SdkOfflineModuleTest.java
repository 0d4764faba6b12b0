/*
 * Drives the offline module through the SDK's transaction provider against a local backend server,
 * and checks four things: how stored charges live and are submitted, deletion, the rule of one
 * batch at a time, and the readiness check. Each test first calls entry, which fills the four
 * fields that the helpers charge and ready then work on. Answers from the SDK arrive through
 * callbacks, so each one is caught in a CompletableFuture and read with await. The fixtures
 * transaction, configuration and ids come from SdkOfflineStorageTest.
 */
package com.garrotra.epos_2021;

import static com.garrotra.epos_2021.SdkOfflineStorageTest.configuration;
import static com.garrotra.epos_2021.SdkOfflineStorageTest.ids;
import static com.garrotra.epos_2021.SdkOfflineStorageTest.transaction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import io.mpos.MposSdk;
import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.backend.BackendServer;
import io.mpos.core.common.obfuscated.BatchSubmitListener;
import io.mpos.core.common.obfuscated.OfflineStorage;
import io.mpos.core.common.obfuscated.OfflineTransactionChecker;
import io.mpos.core.common.obfuscated.ResultCallback;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.errors.MposRuntimeException;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import io.mpos.shared.transactionprovider.DefaultTransactionProvider;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.TransactionProvider;
import io.mpos.transactionprovider.offline.OfflineModule;
import io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessDetails;
import io.mpos.transactions.Currency;
import io.mpos.transactions.DccDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the SDK's entry: offline charges stored, looked up, listed by page and batched; deletes; the busy batch; the readiness check. */
@RunWith(RobolectricTestRunner.class)
public class SdkOfflineModuleTest {

    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own server and its
     * own recorded state, and stop closes that server afterwards.
     */
    private final BackendServer server = SdkBackendTest.start();
    /**
     * These four fields stay null until entry runs, so charge, ready and every module call must
     * come after entry in a test.
     */
    private TransactionProvider sdk;
    private DefaultProvider provider;
    private OfflineStorage storage;
    private OfflineModule module;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Calling entry a second time replaces all four fields, so later helpers work on the newest
     * provider. The readiness test relies on this to switch merchants. The cast holds only while
     * createTransactionProvider returns a DefaultTransactionProvider.
     */
    void entry(ProviderMode mode, String merchant) {
        sdk = MposSdk.createTransactionProvider(RuntimeEnvironment.getApplication(), mode, merchant, "s1", server.baseUrl(),
                new MockConfiguration(), new MockDelay(1, 20), new DelayConfig(1));
        provider = ((DefaultTransactionProvider) sdk).getProvider();
        storage = provider.getOfflineStorage();
        module = sdk.getOfflineModule();
    }

    /** The answer, once given: the main looper (where the SDK calls the app back) runs meanwhile. */
    static <T> T await(CompletableFuture<T> answer) throws Exception {
        SdkCardPresentTest.await(answer::isDone);
        return answer.get();
    }

    /**
     * Only onCompleted completes the future, and every other callback is a no-op, so a flow that
     * waits for a signature or a selection never completes. The transaction is returned whatever
     * its status, and callers assert the status themselves.
     */
    Transaction charge(String amount) throws Exception {
        CompletableFuture<Transaction> completed = new CompletableFuture<>();
        module.startTransaction(new TransactionParameters.Builder().charge(new BigDecimal(amount), Currency.EUR).build(),
                new AccessoryParameters.Builder(AccessoryFamily.MOCK).build(), null, new TransactionProcessListener() {
                    @Override public void onStatusChanged(TransactionProcess p, Transaction t, TransactionProcessDetails details) { }
                    @Override public void onCompleted(TransactionProcess p, Transaction t, TransactionProcessDetails details) { completed.complete(t); }
                    @Override public void onCustomerSignatureRequired(TransactionProcess p, Transaction t) { }
                    @Override public void onCustomerVerificationRequired(TransactionProcess p, Transaction t) { }
                    @Override public void onApplicationSelectionRequired(TransactionProcess p, Transaction t, List<ApplicationInformation> applications) { }
                    @Override public void onDccSelectionRequired(TransactionProcess p, Transaction t, DccDetails dcc) { }
                });
        return await(completed);
    }

    @Test
    public void offlineChargesAreStoredLookedUpListedByPageAndSubmittedInOneBatch() throws Exception {
        entry(ProviderMode.MOCK, "m1");
        // The charges run in order, so second is the newer one, which matters for the descending
        // query below.
        Transaction first = charge("6.70");
        Transaction second = charge("3.20");
        assertEquals(TransactionStatus.ACCEPTED, first.getStatus());
        assertEquals(TransactionMode.OFFLINE, first.getMode());

        CompletableFuture<Transaction> found = new CompletableFuture<>();
        // The callback ignores the error, so a failed lookup completes with a null transaction and
        // getAmount then throws NullPointerException.
        module.lookupTransaction(first.getIdentifier(), (id, tx, error) -> found.complete(tx));
        assertEquals(new BigDecimal("6.70"), await(found).getAmount());
        CompletableFuture<List<Transaction>> page = new CompletableFuture<>();
        // A null filter, descending order, index 0 and count 1 ask for the first page of one row.
        // That row is expected to be the newest charge, second.
        module.queryTransactions(null, true, 0, 1, (filter, descending, index, count, list, error) -> page.complete(list));
        assertEquals(Arrays.asList(second.getIdentifier()), ids(await(page)));

        CompletableFuture<SubmitTransactionsBatchProcessDetails> batch = new CompletableFuture<>();
        module.submitTransactionsBatch(batch::complete);
        // Both stored charges must appear among the successful ones. The backend's record of
        // second is then expected to hold its amount as the text "3.20".
        assertEquals(2, await(batch).getSuccessfulTransactions().size());
        assertEquals("3.20", server.transactions.get(second.getIdentifier()).get("amount").getAsString());
        CompletableFuture<MposError> empty = new CompletableFuture<>();
        // After a successful batch, the same page query is expected to answer with an error and
        // not an empty list. This shows that submitted charges leave the store.
        module.queryTransactions(null, true, 0, 1, (filter, descending, index, count, list, error) -> empty.complete(error));
        assertEquals(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, await(empty).getErrorType());
    }

    @Test
    public void storedTransactionsAndConfigurationsAreDeleted() throws Exception {
        entry(ProviderMode.MOCK, "m1");
        // The rows are written straight into storage, bypassing the module, so the module's delete
        // is tested on data it did not create itself.
        assertNull(SdkOfflineStorageTest.await((ResultCallback<Void> cb) -> storage.transactionStorage().insertTransaction(transaction("tx-1", "5.00"), cb)));
        assertNull(SdkOfflineStorageTest.await((ResultCallback<Void> cb) -> storage.configurationStorage().save(configuration(), cb)));
        CompletableFuture<MposError> deleted = new CompletableFuture<>();
        module.deleteStoredTransactions(deleted::complete);
        // A null error means the delete succeeded.
        assertNull(await(deleted));
        CompletableFuture<MposError> missing = new CompletableFuture<>();
        module.lookupTransaction("tx-1", (id, tx, error) -> missing.complete(error));
        assertEquals(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, await(missing).getErrorType());

        CompletableFuture<MposError> configurations = new CompletableFuture<>();
        module.deleteStoredConfigurations(configurations::complete);
        assertNull(await(configurations));
        // After the configurations are deleted, the readiness check must report a missing
        // configuration.
        assertEquals(ErrorType.SDK_CONFIGURATION_MISSING, ((MposError) ready()).getErrorType());
    }

    @Test
    public void aSecondBatchIsRefusedWhileOneRuns() throws Exception {
        entry(ProviderMode.MOCK, "m1");
        for (String id : new String[]{"tx-1", "tx-2", "tx-3"}) {
            assertNull(SdkOfflineStorageTest.await((ResultCallback<Void> cb) -> storage.transactionStorage().insertTransaction(transaction(id, "5.00"), cb)));
        }
        CompletableFuture<BatchSubmitListener> held = new CompletableFuture<>();
        // The first call to submitOfflineTransactions parks its callback in held and never
        // answers, which keeps that batch running. complete returns false on any later call, so
        // those calls fall through to the superclass.
        provider.setTransactionProcessor(new SdkOfflineBatchTest.Backend(ErrorType.SERVER_UNAVAILABLE) {
            @Override public void submitOfflineTransactions(String batchId, List<Transaction> transactions, BatchSubmitListener callback) {
                if (!held.complete(callback)) super.submitOfflineTransactions(batchId, transactions, callback);
            }
        });
        CompletableFuture<SubmitTransactionsBatchProcessDetails> done = new CompletableFuture<>();
        module.submitTransactionsBatch(done::complete);
        // Waiting for held makes sure the first batch has reached the backend before the second
        // submit is tried.
        BatchSubmitListener backendAnswer = await(held);
        try {
            // The refusal is expected as a thrown MposRuntimeException, raised synchronously, and
            // not through the listener. If the listener is ever called, the test fails.
            module.submitTransactionsBatch(details -> fail("a second batch ran"));
            fail("no busy error");
        } catch (MposRuntimeException e) {
            assertEquals(ErrorType.TRANSACTION_BUSY, e.getErrorType());
        }
        // Failing the parked callback ends the first batch, and its details are expected to carry
        // that error.
        backendAnswer.failure(new io.mpos.shared.errors.DefaultMposError(ErrorType.SERVER_UNAVAILABLE, "down"));
        assertEquals(ErrorType.SERVER_UNAVAILABLE, await(done).getError().getErrorType());

        CompletableFuture<SubmitTransactionsBatchProcessDetails> again = new CompletableFuture<>();
        // Once the first batch has ended, a new submit is accepted. All three rows are expected in
        // it, because the failed batch left them stored.
        module.submitTransactionsBatch(again::complete);
        assertEquals(3, await(again).getAllTransactions().size());
    }

    /** The readiness check on the provider's stored configuration: the configuration, or the error. */
    Object ready() throws Exception {
        OfflineTransactionChecker checker = new OfflineTransactionChecker(new OfflineConfiguration(), storage.configurationStorage());
        return SdkOfflineStorageTest.await((ResultCallback<Configuration> cb) -> checker.check(cb));
    }

    @Test
    public void inTestModeOnlyAMerchantWithTheOfflineFeatureIsReadyAfterTheReaderUpdate() throws Exception {
        com.google.gson.JsonObject reader = new com.google.gson.JsonObject();
        reader.addProperty("model", "Mock");
        reader.addProperty("softwareVersion", "1.0.0");
        reader.addProperty("firmwareVersion", "1.0.0");
        // One whitelisted reader, a second merchant m2 with secret s1, and the offline feature for
        // m1 only: the second merchant differs from the first only in that feature.
        server.whitelistReaders.add(reader);
        server.merchants.put("m2", "s1");
        server.features.put("m1", Collections.singletonList("OFFLINE_TRANSACTION_PROCESSING"));

        entry(ProviderMode.TEST, "m1");
        // The configuration is expected to be stored only after the reader connects and updates,
        // so ready is called after that step.
        SdkReaderUpdateTest.connectAndUpdate(sdk.getAccessoryModule());
        assertEquals("m1", ((OfflineConfiguration) ready()).getMerchantDetails().getIdentifier());

        // entry now replaces the provider, storage and module with m2's. The check on that storage
        // is expected to find no configuration, because m2 lacks the feature.
        entry(ProviderMode.TEST, "m2");
        SdkReaderUpdateTest.connectAndUpdate(sdk.getAccessoryModule());
        assertEquals(ErrorType.SDK_CONFIGURATION_MISSING, ((MposError) ready()).getErrorType());
    }
}
