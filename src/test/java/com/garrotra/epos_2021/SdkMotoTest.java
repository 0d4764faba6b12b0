/*
 * Runs a 25.00 EUR mail/telephone order charge through a MOCK-mode provider built by MposSdk, with
 * card data typed on the mock reader. moto builds a new provider on each call from the shared
 * MockConfiguration, so a test changes mock before calling it. It then pumps the main looper until
 * the listener reports it is done. One test checks the approved charge's manual Visa payment
 * details and the postcode captured for address verification. The other makes the mock abort and
 * expects an ABORTED transaction.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.mpos.MposSdk;
import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.components.interaction.InteractionPrompt;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.transactions.DefaultAvsDetails;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.parameters.DefaultTransactionParameters;
import java.math.BigDecimal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Through the SDK's entry in MOCK mode: a mail/telephone order typed on the mock reader. */
@RunWith(RobolectricTestRunner.class)
public class SdkMotoTest {
    final MockConfiguration mock = new MockConfiguration();

    /**
     * startTransaction takes a TransactionProcessWithRegistrationListener, so this adds an empty
     * onRegistered to SdkPayments.Ended.
     */
    static class Ended extends SdkPayments.Ended implements TransactionProcessWithRegistrationListener {
        @Override public void onRegistered(TransactionProcess process, Transaction transaction) { }
    }

    Ended moto() throws Exception {
        DefaultTransactionParameters parameters = new DefaultTransactionParameters(TransactionType.CHARGE, new BigDecimal("25.00"), Currency.EUR);
        // The MOTO workflow is set on the parameters object itself before the transaction starts.
        parameters.setWorkflow(TransactionWorkflowType.MOTO);
        Ended ended = new Ended();
        // The provider is not kept; only the listener carries the outcome back.
        MposSdk.createTransactionProvider(RuntimeEnvironment.getApplication(), ProviderMode.MOCK, "merchant", "secret",
                "http://127.0.0.1:9/", mock, new MockDelay(1, 1), new DelayConfig(1))
                .startTransaction(parameters, new AccessoryParameters.Builder(AccessoryFamily.MOCK).build(), ended);
        // Callbacks posted to Robolectric's main looper run only when it is idled, hence the
        // polling loop with a 15-second limit.
        long end = System.currentTimeMillis() + 15_000;
        while (!ended.isDone()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return ended;
    }

    @Test
    public void keyedCardDataChargeIsApproved() throws Exception {
        // Answers the mock's zipcode prompt with 10115. No street is set, so the AVS details hold
        // a postcode and a null street.
        mock.getMotoAddress().put(InteractionPrompt.ENTER_ZIPCODE, "10115");
        Ended ended = moto();
        assertEquals(TransactionProcessDetailsState.APPROVED, ended.get().getState());
        assertEquals(TransactionStatus.APPROVED, ended.transaction.getStatus());
        DefaultPaymentDetails details = (DefaultPaymentDetails) ended.transaction.getPaymentDetails();
        assertEquals(PaymentDetailsSource.MANUAL, details.getSource());
        assertEquals(PaymentDetailsScheme.VISA, details.getScheme());
        // The AVS details sit in the payment details' data map under the key avsDetails.
        DefaultAvsDetails avs = (DefaultAvsDetails) details.getData().get("avsDetails");
        assertEquals("10115", avs.getPostcode());
        assertEquals(null, avs.getStreet());
    }

    @Test
    public void merchantCancellingTheCardDataEndsAborted() throws Exception {
        // The mock aborts the card data entry; only the transaction status is checked here, not
        // the process state.
        mock.setPaymentAccessoryBehavior(MockConfiguration.PaymentAccessoryBehavior.ABORT);
        assertEquals(TransactionStatus.ABORTED, moto().transaction.getStatus());
    }
}
