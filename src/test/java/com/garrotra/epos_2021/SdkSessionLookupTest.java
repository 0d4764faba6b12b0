/*
 * Registers a charge in MOCK mode to get a session identifier, then starts the payment by that
 * identifier alone and follows it to its end. SdkPayments supplies the provider, the registration,
 * the Ended listener and await, and Ended holds the final details and transaction. The first test
 * checks that starting by session identifier returns a WrappingLookupTransactionProcess and that a
 * swiped payment is approved. The second holds the mock reader at card detection and aborts by
 * session identifier from the status callback, so the abort is the only way the payment can end.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.mpos.MposSdk;
import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.core.common.obfuscated.WrappingLookupTransactionProcess;
import io.mpos.mock.Breakpoint;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.transactionprovider.DefaultTransactionProvider;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Through the SDK's entry in MOCK mode: a transaction registered earlier is started by its session identifier and paid on the mock reader. */
@RunWith(RobolectricTestRunner.class)
public class SdkSessionLookupTest {

    @Test
    public void registeredTransactionIsPaidBySessionIdentifier() throws Exception {
        MockConfiguration mock = new MockConfiguration();
        mock.setPaymentAccessorySource(MockConfiguration.PaymentAccessorySource.MAGSTRIPE);
        // The magstripe source is set on the configuration before the provider is built with it.
        DefaultTransactionProvider sdk = SdkPayments.sdk(ProviderMode.MOCK, "s1", "http://127.0.0.1:9/", mock);
        // The session identifier is all that the next step carries over from this registration.
        String sessionIdentifier = SdkPayments.register(sdk.getProvider(), new TransactionParameters.Builder().charge(new BigDecimal("31.00"), Currency.EUR).build()).getSessionIdentifier();

        SdkPayments.Ended ended = new SdkPayments.Ended();
        // Looked up first, then paid by the card-present process it hands on to.
        assertTrue(sdk.startTransaction(sessionIdentifier, new AccessoryParameters.Builder(AccessoryFamily.MOCK).build(), ended) instanceof WrappingLookupTransactionProcess);

        // await blocks until the payment ends. Its error, turned to text, is the assertion
        // message, so a payment that is not approved shows why.
        assertEquals(String.valueOf(SdkPayments.await(ended).getError()), TransactionProcessDetailsState.APPROVED, ended.get().getState());
        // The transaction reached through the lookup keeps the session identifier it was
        // registered with.
        assertEquals(sessionIdentifier, ended.transaction.getSessionIdentifier());
        assertEquals(TransactionStatus.APPROVED, ended.transaction.getStatus());
    }

    @Test
    public void paymentStartedBySessionIdentifierAndVoidedWhileItsWorkflowRunsEndsAborted() throws Exception {
        // The chip is held at card detection, so the payment can only end by the void by session identifier.
        MockDelay delay = new MockDelay(1, 1);
        // Pausing DETECT_CARD_ON_INTERFACE holds the mock reader before it sees a card; the
        // finally block below resumes it.
        delay.pause(Breakpoint.DETECT_CARD_ON_INTERFACE);
        // Built here with the paused MockDelay, which the SdkPayments.sdk call in the first test
        // has no argument for.
        DefaultTransactionProvider sdk = (DefaultTransactionProvider) MposSdk.createTransactionProvider(RuntimeEnvironment.getApplication(), ProviderMode.MOCK,
                "m1", "s1", "http://127.0.0.1:9/", new MockConfiguration(), delay, new DelayConfig(1));
        String sessionIdentifier = SdkPayments.register(sdk.getProvider(), new TransactionParameters.Builder().charge(new BigDecimal("12.00"), Currency.EUR).build()).getSessionIdentifier();

        SdkPayments.Ended ended = new SdkPayments.Ended() {
            @Override
            public void onStatusChanged(TransactionProcess process, Transaction transaction, TransactionProcessDetails details) {
                // Only the waiting-for-card state triggers the abort, and the pause keeps the
                // payment in that state; every other status change is ignored.
                if (details.getStateDetails() == TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_PRESENTATION) {
                    // The abort goes through the provider by session identifier, not through the
                    // process object returned below.
                    sdk.getProvider().abortTransaction(sessionIdentifier, AbortReason.MERCHANT_ABORTED);
                }
            }
        };
        sdk.startTransaction(sessionIdentifier, new AccessoryParameters.Builder(AccessoryFamily.MOCK).build(), ended);

        try {
            assertEquals(String.valueOf(SdkPayments.await(ended).getError()), TransactionProcessDetailsState.ABORTED, ended.get().getState());
            assertEquals(TransactionStatus.ABORTED, ended.transaction.getStatus());
        } finally {
            // Resumed even when an assertion fails, so the paused step does not outlive the test.
            delay.resume(Breakpoint.DETECT_CARD_ON_INTERFACE);
        }
    }
}
