/*
 * Tests offline batch submission. TransactionBatchSubmitter reads transactions from an in-memory
 * DefaultOfflineStorage, sends them through a TransactionProcessor2, and reports a
 * DefaultSubmitTransactionsBatchProcessDetails split into successful, failed and manual-review
 * lists plus an error. One test uses a real BackendTransactionProcessor against a local
 * BackendServer. The others use Backend, which approves or declines each transaction by its
 * identifier on the first batch and fails every later batch with a chosen error. Inserts are
 * awaited one by one before submitAll, and the submitter's final callback completes a future that
 * the test waits on.
 */
package com.garrotra.epos_2021;

import static com.garrotra.epos_2021.SdkOfflineStorageTest.await;
import static com.garrotra.epos_2021.SdkOfflineStorageTest.transaction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.mpos.accessories.AccessoryDetails;
import io.mpos.core.common.obfuscated.*;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;
import io.mpos.shared.transactions.DefaultTransactionStatusDetails;
import io.mpos.shared.transactions.offline.DefaultSubmittedTransaction;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.offline.SubmittedTransaction;
import io.mpos.transactions.parameters.TransactionParameters;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import io.mpos.android.core.obfuscated.AndroidDeviceInformationModule;
import io.mpos.backend.BackendServer;
import io.mpos.provider.ProviderMode;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper;
import io.mpos.shared.provider.configuration.AbstractConfiguration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionStatus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
/** The stored offline batch submitted in pages of 10, split into successful, failed and manual-review parts. */
public class SdkOfflineBatchTest {

    /**
     * JUnit makes a new instance per test, so each test's transactions go into a store of their
     * own.
     */
    private final OfflineStorage storage = new DefaultOfflineStorage(new MemoryDatabaseProvider(), new SimpleDateFormat());

    /** The backend's side of a batch: even-numbered transactions approved, odd ones declined; later batches fail with the given error. */
    static class Backend extends TransactionProcessor2 {
        /**
         * Error returned for every batch after the first.
         */
        final ErrorType laterBatches;
        /**
         * Batch identifiers in call order. Their count tells which call is current, and tests
         * compare entries to see whether a later page reused the identifier.
         */
        final List<String> batchIds = new ArrayList<>();

        Backend(ErrorType laterBatches) {
            super(null);
            this.laterBatches = laterBatches;
        }

        @Override public void submitOfflineTransactions(String batchId, List<Transaction> transactions, BatchSubmitListener callback) {
            batchIds.add(batchId);
            // Every call after the first fails the whole batch and returns no per-transaction
            // results.
            if (batchIds.size() > 1) {
                callback.failure(new DefaultMposError(laterBatches, "batch refused"));
                return;
            }
            List<SubmittedTransaction> results = new ArrayList<>();
            for (Transaction tx : transactions) {
                // Identifiers have the form tx-N, and substring(3) drops the prefix: tx-4 gives 4,
                // which is even and approved, while tx-7 gives 7, which is odd and declined. Any
                // other form throws NumberFormatException.
                boolean even = Integer.parseInt(tx.getIdentifier().substring(3)) % 2 == 0;
                TransactionStatusDetailsCodes code = even ? TransactionStatusDetailsCodes.APPROVED : TransactionStatusDetailsCodes.DECLINED_PROCESSOR_DECLINED;
                // Each result carries only the identifier and a status code; both texts are empty
                // and the last argument is null.
                results.add(new DefaultSubmittedTransaction(tx.getIdentifier(), new DefaultTransactionStatusDetails(code, "", ""), null));
            }
            callback.success(results);
        }

        /**
         * The remaining overrides do nothing and call no callback.
         */
        @Override public void reportMetrics(GenericOperationSuccessFailureListener<TransactionProcessor2, Void> callback) { }
        @Override public void refreshTransaction(Transaction transaction, DccListener callback) { }
        @Override public void getTransactionByAccount(Transaction localTransaction, AccountParameters accountParameters, AccountTransactionCallback callback) { }
        @Override public void getTransactionByAccountLocalized(Transaction localTransaction, AccountParameters accountParameters, Locale locale, AccountTransactionCallback callback) { }
        @Override public void getTransactionForLocale(Transaction transaction, Locale locale, AccountTransactionCallback callback) { }
        @Override public void getTransactionDetailsForLocale(Transaction transaction, Locale locale, FinalizeListener callback) { }
        @Override public void getTransactionStatus(Transaction localTransaction, Locale locale, TransactionStatusCallback callback) { }
        @Override public void initializeWithAccessory(TransactionParameters transactionParameters, AccessoryDetails accessoryDetails, AccessoryTransactionCallback callback) { }
        @Override public void processTransaction(TransactionParameters transactionParameters, Locale locale, ProcessTransactionCallback callback) { }
        @Override public void processTransactionExtended(TransactionParameters transactionParameters, Locale locale, ExtendedTransactionCallback callback) { }
        @Override public void startTransaction(TransactionParameters transactionParameters, Locale locale, RefundListener refundListener) { }
        @Override public void startTransactionV21(TransactionParameters transactionParameters, Locale locale, RefundListener refundListener) { }
        @Override public void startTransactionAlternate(TransactionParameters transactionParameters, Locale locale, AlternateTransactionCallback callback) { }
        @Override public void retrieveTransactionById(String transactionIdentifier, AccessoryOperationListener callback) { }
        @Override public void abortTransaction(String identifier, AbortReason abortReason, TransactionStatusCallback callback) { }
        @Override public void initializeTerminal(String terminalIdentifier, String accessoryName, AccessoryOperationListener callback) { }
        @Override public void sendBackendMetrics(List<BackendMetricsDTO> backendMetricsDTOs, GenericOperationSuccessFailureListener<TransactionProcessor2, Void> callback) { }
        @Override public void fetchMerchantDetails(Locale locale, MerchantDetailsCallback callback) { }
    }

    /**
     * Inserts the given transactions, awaiting each insert and requiring a null result. It then
     * submits everything stored and waits up to 10 seconds for the combined details. The store
     * persists between calls within a test, so a later call also submits whatever earlier calls
     * left stored.
     */
    DefaultSubmitTransactionsBatchProcessDetails submit(TransactionProcessor2 processor, DefaultTransaction... transactions) throws Exception {
        TransactionStorage store = storage.transactionStorage();
        for (DefaultTransaction tx : transactions) {
            assertNull(await((ResultCallback<Void> cb) -> store.insertTransaction(tx, cb)));
        }
        CompletableFuture<DefaultSubmitTransactionsBatchProcessDetails> done = new CompletableFuture<>();
        // The final list and error are wrapped in a details object, which sorts them into the
        // lists the tests read.
        new TransactionBatchSubmitter(processor, store, (list, error) -> done.complete(new DefaultSubmitTransactionsBatchProcessDetails(list, error))).submitAll();
        return done.get(10, TimeUnit.SECONDS);
    }

    /**
     * Wires a BackendTransactionProcessor to the local server. Both service URLs point at it, and
     * the options give test mode, merchant m1 and secret s1.
     */
    static BackendTransactionProcessor processor(BackendServer server) {
        BackendComponent backend = new BackendComponent(new AndroidDeviceInformationModule(RuntimeEnvironment.getApplication()).deviceInformation(),
                new ServiceConfig(server.baseUrl(), server.baseUrl()));
        ProviderOptions options = new ProviderOptions(ProviderMode.TEST, "m1", "s1");
        // The service registry, metrics sender and profiler come from the BackendComponent built
        // above.
        return new BackendTransactionProcessor(new AbstractConfiguration() { }, new WhitelistCache(), options, null,
                new DTOConversionHelper(), backend.serviceRegistry(options), backend.getMetricsSender(), backend.getProfiler());
    }

    @Test
    public void batchIsSubmittedToTheBackendStandIn() throws Exception {
        BackendServer server = SdkBackendTest.start();
        try {
            BackendTransactionProcessor processor = processor(server);
            // Both new approved transactions are accepted: 2 successful and no error.
            DefaultSubmitTransactionsBatchProcessDetails first = submit(processor, transaction("tx-1", "5.00"), transaction("tx-2", "7.00"));
            assertEquals(2, first.getSuccessfulTransactions().size());
            assertNull(first.getError());
            // a transaction the backend already has, and one not approved, are left for manual review
            DefaultTransaction declined = transaction("tx-3", "9.00");
            declined.setStatus(TransactionStatus.DECLINED);
            // tx-2 was already sent in the first batch, and declined is not approved, so both land
            // in manual review while the server holds 3 transactions in all.
            DefaultSubmitTransactionsBatchProcessDetails second = submit(processor, transaction("tx-2", "7.00"), declined);
            assertEquals(2, second.getTransactionsPendingManualReview().size());
            assertEquals(3, server.transactions.size());
        } finally {
            server.stop();
        }
    }

    /**
     * Inserts tx-1 to tx-12 at 5.00 each, then submits them all and waits up to 5 seconds.
     */
    DefaultSubmitTransactionsBatchProcessDetails submitTwelve(Backend backend) throws Exception {
        TransactionStorage store = storage.transactionStorage();
        for (int i = 1; i <= 12; i++) {
            String id = "tx-" + i;
            assertNull(await((ResultCallback<Void> cb) -> store.insertTransaction(transaction(id, "5.00"), cb)));
        }
        CompletableFuture<DefaultSubmitTransactionsBatchProcessDetails> done = new CompletableFuture<>();
        new TransactionBatchSubmitter(backend, store, (list, error) -> done.complete(new DefaultSubmitTransactionsBatchProcessDetails(list, error))).submitAll();
        return done.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void batchIsSubmittedWithItsSuccessfulFailedAndManualReviewParts() throws Exception {
        // Every batch after the first fails as malformed.
        Backend backend = new Backend(ErrorType.SERVER_OFFLINE_BATCH_MALFORMED);
        DefaultSubmitTransactionsBatchProcessDetails details = submitTwelve(backend);
        // All 12 are reported, including the 2 from the refused page. Whichever ten went first,
        // they split into five even numbers, approved, and five odd numbers, declined.
        assertEquals(12, details.getAllTransactions().size());
        assertEquals(5, details.getSuccessfulTransactions().size());
        assertEquals(5, details.getFailedTransactions().size());
        // the malformed second page (the two oldest) is dropped from the store and left for manual review
        assertEquals("tx-2", details.getTransactionsPendingManualReview().get(0).getIdentifier());
        assertEquals(2, details.getTransactionsPendingManualReview().size());
        assertEquals(ErrorType.SERVER_OFFLINE_BATCH_MALFORMED, details.getError().getErrorType());
        // The refused second call carries the same batch identifier as the first.
        assertEquals(backend.batchIds.get(0), backend.batchIds.get(1));
    }

    @Test
    public void otherBatchErrorsStopTheSubmissionAndKeepTheRestStored() throws Exception {
        // Any other error ends the submission after the failed page. Only the first 10 are
        // reported, and the 2 from the refused page stay in storage.
        DefaultSubmitTransactionsBatchProcessDetails details = submitTwelve(new Backend(ErrorType.SERVER_UNAVAILABLE));
        assertEquals(10, details.getAllTransactions().size());
        assertEquals(ErrorType.SERVER_UNAVAILABLE, details.getError().getErrorType());
        // Reads back up to 10 stored transactions from offset 0, enough to count the 2 that
        // remain.
        List<?> left = (List<?>) await((ResultCallback<List<Transaction>> cb) -> storage.transactionStorage().queryTransactions(0, 10, false, cb));
        assertEquals(2, left.size());
    }
}
