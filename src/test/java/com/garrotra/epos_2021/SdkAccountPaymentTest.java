package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import io.mpos.core.common.obfuscated.AlternativePaymentTransactionProcess;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.BasicTransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** S6: payments without a card, on the provider in MOCK mode. */
public class SdkAccountPaymentTest {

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
