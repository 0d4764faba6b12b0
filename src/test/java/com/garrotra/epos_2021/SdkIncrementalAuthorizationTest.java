package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;

import io.mpos.core.common.obfuscated.IncrementalAuthorizationProcess;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** S8: an incremental authorisation of a pre-authorised transaction, through the provider in MOCK mode. */
public class SdkIncrementalAuthorizationTest {
    private final DefaultProvider provider = SdkPayments.mockProvider();

    @Test
    public void incrementOnApprovedPreauthorizationIsApprovedAndAddsUp() throws Exception {
        DefaultTransaction preauthorization = (DefaultTransaction) SdkPayments.register(provider, new TransactionParameters.Builder().preauthorize(new BigDecimal("50.00"), Currency.EUR).build());
        preauthorization.setStatus(TransactionStatus.APPROVED); // the card pre-authorisation ran earlier

        SdkPayments.Ended ended = run(preauthorization.getIdentifier());
        TransactionProcessDetails details = ended.get(5, TimeUnit.SECONDS);
        assertEquals(TransactionProcessDetailsState.APPROVED, details.getState());
        assertEquals(TransactionType.INCREMENTAL_AUTHORIZATION, ended.transaction.getType());
        assertEquals(new BigDecimal("70.00"), preauthorization.getAmount());
    }

    @Test
    public void unknownReferenceFails() throws Exception {
        TransactionProcessDetails details = run("no-such-transaction").get(5, TimeUnit.SECONDS);
        assertEquals(TransactionProcessDetailsState.FAILED, details.getState());
    }

    private SdkPayments.Ended run(String reference) {
        SdkPayments.Ended ended = new SdkPayments.Ended();
        TransactionParameters increment = new TransactionParameters.Builder()
                .incrementalAuthorization(reference, new BigDecimal("20.00"), Currency.EUR).build();
        new IncrementalAuthorizationProcess(provider, new ProcessTracker(), increment, ended, new Profiler()).start();
        return ended;
    }
}
