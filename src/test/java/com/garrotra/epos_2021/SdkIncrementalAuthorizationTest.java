/*
 * Checks incremental authorisation through a MOCK-mode provider from SdkPayments.sdk that pays
 * with the mock magstripe reader. JUnit builds a new instance for each test, so each test gets its
 * own provider from the constructor. A pre-authorisation is started and awaited first. amend then
 * raises it by 20.00 through amendTransaction, naming the pre-authorisation by its identifier, and
 * SdkPayments.await waits on the Ended listener for the outcome.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;

import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.mock.MockConfiguration;
import io.mpos.provider.ProviderMode;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProvider;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Through the SDK's entry in MOCK mode: an incremental authorisation of a card pre-authorisation. */
@RunWith(RobolectricTestRunner.class)
public class SdkIncrementalAuthorizationTest {
    private final TransactionProvider sdk;

    public SdkIncrementalAuthorizationTest() {
        MockConfiguration mock = new MockConfiguration();
        mock.setPaymentAccessorySource(MockConfiguration.PaymentAccessorySource.MAGSTRIPE);
        // Provider for secret s1, built once per test instance and shared by both transactions of
        // a test.
        sdk = SdkPayments.sdk(ProviderMode.MOCK, "s1", "http://127.0.0.1:9/", mock);
    }

    @Test
    public void incrementOnApprovedPreauthorizationIsApprovedAndAddsUp() throws Exception {
        SdkPayments.Ended preauthorization = new SdkPayments.Ended();
        sdk.startTransaction(new TransactionParameters.Builder().preauthorize(new BigDecimal("50.00"), Currency.EUR).build(),
                new AccessoryParameters.Builder(AccessoryFamily.MOCK).build(), preauthorization);
        assertEquals(TransactionProcessDetailsState.APPROVED, SdkPayments.await(preauthorization).getState());

        // The approved pre-authorisation's identifier is the reference the increment amends.
        SdkPayments.Ended ended = amend(preauthorization.transaction.getIdentifier());
        assertEquals(TransactionProcessDetailsState.APPROVED, SdkPayments.await(ended).getState());
        assertEquals(TransactionType.INCREMENTAL_AUTHORIZATION, ended.transaction.getType());
        // The increment shows on the original transaction: its amount becomes 50.00 + 20.00 =
        // 70.00, read from the pre-authorisation rather than from the increment.
        assertEquals(new BigDecimal("70.00"), preauthorization.transaction.getAmount());
    }

    @Test
    public void unknownReferenceFails() throws Exception {
        // The reference matches no earlier transaction, so the amendment ends FAILED.
        assertEquals(TransactionProcessDetailsState.FAILED, SdkPayments.await(amend("no-such-transaction")).getState());
    }

    /**
     * Starts a 20.00 EUR increment against reference and returns its listener without waiting;
     * callers pass it to SdkPayments.await.
     */
    private SdkPayments.Ended amend(String reference) {
        SdkPayments.Ended ended = new SdkPayments.Ended();
        sdk.amendTransaction(new TransactionParameters.Builder().incrementalAuthorization(reference, new BigDecimal("20.00"), Currency.EUR).build(), ended);
        return ended;
    }
}
