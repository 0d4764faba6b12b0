/*
 * Shared helpers for the payment tests. sdk builds a transaction provider for merchant m1. await
 * polls a future while running the Robolectric main looper, so callbacks posted there can arrive.
 * register adds a register listener to a provider, then starts the registration and waits for the
 * result. Ended is a listener that is also a CompletableFuture, so a test passes it to a process
 * and then waits on it directly.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.mpos.MposSdk;
import io.mpos.errors.MposError;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.provider.ProviderMode;
import io.mpos.provider.listener.TransactionRegisterListener;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.transactionprovider.DefaultTransactionProvider;
import io.mpos.transactionprovider.BasicTransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.transactions.DccDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;

/** The SDK's entry for merchant m1 (the mock reader quick), the wait for its answers, and a process listener that keeps the end. */
final class SdkPayments {
    /**
     * The private constructor leaves only the static helpers and the nested class to use.
     */
    private SdkPayments() {
    }

    /**
     * The merchant is always m1. The cast holds only while the SDK returns a
     * DefaultTransactionProvider.
     */
    static DefaultTransactionProvider sdk(ProviderMode mode, String secret, String backendUrl, MockConfiguration mock) {
        return (DefaultTransactionProvider) MposSdk.createTransactionProvider(RuntimeEnvironment.getApplication(), mode, "m1", secret, backendUrl, mock,
                new MockDelay(1, 1), new DelayConfig(1));
    }

    /** Runs the main looper (where the SDK calls the app back) until the answer comes. */
    static <T> T await(CompletableFuture<T> answer) throws Exception {
        // The deadline is 15 seconds from the first call. Each round runs the tasks queued on the
        // main looper and then sleeps 5 ms so background threads can make progress. Once the
        // deadline passes, assertTrue fails with "timed out".
        long end = System.currentTimeMillis() + 15_000;
        while (!answer.isDone()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return answer.get();
    }

    /** Registers a transaction on the provider and waits for it. */
    static Transaction register(DefaultProvider provider, TransactionParameters parameters) throws Exception {
        CompletableFuture<Transaction> registered = new CompletableFuture<>();
        // The listener is added before registerTransaction is called, so an answer that comes back
        // at once is not missed.
        provider.addTransactionRegisterListener(new TransactionRegisterListener() {
            @Override
            public void onTransactionRegisterSuccess(Transaction transaction) {
                registered.complete(transaction);
            }

            @Override
            public void onTransactionRegisterFailure(MposError error) {
                // Wrapping the error in an AssertionError makes get throw an ExecutionException
                // that carries the backend's error.
                registered.completeExceptionally(new AssertionError(error));
            }
        });
        provider.registerTransaction(parameters);
        return registered.get(5, TimeUnit.SECONDS);
    }

    /** Completes with the process's final details. */
    static class Ended extends CompletableFuture<TransactionProcessDetails> implements TransactionProcessWithRegistrationListener, BasicTransactionProcessWithRegistrationListener {
        /**
         * transaction is set on completion and registered in onRegistered. Both stay null until
         * those callbacks run.
         */
        Transaction transaction;
        Transaction registered;

        @Override
        public void onRegistered(TransactionProcess process, Transaction transaction) {
            registered = transaction;
        }

        @Override
        public void onStatusChanged(TransactionProcess process, Transaction transaction, TransactionProcessDetails details) {
        }

        @Override
        public void onCompleted(TransactionProcess process, Transaction transaction, TransactionProcessDetails details) {
            // The field is set before complete, so a test that has returned from waiting on this
            // future reads the final transaction.
            this.transaction = transaction;
            complete(details);
        }

        @Override
        public void onCustomerSignatureRequired(TransactionProcess process, Transaction transaction) {
            // A signature prompt is answered straight away with a signature on the receipt, so the
            // flow does not stall.
            process.continueWithCustomerSignatureOnReceipt();
        }

        @Override
        public void onCustomerVerificationRequired(TransactionProcess process, Transaction transaction) {
            // A verification prompt is always answered as verified.
            process.continueWithCustomerIdentityVerified(true);
        }

        /**
         * Application selection is not answered, so a flow that needs it never completes this
         * future.
         */
        @Override
        public void onApplicationSelectionRequired(TransactionProcess process, Transaction transaction, List<ApplicationInformation> applications) {
        }

        @Override
        public void onDccSelectionRequired(TransactionProcess process, Transaction transaction, DccDetails dccDetails) {
        }
    }
}
