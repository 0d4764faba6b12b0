/*
 * Charges cards on the mock reader through a MOCK-mode transaction provider, then refunds each
 * charge by its identifier and checks that the refund is approved. run starts one transaction and
 * answers every reader prompt with a fixed choice. It drives the Robolectric main looper until
 * onCompleted stores the transaction in the shared result field. chargeThenRefund reads that field
 * after the charge to get the identifier the refund needs, so the two runs must stay in that
 * order. The shared MockConfiguration is set before a run to pick the card source, processing
 * behaviors, features and reader outcome.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.mpos.MposSdk;
import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.errors.ErrorType;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.TransactionProvider;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import java.util.EnumSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Through the SDK's entry in MOCK mode: refunds of earlier charges on the mock reader, by the workflow RefundWorkflowDelegator picks. */
@RunWith(RobolectricTestRunner.class)
public class SdkRefundTest {
    /**
     * Shared with every provider this test creates. contactlessRefundDeclinedByTheCardEnds changes
     * it between runs and expects the next transaction to follow the new setting.
     */
    final MockConfiguration mock = new MockConfiguration();
    /**
     * Written by onCompleted inside run and read after run returns, so it holds the last completed
     * transaction, whether a charge or a refund.
     */
    Transaction result;

    /** Runs one transaction on the mock reader to its end; a signature is given on the receipt. */
    TransactionProcessDetails run(TransactionProvider sdk, TransactionParameters parameters) throws InterruptedException {
        // A one-slot array lets the anonymous listener write the completion details that the loop
        // below waits for.
        TransactionProcessDetails[] completed = new TransactionProcessDetails[1];
        sdk.startTransaction(parameters, new AccessoryParameters.Builder(AccessoryFamily.MOCK).build(), new SdkCardPaymentTest.Merchant() {
            @Override public void onRegistered(TransactionProcess p, Transaction t) { }
            @Override public void onStatusChanged(TransactionProcess p, Transaction t, TransactionProcessDetails details) { }
            @Override public void onCompleted(TransactionProcess p, Transaction t, TransactionProcessDetails details) { result = t; completed[0] = details; }
            // Each prompt is answered at once with a fixed choice so that a run never stalls on
            // input: signature on the receipt, identity verified, first application, original
            // amount instead of DCC, and credit.
            @Override public void onCustomerSignatureRequired(TransactionProcess p, Transaction t) { p.continueWithCustomerSignatureOnReceipt(); }
            @Override public void onCustomerVerificationRequired(TransactionProcess p, Transaction t) { p.continueWithCustomerIdentityVerified(true); }
            @Override public void onApplicationSelectionRequired(TransactionProcess p, Transaction t, java.util.List<io.mpos.paymentdetails.ApplicationInformation> a) { p.continueWithSelectedApplication(a.get(0)); }
            @Override public void onDccSelectionRequired(TransactionProcess p, Transaction t, io.mpos.transactions.DccDetails dcc) { p.continueDccSelectionWithOriginalAmount(); }
            @Override public void onCreditDebitSelectionRequired(TransactionProcess p, Transaction t) { p.continueCreditDebitSelectionWithCredit(); }
        });
        // Robolectric's main looper runs posted work only when idled. The loop therefore idles it
        // every 5 ms until onCompleted fills the slot, and fails the test once 15 seconds have
        // passed.
        long end = System.currentTimeMillis() + 15_000;
        while (completed[0] == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return completed[0];
    }

    TransactionProvider provider() {
        return MposSdk.createTransactionProvider(RuntimeEnvironment.getApplication(), ProviderMode.MOCK, "merchant", "secret",
                "http://127.0.0.1:9/", mock, new MockDelay(1, 20), new DelayConfig(1));
    }

    /** Charges 10 EUR on the card the mock reader presents as the given source, then refunds it whole. */
    void chargeThenRefund(PaymentDetailsSource source, Runnable beforeRefund) throws InterruptedException {
        TransactionProvider sdk = provider();
        assertEquals(TransactionProcessDetailsState.APPROVED, run(sdk, new TransactionParameters.Builder().charge(new BigDecimal("10.00"), Currency.EUR).build()).getState());
        // Confirms the mock reader presented the card as the expected source, so a refund test
        // fails early if its setup produced another source.
        assertEquals(source, result.getPaymentDetails().getSource());
        beforeRefund.run();
        // result still holds the charge at this point; after this run it holds the refund, which
        // is why the type check comes afterwards.
        TransactionProcessDetails refund = run(sdk, new TransactionParameters.Builder().refund(result.getIdentifier(), new BigDecimal("10.00"), Currency.EUR).build());
        assertEquals(TransactionProcessDetailsState.APPROVED, refund.getState());
        // result is now the refund transaction written by the second run, not the charge.
        assertEquals(TransactionType.REFUND, result.getType());
    }

    @Test
    public void swipedChargeIsRefunded() throws Exception {
        mock.setPaymentAccessorySource(MockConfiguration.PaymentAccessorySource.MAGSTRIPE);
        chargeThenRefund(PaymentDetailsSource.MAGNETIC_STRIPE, () -> { });
    }

    /** With the quick chip refund feature, a chip charge's refund runs PaymentQuickChipIccRefundWorkflow. */
    @Test
    public void chipChargeIsRefundedOnQuickChip() throws Exception {
        // Quick chip behavior on the charge plus the QUICK_CHIP_REFUND feature; in
        // SdkRefundChoiceTest this pairing of a chip source with that feature selects the quick
        // chip workflow.
        mock.setProcessingWorkflowBehaviors(EnumSet.of(ProcessingOptions.Behavior.QUICK_CHIP));
        mock.setProcessingWorkflowFeatures(EnumSet.of(ProcessingOptions.Feature.QUICK_CHIP_REFUND));
        chargeThenRefund(PaymentDetailsSource.ICC, () -> { });
    }

    /** With no refund feature set, a chip charge is refunded by reading the card again, as a charge does. */
    @Test
    public void chipChargeIsRefundedByReadingTheCardAgain() throws Exception {
        mock.setProcessingWorkflowBehaviors(EnumSet.of(ProcessingOptions.Behavior.QUICK_CHIP));
        // Same charge setup but without any refund feature, so for a chip source the delegator
        // falls to the card-again branch.
        chargeThenRefund(PaymentDetailsSource.ICC, () -> { });
    }

    /** A contactless charge's refund reads the card again on the contactless interface, the reader's setting unchanged. */
    @Test
    public void contactlessChargeIsRefunded() throws Exception {
        mock.setProcessingWorkflowBehaviors(EnumSet.of(ProcessingOptions.Behavior.QUICK_CHIP));
        mock.setPaymentAccessorySource(MockConfiguration.PaymentAccessorySource.NFC);
        // Limits the gateway's allowed sources to NFC_ICC, the source that chargeThenRefund
        // expects the charge to carry.
        mock.setGatewayProcessingOptionsAllowedSources(java.util.Set.of(PaymentDetailsSource.NFC_ICC));
        chargeThenRefund(PaymentDetailsSource.NFC_ICC, () -> { });
    }

    /** The card's decline after a contactless refund went online ends it; a decline before that sends the refund online, the card not asked again. */
    @Test
    public void contactlessRefundDeclinedByTheCardEnds() throws Exception {
        mock.setPaymentAccessorySource(MockConfiguration.PaymentAccessorySource.NFC);
        mock.setGatewayProcessingOptionsAllowedSources(java.util.Set.of(PaymentDetailsSource.NFC_ICC));
        TransactionProvider sdk = provider();
        // The charge's state is not checked here; only its identifier is needed for the two
        // refunds.
        run(sdk, new TransactionParameters.Builder().charge(new BigDecimal("10.00"), Currency.EUR).build());
        TransactionParameters refund = new TransactionParameters.Builder().refund(result.getIdentifier(), new BigDecimal("10.00"), Currency.EUR).build();
        // The reader behavior is changed only after the charge, so the charge runs with the
        // default behavior and only the refunds meet the decline.
        mock.setPaymentAccessoryBehavior(MockConfiguration.PaymentAccessoryBehavior.DECLINE_ONLINE);
        assertEquals(TransactionProcessDetailsState.DECLINED, run(sdk, refund).getState());
        mock.setPaymentAccessoryBehavior(MockConfiguration.PaymentAccessoryBehavior.DECLINE_OFFLINE);
        // The same refund parameters run a second time; with the decline set before going online,
        // this refund ends approved.
        assertEquals(TransactionProcessDetailsState.APPROVED, run(sdk, refund).getState());
    }

    /** A refund must name a charge this provider knows. */
    @Test
    public void refundOfAnUnknownChargeFails() throws Exception {
        // A fresh provider is used with the identifier "unknown", so the refund fails with
        // TRANSACTION_REFERENCE_NOT_FOUND instead of reaching a workflow.
        TransactionProcessDetails refund = run(provider(), new TransactionParameters.Builder().refund("unknown", new BigDecimal("5.00"), Currency.EUR).build());
        assertEquals(TransactionProcessDetailsState.FAILED, refund.getState());
        assertEquals(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, refund.getError().getErrorType());
    }
}
