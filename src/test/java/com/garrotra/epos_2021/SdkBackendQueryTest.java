/*
 * Drives the SDK's backend transaction processors over HTTP against a BackendServer from
 * SdkBackendTest.start(), which already knows merchant m1 with secret s1. One BackendComponent
 * pointed at the server's base URL yields the service registry for TEST mode m1. The transaction
 * processor (start, register with a reader, abort) and the query processor (list, look up, cancel)
 * share that registry. Every callback is bridged by answer into a blocking value that is either
 * the result or an MposError, so a failing call surfaces as a cast or assertion failure. JUnit
 * builds a fresh instance, and so a fresh server, for each test, and stop shuts it down
 * afterwards.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.mpos.backend.BackendServer;
import io.mpos.core.common.obfuscated.AccessoryOperationListener;
import io.mpos.core.common.obfuscated.AccessoryTransactionCallback;
import io.mpos.core.common.obfuscated.BackendComponent;
import io.mpos.core.common.obfuscated.BackendTransactionProcessor;
import io.mpos.core.common.obfuscated.BackendTransactionQueryProcessor;
import io.mpos.core.common.obfuscated.CancelCallback;
import io.mpos.core.common.obfuscated.RefundListener;
import io.mpos.core.common.obfuscated.ServiceConfig;
import io.mpos.core.common.obfuscated.ServiceRegistry;
import io.mpos.core.common.obfuscated.TransactionListCallback;
import io.mpos.core.common.obfuscated.TransactionStatusCallback;
import io.mpos.android.core.obfuscated.AndroidDeviceInformationModule;
import io.mpos.accessories.AccessoryDetails;
import io.mpos.accessories.AccessoryType;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.provider.ProviderMode;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.configuration.AbstractConfiguration;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Transactions started, listed, looked up, cancelled and aborted through the backend processors over HTTP. */
@RunWith(RobolectricTestRunner.class)
public class SdkBackendQueryTest {
    /**
     * Field initializers run top to bottom, so the server is up before baseUrl() is read below.
     */
    final BackendServer server = SdkBackendTest.start();
    final BackendComponent backend = new BackendComponent(
            new AndroidDeviceInformationModule(RuntimeEnvironment.getApplication()).deviceInformation(),
            new ServiceConfig(server.baseUrl(), server.baseUrl()));
    final ServiceRegistry services = backend.serviceRegistry(new ProviderOptions(ProviderMode.TEST, "m1", "s1"));
    /**
     * An empty subclass shared with the processor; after initializeWithAccessory the second test
     * reads the processing options back from it.
     */
    final AbstractConfiguration configuration = new AbstractConfiguration() { };
    final BackendTransactionProcessor processor = new BackendTransactionProcessor(configuration, new WhitelistCache(),
            new ProviderOptions(ProviderMode.TEST, "m1", "s1"), null, new DTOConversionHelper(), services, backend.getMetricsSender(), backend.getProfiler());
    final BackendTransactionQueryProcessor query = new BackendTransactionQueryProcessor(null, services, new DTOConversionHelper());

    @After
    public void stop() {
        server.stop();
    }

    /** Waits for the one answer a callback gets: its result, or the MposError. */
    static Object answer(Consumer<CompletableFuture<Object>> call) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        call.accept(answer);
        // Whichever callback fires completes the future once. get waits at most ten seconds and
        // otherwise throws TimeoutException, failing the test instead of hanging it.
        return answer.get(10, TimeUnit.SECONDS);
    }

    /**
     * Registers a 5.00 EUR charge tagged with customIdentifier; if the failure callback fires
     * instead, the MposError makes the cast throw ClassCastException.
     */
    Transaction start(String customIdentifier) throws Exception {
        TransactionParameters parameters = new TransactionParameters.Builder().charge(new BigDecimal("5.00"), Currency.EUR).customIdentifier(customIdentifier).build();
        return (Transaction) answer(done -> processor.startTransaction(parameters, Locale.US, new RefundListener() {
            @Override public void success(Transaction transaction) { done.complete(transaction); }
            @Override public void failure(MposError error) { done.complete(error); }
        }));
    }

    /**
     * Gives back the cancelled identifier on success or the MposError on failure, so callers
     * compare against either.
     */
    Object cancel(String id) throws Exception {
        return answer(done -> query.cancelTransaction(id, "MIURA", new CancelCallback() {
            @Override public void success(String identifier) { done.complete(identifier); }
            @Override public void failure(String identifier, MposError error) { done.complete(error); }
        }));
    }

    @Test
    public void transactionsListedLookedUpAndCancelled() throws Exception {
        // Started in order a, b, c; only the first and last are kept for later checks.
        Transaction first = start("a");
        start("b");
        Transaction last = start("c");
        @SuppressWarnings("unchecked")
        List<Transaction> page = (List<Transaction>) answer(done -> query.listTransactions(new FilterParameters.Builder().build(), false, 0, 2, new TransactionListCallback() {
            @Override public void success(FilterParameters f, boolean s, int p, int size, List<Transaction> transactions) { done.complete(transactions); }
            @Override public void failure(FilterParameters f, boolean s, int p, int size, MposError error) { done.complete(error); }
        }));
        assertEquals(2, page.size());
        // The last one started, c, heads the page.
        assertEquals(last.getIdentifier(), page.get(0).getIdentifier());
        Transaction found = (Transaction) answer(done -> query.getTransactionWithAccessory(first.getIdentifier(), "MIURA", new AccessoryOperationListener() {
            @Override public void success(String id, Transaction transaction, AdditionalAccessoryCapabilities capabilities) { done.complete(transaction); }
            @Override public void failure(String id, MposError error) { done.complete(error); }
        }));
        // The first transaction was never executed, so it is still PENDING. BigDecimal.equals
        // compares scale too, so the amount must come back as 5.00, not 5 or 5.0.
        assertEquals(TransactionStatus.PENDING, found.getStatus());
        assertEquals(new BigDecimal("5.00"), found.getAmount());
        assertEquals(first.getIdentifier(), cancel(first.getIdentifier()));
        // Checked on the server's own stored JSON, not only through the SDK's answer.
        assertEquals("ABORTED", server.transaction(first.getIdentifier()).get("status").getAsString());
        // A second cancel of an already aborted transaction fails with the same SERVER_ERROR as an
        // unknown identifier.
        assertEquals(ErrorType.SERVER_ERROR, ((MposError) cancel(first.getIdentifier())).getErrorType());
        assertEquals(ErrorType.SERVER_ERROR, ((MposError) cancel("unknown")).getErrorType());
    }

    @Test
    public void accessoryTransactionBringsTheMerchantsConfigurationThenIsAborted() throws Exception {
        // QUICK_CHIP is put in the server's behaviors list; the assertion below expects it to
        // reach the shared configuration.
        server.behaviors.add(ProcessingOptions.Behavior.QUICK_CHIP.name());
        TransactionParameters parameters = new TransactionParameters.Builder().charge(new BigDecimal("7.50"), Currency.EUR).build();
        Transaction registered = (Transaction) answer(done -> processor.initializeWithAccessory(parameters,
                new AccessoryDetails("MIURA", "1.0", "2.0", "S1", AccessoryType.values()[0]), new AccessoryTransactionCallback() {
            @Override public void success(Transaction transaction, AdditionalAccessoryCapabilities capabilities) { done.complete(transaction); }
            @Override public void failure(MposError error) { done.complete(error); }
        }));
        assertTrue(configuration.getProcessingOptionsContainer().getAccessoryBehaviors().contains(ProcessingOptions.Behavior.QUICK_CHIP));
        Transaction aborted = (Transaction) answer(done -> processor.abortTransaction(registered.getIdentifier(), AbortReason.USER_ABORTED, new TransactionStatusCallback() {
            @Override public void success(Transaction transaction) { done.complete(transaction); }
            @Override public void failure(Transaction transaction, MposError error) { done.complete(error); }
        }));
        assertEquals(TransactionStatus.ABORTED, aborted.getStatus());
        // The USER_ABORTED reason comes back as status code ABORTED_SHOPPER_ABORTED, compared by
        // enum name.
        assertEquals("ABORTED_SHOPPER_ABORTED", aborted.getStatusDetails().getCode().name());
    }
}
