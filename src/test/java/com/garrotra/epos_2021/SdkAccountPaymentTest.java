/*
 * Runs payments through the SDK's transaction provider against a BackendServer created per test
 * instance and stopped after each test. payFromAccount builds a provider in TEST mode and starts
 * an account charge either straight from its parameters or by the session identifier of a
 * transaction first registered at the backend. It then blocks in SdkPayments.await until the Ended
 * listener records the outcome. Tests compare the final process state and transaction status with
 * the record the backend holds for the same identifier; the last test uses MOCK mode and checks
 * what the listener captured.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import io.mpos.backend.BackendServer;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.transactionprovider.DefaultTransactionProvider;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;
import io.mpos.mock.MockConfiguration;
import java.math.BigDecimal;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Through the SDK's entry: an account payment in TEST mode against the backend stand-in, an alternative payment in MOCK mode. */
@RunWith(RobolectricTestRunner.class)
public class SdkAccountPaymentTest {
    /**
     * A field initializer, so the fresh instance JUnit creates for each test starts its own
     * server.
     */
    final BackendServer server = SdkBackendTest.start();
    /**
     * Alipay by QR code, shared by the abort test and the MOCK test.
     */
    final AccountParameters alipay = new AccountParameters(PaymentDetailsScheme.ALIPAY, PaymentDetailsSource.QR_CODE);

    @After
    public void stop() {
        server.stop();
    }

    /** Pays a charge from the account: by the session identifier of one registered at the backend, or started from its parameters. */
    Transaction payFromAccount(SdkPayments.Ended ended, String amount, AccountParameters account, boolean bySession) throws Exception {
        DefaultTransactionProvider sdk = SdkPayments.sdk(ProviderMode.TEST, "s1", server.baseUrl(), new MockConfiguration());
        TransactionParameters parameters = new TransactionParameters.Builder().charge(new BigDecimal(amount), Currency.EUR).subject("Tea").build();
        // By session, the transaction is registered at the backend first and only its session
        // identifier is passed to start; otherwise the parameters go in directly.
        if (bySession) sdk.startTransaction(SdkPayments.register(sdk.getProvider(), parameters).getSessionIdentifier(), account, ended);
        else sdk.startTransaction(parameters, account, ended);
        // Blocks until the listener reports the end; the transaction returned is the one the
        // listener captured.
        SdkPayments.await(ended);
        return ended.transaction;
    }

    @Test
    public void accountPaymentStartedFromParametersOrBySessionIsPolledUntilApproved() throws Exception {
        for (boolean bySession : new boolean[]{false, true}) {
            // A fresh listener for each pass, so the first run's outcome cannot be read in the
            // second.
            SdkPayments.Ended ended = new SdkPayments.Ended();
            Transaction charge = payFromAccount(ended, "27.35", new AccountParameters(PaymentDetailsScheme.WECHAT_PAY, PaymentDetailsSource.QR_CODE), bySession);
            assertEquals(TransactionProcessDetailsState.APPROVED, ended.get().getState());
            assertEquals(TransactionStatus.APPROVED, charge.getStatus());
            JsonObject atBackend = server.transaction(charge.getIdentifier());
            // The backend record must agree: status, amount 27.35 and scheme WECHAT_PAY joined
            // into one string.
            assertEquals("APPROVED 27.35 WECHAT_PAY", atBackend.get("status").getAsString() + " " + atBackend.get("amount").getAsString() + " "
                    + atBackend.getAsJsonObject("paymentDetails").get("scheme").getAsString());
        }
    }

    @Test
    public void pendingAccountPaymentStartedFromParametersIsAborted() throws Exception {
        SdkPayments.Ended ended = new SdkPayments.Ended() {
            @Override
            public void onStatusChanged(TransactionProcess process, Transaction transaction, TransactionProcessDetails details) {
                // Asks for an abort as soon as the process waits for processor approval, so the
                // charge is expected to end ABORTED both here and at the backend.
                if (details.getStateDetails() == TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_PROCESSOR_APPROVAL) process.requestAbort();
            }
        };
        Transaction charge = payFromAccount(ended, "14.60", alipay, false);
        assertEquals(TransactionProcessDetailsState.ABORTED, ended.get().getState());
        assertEquals(TransactionStatus.ABORTED, charge.getStatus());
        assertEquals("ABORTED", server.transaction(charge.getIdentifier()).get("status").getAsString());
    }

    @Test
    public void alternativePaymentIsRegisteredAndApproved() throws Exception {
        SdkPayments.Ended ended = new SdkPayments.Ended();
        // MOCK mode still receives the backend URL; the test expects a registered transaction and
        // approval with the Alipay scheme and the 12.50 amount unchanged.
        SdkPayments.sdk(ProviderMode.MOCK, "s1", server.baseUrl(), new MockConfiguration())
                .startTransaction(new TransactionParameters.Builder().charge(new BigDecimal("12.50"), Currency.EUR).subject("Lunch").build(), alipay, ended);

        assertEquals(TransactionProcessDetailsState.APPROVED, SdkPayments.await(ended).getState());
        assertNotNull(ended.registered);
        assertEquals(TransactionStatus.APPROVED, ended.transaction.getStatus());
        assertEquals(PaymentDetailsScheme.ALIPAY, ended.transaction.getPaymentDetails().getScheme());
        assertEquals(new BigDecimal("12.50"), ended.transaction.getAmount());
    }
}
