package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import io.mpos.core.common.obfuscated.AlternativePaymentTransactionProcess;
import io.mpos.core.common.obfuscated.OperationResultListener;
import io.mpos.core.common.obfuscated.PaymentWorkflowController;
import io.mpos.core.common.obfuscated.TransactionStatusPoller;
import io.mpos.errors.MposError;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.BasicTransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S6: payments without a card: alternative on the provider in MOCK mode, from an account against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkAccountPaymentTest {
    final SdkBackendQueryTest backend = new SdkBackendQueryTest();

    /** Completes with the name of the callback the workflow ended with. */
    static class Outcome extends CompletableFuture<String> implements TransactionListener {
        @Override public void onTransactionApproved(Transaction transaction) { complete("approved"); }
        @Override public void onTransactionDeclined(Transaction transaction) { complete("declined"); }
        @Override public void onTransactionAborted(Transaction transaction) { complete("aborted"); }
        @Override public void onTransactionFailure(Transaction transaction, MposError error) { complete("failure " + error); }
        @Override public void onTransactionAbortSuccess(Transaction transaction) { complete("abort success"); }
        @Override public void onTransactionAbortFailure(Transaction transaction, MposError error) { complete("abort failure " + error); }
        @Override public void onTransactionActionRequired(Transaction transaction, TransactionAction action, TransactionActionSupport support) { }
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Starts paying a charge registered at the backend from an Alipay account; the first poll comes after firstPollMillis. */
    PaymentWorkflowController payFromAccount(Transaction charge, long firstPollMillis, Outcome outcome) {
        PaymentWorkflowController workflow = new PaymentWorkflowController(backend.backend.getProfiler(), backend.processor,
                new TransactionStatusPoller(backend.query, 3, firstPollMillis, 10, Executors.newSingleThreadScheduledExecutor()),
                LocalizationServer.getInstance(), BusProvider.getInstance());
        workflow.startWithAccountParameters(charge, new AccountParameters(PaymentDetailsScheme.ALIPAY, PaymentDetailsSource.QR_CODE), Locale.US, outcome);
        return workflow;
    }

    @Test
    public void accountPaymentIsPolledUntilApproved() throws Exception {
        Transaction charge = backend.start("account");
        Outcome outcome = new Outcome();
        payFromAccount(charge, 10, outcome);
        assertEquals("approved", outcome.get(10, TimeUnit.SECONDS));
        assertEquals(TransactionStatus.APPROVED, charge.getStatus());
        assertEquals("ALIPAY", backend.server.transaction(charge.getIdentifier()).getAsJsonObject("paymentDetails").get("scheme").getAsString());
    }

    @Test
    public void pendingAccountPaymentIsAborted() throws Exception {
        Transaction charge = backend.start("account");
        Outcome outcome = new Outcome();
        PaymentWorkflowController workflow = payFromAccount(charge, 60_000, outcome);
        for (int i = 0; i < 500 && !workflow.canBeAborted(); i++) Thread.sleep(10);
        CompletableFuture<MposError> aborted = new CompletableFuture<>();
        workflow.abort(new OperationResultListener() {
            @Override public void success() { aborted.complete(null); }
            @Override public void failure(MposError e) { aborted.complete(e); }
        });
        assertEquals(null, aborted.get(10, TimeUnit.SECONDS));
        assertEquals("aborted", outcome.get(10, TimeUnit.SECONDS));
        assertEquals(TransactionStatus.ABORTED, charge.getStatus());
        assertEquals("ABORTED", backend.server.transaction(charge.getIdentifier()).get("status").getAsString());
    }

    static class Registered extends SdkPayments.Ended implements BasicTransactionProcessWithRegistrationListener {
        Transaction registered;

        @Override
        public void onRegistered(TransactionProcess process, Transaction transaction) {
            registered = transaction;
        }
    }

    @Test
    public void alternativePaymentIsRegisteredAndApproved() throws Exception {
        Registered listener = new Registered();
        TransactionParameters charge = new TransactionParameters.Builder().charge(new BigDecimal("12.50"), Currency.EUR).subject("Lunch").build();
        new AlternativePaymentTransactionProcess(SdkPayments.mockProvider(), new ProcessTracker(), new TransactionLocalRegistrationService(),
                charge, new AccountParameters(PaymentDetailsScheme.ALIPAY, PaymentDetailsSource.QR_CODE), null, listener).start();

        assertEquals(TransactionProcessDetailsState.APPROVED, listener.get(5, TimeUnit.SECONDS).getState());
        assertNotNull(listener.registered);
        assertEquals(TransactionStatus.APPROVED, listener.transaction.getStatus());
        assertEquals(PaymentDetailsScheme.ALIPAY, listener.transaction.getPaymentDetails().getScheme());
        assertEquals(new BigDecimal("12.50"), listener.transaction.getAmount());
    }
}
