package com.garrotra.epos_2021;

import io.mpos.core.common.obfuscated.StubBackendApi;
import io.mpos.errors.MposError;
import io.mpos.featuretoggles.MockFeatureToggleManager;
import io.mpos.platform.DeviceInformation;
import io.mpos.platform.EventDispatcher;
import io.mpos.platform.PlatformToolkit;
import io.mpos.provider.ProviderMode;
import io.mpos.provider.ProviderOptions;
import io.mpos.provider.listener.TransactionRegisterListener;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.transactions.DccDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The SDK's provider in MOCK mode (events on the calling thread), and a process listener that keeps the end. */
final class SdkPayments {
    private SdkPayments() {
    }

    static DefaultProvider mockProvider() {
        EventDispatcher direct = Runnable::run;
        PlatformToolkit toolkit = new PlatformToolkit() {
            @Override
            public EventDispatcher getEventDispatcher() {
                return direct;
            }

            @Override
            public DeviceInformation getDeviceInformation() {
                return null;
            }
        };
        return new DefaultProvider(new ProviderOptions(ProviderMode.MOCK, "merchant", "secret"), toolkit,
                new MockFeatureToggleManager(), new StubBackendApi((credentials, callback, error) -> { }));
    }

    /** Registers a transaction on the provider and waits for it. */
    static Transaction register(DefaultProvider provider, TransactionParameters parameters) throws Exception {
        CompletableFuture<Transaction> registered = new CompletableFuture<>();
        provider.addTransactionRegisterListener(new TransactionRegisterListener() {
            @Override
            public void onTransactionRegisterSuccess(Transaction transaction) {
                registered.complete(transaction);
            }

            @Override
            public void onTransactionRegisterFailure(MposError error) {
                registered.completeExceptionally(new AssertionError(error));
            }
        });
        provider.registerTransaction(parameters);
        return registered.get(5, TimeUnit.SECONDS);
    }

    /** Completes with the process's final details. */
    static class Ended extends CompletableFuture<TransactionProcessDetails> implements TransactionProcessListener {
        Transaction transaction;

        @Override
        public void onStatusChanged(TransactionProcess process, Transaction transaction, TransactionProcessDetails details) {
        }

        @Override
        public void onCompleted(TransactionProcess process, Transaction transaction, TransactionProcessDetails details) {
            this.transaction = transaction;
            complete(details);
        }

        @Override
        public void onCustomerSignatureRequired(TransactionProcess process, Transaction transaction) {
            process.continueWithCustomerSignatureOnReceipt();
        }

        @Override
        public void onCustomerVerificationRequired(TransactionProcess process, Transaction transaction) {
            process.continueWithCustomerIdentityVerified(true);
        }

        @Override
        public void onApplicationSelectionRequired(TransactionProcess process, Transaction transaction, List<ApplicationInformation> applications) {
        }

        @Override
        public void onDccSelectionRequired(TransactionProcess process, Transaction transaction, DccDetails dccDetails) {
        }
    }
}
