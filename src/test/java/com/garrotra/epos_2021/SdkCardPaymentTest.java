/*
 * Drives whole card payments through the SDK's transaction provider in MOCK mode and checks how
 * each one ends. Each test first adjusts the shared mock configuration, then calls pay(). pay()
 * builds a fresh provider from that configuration, starts the transaction and blocks in
 * awaitCompletion() until the listener stores the final details. The listener answers every prompt
 * the process raises and appends a short tag to asked for each one, so tests can assert both the
 * outcome and which prompts came up, in order. Setting abortAt makes the listener request an abort
 * when the process reports that state detail.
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
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.config.DelayConfig;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.BaseTransactionProcessListener;
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener;
import io.mpos.transactions.Currency;
import io.mpos.transactions.DccDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.DccStatusDetails;
import io.mpos.shared.transactions.DefaultDccDetails;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import io.mpos.shared.provider.ProcessingOptions;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Through the SDK's entry in MOCK mode: card payments on the mock reader, and an abort while one runs. */
@RunWith(RobolectricTestRunner.class)
public class SdkCardPaymentTest {
    /**
     * Fresh for every test, since JUnit builds a new instance per test method; tests change it
     * before pay(), which hands it to the provider it creates.
     */
    final MockConfiguration mock = new MockConfiguration();
    /**
     * Prompt tags in the order the process raised them; tests compare the whole list, so an extra,
     * missing or repeated prompt fails them.
     */
    final List<String> asked = new ArrayList<>();
    /**
     * Stays null until onCompleted runs, and awaitCompletion() keeps looping until it is set.
     */
    TransactionProcessDetails completed;
    /**
     * Passed as the second MockDelay argument; pay() reads it only when it builds the provider, so
     * a test must change it before calling pay().
     */
    long longDelay = 20;
    /**
     * State detail at which the listener requests an abort; only the abort test sets it.
     */
    TransactionProcessDetailsStateDetails abortAt;
    /**
     * The transaction handed to onCompleted, used for the status, payment source and currency
     * conversion checks.
     */
    Transaction result;

    /** Runs the main looper (where the SDK calls the app back) until the process completes. */
    void awaitCompletion() throws InterruptedException {
        // 15 second deadline, so a process that never completes fails the test with "timed out"
        // instead of hanging it.
        long end = System.currentTimeMillis() + 15_000;
        while (completed == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Under Robolectric, tasks posted to the main looper run only when the test idles it,
            // so without this call onCompleted would never run.
            shadowOf(Looper.getMainLooper()).idle();
            // A short pause lets the SDK's own threads post the next callback before the looper is
            // idled again.
            Thread.sleep(5);
        }
    }

    /** A merchant's listener: it hears the registration and answers the credit/debit question too. */
    abstract static class Merchant implements BaseTransactionProcessListener, TransactionProcessWithRegistrationListener { }

    /** Starts a payment on the mock reader; the listener answers what the process asks as a merchant would. */
    TransactionProcess pay(TransactionParameters parameters) throws InterruptedException {
        // A new provider for every payment, so each test's mock settings and longDelay take
        // effect; the accessory parameters select the mock reader.
        TransactionProcess process = MposSdk.createTransactionProvider(RuntimeEnvironment.getApplication(), ProviderMode.MOCK, "merchant", "secret",
                "http://127.0.0.1:9/", mock, new MockDelay(1, longDelay), new DelayConfig(1)).startTransaction(parameters,
                new AccessoryParameters.Builder(AccessoryFamily.MOCK).build(), new Merchant() {
                    @Override public void onRegistered(TransactionProcess p, Transaction t) { }
                    @Override public void onStatusChanged(TransactionProcess p, Transaction t, TransactionProcessDetails details) {
                        // Adding "abort" to asked makes sure requestAbort is issued at most once,
                        // even if the same state detail is reported again.
                        if (details.getStateDetails() == abortAt && !asked.contains("abort")) { asked.add("abort"); p.requestAbort(); }
                    }
                    @Override public void onCompleted(TransactionProcess p, Transaction t, TransactionProcessDetails details) { result = t; completed = details; }
                    // Each prompt handler records its tag before answering, so asked keeps the
                    // order of the prompts; here the signature is taken on the receipt.
                    @Override public void onCustomerSignatureRequired(TransactionProcess p, Transaction t) { asked.add("signature"); p.continueWithCustomerSignatureOnReceipt(); }
                    // Answers that the customer's identity was verified, letting the process go
                    // on.
                    @Override public void onCustomerVerificationRequired(TransactionProcess p, Transaction t) { asked.add("identification"); p.continueWithCustomerIdentityVerified(true); }
                    @Override public void onApplicationSelectionRequired(TransactionProcess p, Transaction t, List<ApplicationInformation> applications) {
                        // Always picks the first offered application.
                        asked.add("application"); p.continueWithSelectedApplication(applications.get(0));
                    }
                    // Keeps the merchant's original amount; the DCC test's asked list shows that
                    // this prompt does not come up there.
                    @Override public void onDccSelectionRequired(TransactionProcess p, Transaction t, DccDetails dcc) { asked.add("dcc"); p.continueDccSelectionWithOriginalAmount(); }
                    // Answers credit; the US swipe test expects this tag to come before
                    // "signature".
                    @Override public void onCreditDebitSelectionRequired(TransactionProcess p, Transaction t) { asked.add("credit/debit"); p.continueCreditDebitSelectionWithCredit(); }
                });
        // Blocks until onCompleted has run, so callers can read completed and result directly
        // afterwards.
        awaitCompletion();
        return process;
    }

    /**
     * The 10.00 EUR charge shared by most tests; the DCC test expects it converted to 11.00 USD.
     */
    static TransactionParameters charge() {
        return new TransactionParameters.Builder().charge(new BigDecimal("10.00"), Currency.EUR).subject("Table 2").build();
    }

    @Test
    public void chipChargeIsApproved() throws Exception {
        pay(charge());
        assertEquals(TransactionProcessDetailsState.APPROVED, completed.getState());
        assertEquals(TransactionStatus.APPROVED, result.getStatus());
        // Checks the first line of the information text that comes with the completed details.
        assertEquals("Payment approved", completed.getInformation()[0]);
    }

    @Test
    public void contactlessChargeIsApproved() throws Exception {
        // The card is read contactlessly, and the gateway options allow NFC_ICC as a source; the
        // result's payment details must report that source.
        mock.setPaymentAccessorySource(MockConfiguration.PaymentAccessorySource.NFC);
        mock.setGatewayProcessingOptionsAllowedSources(java.util.Set.of(PaymentDetailsSource.NFC_ICC));
        pay(charge());
        assertEquals(TransactionProcessDetailsState.APPROVED, completed.getState());
        assertEquals(PaymentDetailsSource.NFC_ICC, result.getPaymentDetails().getSource());
    }

    @Test
    public void chipChargeDeclinedOnline() throws Exception {
        // Quick chip plus an online decline from the mock reader; both the process state and the
        // transaction status must read DECLINED.
        mock.setProcessingWorkflowBehaviors(EnumSet.of(ProcessingOptions.Behavior.QUICK_CHIP));
        mock.setPaymentAccessoryBehavior(MockConfiguration.PaymentAccessoryBehavior.DECLINE_ONLINE);
        pay(charge());
        assertEquals(TransactionProcessDetailsState.DECLINED, completed.getState());
        assertEquals(TransactionStatus.DECLINED, result.getStatus());
    }

    @Test
    public void swipedPreAuthorisationWithSignatureIsApproved() throws Exception {
        mock.setPaymentAccessorySource(MockConfiguration.PaymentAccessorySource.MAGSTRIPE);
        // A 30.00 EUR pre-authorisation read by swipe; the listener must be asked for a signature
        // and then for identification, and nothing else.
        pay(new TransactionParameters.Builder().preauthorize(new BigDecimal("30.00"), Currency.EUR).build());
        assertEquals(TransactionProcessDetailsState.APPROVED, completed.getState());
        assertEquals(List.of("signature", "identification"), asked);
    }

    @Test
    public void verificationWithApplicationSelectionAndPinIsApproved() throws Exception {
        mock.setProcessingWorkflowBehaviors(EnumSet.of(ProcessingOptions.Behavior.QUICK_CHIP));
        // A card with several applications forces application selection; with the online PIN
        // accepted, the application prompt is the only one expected.
        mock.setPaymentAccessorySource(MockConfiguration.PaymentAccessorySource.ICC_WITH_MULTIPLE_APPS);
        mock.setPaymentAccessoryOptions(EnumSet.of(MockConfiguration.PaymentAccessoryOptions.ONLINE_PIN, MockConfiguration.PaymentAccessoryOptions.PIN_ASK_OK));
        pay(new TransactionParameters.Builder().verification(Currency.EUR).build());
        assertEquals(TransactionProcessDetailsState.APPROVED, completed.getState());
        assertEquals(List.of("application"), asked);
    }

    @Test
    public void chipChargeInTheShoppersCurrencyWithSignature() throws Exception {
        mock.setProcessingWorkflowBehaviors(EnumSet.of(ProcessingOptions.Behavior.QUICK_CHIP));
        // The gateway supports DCC and the mock selects the converted amount, so the only prompt
        // the listener should see is the signature request.
        mock.setGatewayOptions(EnumSet.of(MockConfiguration.GatewayOptions.DCC_SUPPORTED));
        mock.setDccSelectionBehavior(MockConfiguration.DccSelectionBehavior.CONVERTED_SELECTED);
        mock.setPaymentAccessoryOptions(EnumSet.of(MockConfiguration.PaymentAccessoryOptions.ASK_SIGNATURE));
        pay(charge());
        assertEquals(TransactionProcessDetailsState.APPROVED, completed.getState());
        assertEquals(List.of("signature"), asked);
        // The status details are read through DefaultDccDetails, so the cast relies on the SDK
        // returning that type.
        assertEquals(DccStatusDetails.APPLIED, ((DefaultDccDetails) result.getDccDetails()).getStatusDetails());
        assertEquals(Currency.USD, result.getDccDetails().getConvertedCurrency());
        // BigDecimal.equals also compares scale, so the converted amount must be exactly "11.00";
        // a value of 11.0 or 11 would fail.
        assertEquals(new BigDecimal("11.00"), result.getDccDetails().getConvertedAmount());
    }

    @Test
    public void abortWhileWaitingForTheCardEndsAborted() throws Exception {
        // Raised from 20 to 2000 for the second MockDelay value, and set before pay() builds the
        // provider.
        longDelay = 2000;
        abortAt = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_PRESENTATION;
        pay(charge());
        assertEquals(TransactionProcessDetailsState.ABORTED, completed.getState());
        // Beyond the ABORTED state, the transaction's status code must record that the merchant
        // aborted.
        assertEquals(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED, result.getStatusDetails().getCode());
    }

    @Test
    public void usSwipedChargeAsksCreditOrDebit() throws Exception {
        mock.setPaymentAccessorySource(MockConfiguration.PaymentAccessorySource.MAGSTRIPE);
        // A swipe with the US behaviour: the credit/debit question comes first, then the
        // signature, and the listener answers both.
        mock.setProcessingWorkflowBehaviors(EnumSet.of(ProcessingOptions.Behavior.US_MAGSTRIPE_REQUIRES_CREDIT_DEBIT_SELECTION_BY_MERCHANT));
        pay(charge());
        assertEquals(TransactionProcessDetailsState.APPROVED, completed.getState());
        assertEquals(List.of("credit/debit", "signature"), asked);
    }
}
