/*
 * Runs gift-card transactions end to end through a provider the SDK builds in MOCK mode, with a
 * mock magstripe reader and the VALUE_LINK scheme. Each test builds its own provider and calls run
 * once per transaction, in sequence. run starts the transaction, then pumps Robolectric's main
 * looper until the listener's onCompleted fills the shared completed and result fields. Every run
 * overwrites those fields, so each assertion reads the outcome of the transaction started just
 * before it. The second test depends on one provider carrying the card balance from activation
 * through charge to cashout.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.mpos.MposSdk;
import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.config.DelayConfig;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.TransactionProvider;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import java.util.List;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.transactions.DccDetails;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Through the SDK's entry in MOCK mode: a swiped gift card is activated, then its balance is asked. */
@RunWith(RobolectricTestRunner.class)
public class SdkGiftCardTest {
    /**
     * Details of the latest completed transaction, and null while one is still running; run polls
     * this field to know when to stop.
     */
    TransactionProcessDetails completed;
    /**
     * Transaction passed to the latest onCompleted, read afterwards for its gift-card details.
     */
    Transaction result;

    /**
     * Starts one transaction on the mock accessory and blocks until it completes, returning its
     * details. Only onCompleted acts: it records the transaction and details. The other callbacks
     * do nothing.
     */
    TransactionProcessDetails run(TransactionProvider provider, TransactionParameters parameters) throws InterruptedException {
        // Cleared first so the loop waits for this transaction rather than returning the previous
        // step's details at once.
        completed = null;
        provider.startTransaction(parameters, new AccessoryParameters.Builder(AccessoryFamily.MOCK).build(), new TransactionProcessWithRegistrationListener() {
            @Override public void onRegistered(TransactionProcess p, Transaction t) { }
            @Override public void onStatusChanged(TransactionProcess p, Transaction t, TransactionProcessDetails details) { }
            @Override public void onCompleted(TransactionProcess p, Transaction t, TransactionProcessDetails details) { result = t; completed = details; }
            @Override public void onCustomerSignatureRequired(TransactionProcess p, Transaction t) { }
            @Override public void onCustomerVerificationRequired(TransactionProcess p, Transaction t) { }
            @Override public void onApplicationSelectionRequired(TransactionProcess p, Transaction t, List<ApplicationInformation> applications) { }
            @Override public void onDccSelectionRequired(TransactionProcess p, Transaction t, DccDetails dcc) { }
        });
        // Gives the transaction 15 seconds; once they pass, the assertion inside the loop fails
        // the test with "timed out".
        long end = System.currentTimeMillis() + 15_000;
        while (completed == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs whatever is queued on Robolectric's main looper, so callbacks the SDK posts
            // there can reach the listener.
            shadowOf(Looper.getMainLooper()).idle();
            // A short sleep between polls lets the SDK's background work advance without a busy
            // spin.
            Thread.sleep(5);
        }
        return completed;
    }

    @Test
    public void activatedCardReportsItsBalance() throws Exception {
        MockConfiguration mock = new MockConfiguration();
        mock.setPaymentAccessorySource(MockConfiguration.PaymentAccessorySource.MAGSTRIPE);
        mock.setPaymentDetailsScheme(PaymentDetailsScheme.VALUE_LINK);
        // MOCK mode with small mock delays keeps each transaction quick; the provider is reused
        // for both transactions below.
        TransactionProvider provider = MposSdk.createTransactionProvider(RuntimeEnvironment.getApplication(), ProviderMode.MOCK, "merchant", "secret",
                "http://127.0.0.1:9/", mock, new MockDelay(1, 20), new DelayConfig(1));
        // Activation loads 50.00 EUR onto the swiped card, and its state is checked before the
        // inquiry runs.
        run(provider, new TransactionParameters.Builder().activation(new BigDecimal("50.00"), Currency.EUR).build());
        assertEquals(TransactionProcessDetailsState.APPROVED, completed.getState());
        run(provider, new TransactionParameters.Builder().balanceInquiry(Currency.EUR).build());
        assertEquals(TransactionProcessDetailsState.APPROVED, completed.getState());
        // BigDecimal.equals also compares scale, so the balance must come back as exactly 50.00
        // with two decimals, not 50 or 50.0.
        assertEquals(new BigDecimal("50.00"), result.getGiftCardDetails().getCurrentBalance());
        // The first information line doubles as the failure message, so a failing run shows the
        // text that lacked the amount.
        assertTrue(completed.getInformation()[0], completed.getInformation()[0].contains("50.00"));
    }

    @Test
    public void chargeWithTypedEanThenCashoutReportBalances() throws Exception {
        MockConfiguration mock = new MockConfiguration();
        mock.setPaymentAccessorySource(MockConfiguration.PaymentAccessorySource.MAGSTRIPE);
        mock.setPaymentDetailsScheme(PaymentDetailsScheme.VALUE_LINK);
        // Sets the number the mock reports as entered for the card.
        mock.setEnteredNumber("1234");
        TransactionProvider provider = MposSdk.createTransactionProvider(RuntimeEnvironment.getApplication(), ProviderMode.MOCK, "merchant", "secret",
                "http://127.0.0.1:9/", mock, new MockDelay(1, 20), new DelayConfig(1));
        run(provider, new TransactionParameters.Builder().activation(new BigDecimal("50.00"), Currency.EUR).build());
        // A charge in the GIFT_CARD workflow takes 20.00 off the 50.00 loaded above, leaving 50.00
        // − 20.00 = 30.00.
        run(provider, new TransactionParameters.Builder().charge(new BigDecimal("20.00"), Currency.EUR).workflow(TransactionWorkflowType.GIFT_CARD).build());
        assertEquals(TransactionProcessDetailsState.APPROVED, completed.getState());
        assertEquals(new BigDecimal("30.00"), result.getGiftCardDetails().getCurrentBalance());
        assertTrue(completed.getInformation()[0], completed.getInformation()[0].contains("30.00"));
        // Cashout pays out what remains. The balance drops to zero, while the information line
        // still carries 30.00, the amount the card held.
        run(provider, new TransactionParameters.Builder().cashout(Currency.EUR).build());
        assertEquals(TransactionProcessDetailsState.APPROVED, completed.getState());
        // Because equals compares scale, this passes only for a balance of 0 with scale 0; a
        // balance of 0.00 would fail.
        assertEquals(BigDecimal.ZERO, result.getGiftCardDetails().getCurrentBalance());
        assertTrue(completed.getInformation()[0], completed.getInformation()[0].contains("30.00"));
    }
}
