package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;

import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.components.barcode.StartScanParameters;
import io.mpos.core.common.obfuscated.BarcodeScanProcessImpl;
import io.mpos.core.common.obfuscated.PaymentWorkflowHelper;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.transactionprovider.DefaultAccessoryModule;
import io.mpos.transactionprovider.BarcodeScanProcess;
import io.mpos.transactionprovider.BarcodeScanProcessDetails;
import io.mpos.transactionprovider.BarcodeScanProcessListener;
import io.mpos.transactionprovider.BarcodeScanStateDetails;
import io.mpos.core.common.obfuscated.BarcodeScannerTransactionProcess;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** S7: barcode scans on the mock reader's scanner. */
public class SdkBarcodeTest {
    private final DefaultProvider provider = SdkPayments.mockProvider();
    private final MockConfiguration configuration = new MockConfiguration();

    private BarcodeScanProcessDetails scan() throws Exception {
        CompletableFuture<BarcodeScanProcessDetails> completed = new CompletableFuture<>();
        BarcodeScanProcessImpl process = new BarcodeScanProcessImpl(Runnable::run, new AccessoryParameters.Builder(AccessoryFamily.MOCK).build(),
                new StartScanParameters.Builder().build(), new DefaultAccessoryModule(provider, configuration, new MockDelay(), Locale.UK),
                new BarcodeScanProcessListener() {
                    @Override
                    public void onStatusChanged(BarcodeScanProcess process, BarcodeScanProcessDetails details) {
                    }

                    @Override
                    public void onCompleted(BarcodeScanProcess process, BarcodeScanProcessDetails details) {
                        completed.complete(details);
                    }
                }, new PaymentWorkflowHelper(), new DelayConfig());
        process.start();
        BarcodeScanProcessDetails details = completed.get(10, TimeUnit.SECONDS);
        if (details.getStateDetails() == BarcodeScanStateDetails.COMPLETED) {
            assertEquals("A0B1", process.getBarcodeDetails().getBarcode());
        }
        return details;
    }

    @Test
    public void barcodePaymentIsApprovedWithTheScannedCode() throws Exception {
        SdkPayments.Ended ended = new SdkPayments.Ended();
        TransactionParameters charge = new TransactionParameters.Builder().charge(new BigDecimal("8.40"), Currency.EUR).scheme(PaymentDetailsScheme.WECHAT_PAY).build();
        new BarcodeScannerTransactionProcess(null, charge, new AccessoryParameters.Builder(AccessoryFamily.MOCK).build(),
                new DefaultAccessoryModule(provider, configuration, new MockDelay(), Locale.UK), provider, new ProcessTracker(),
                new TransactionLocalRegistrationService(), ended, new PaymentWorkflowHelper(), new DelayConfig(0)).start();

        assertEquals(TransactionProcessDetailsState.APPROVED, ended.get(15, TimeUnit.SECONDS).getState());
        assertEquals(TransactionStatus.APPROVED, ended.transaction.getStatus());
        assertEquals(PaymentDetailsScheme.WECHAT_PAY, ended.transaction.getPaymentDetails().getScheme());
    }

    @Test
    public void scanAloneGivesTheCode() throws Exception {
        assertEquals(BarcodeScanStateDetails.COMPLETED, scan().getStateDetails());
    }

    @Test
    public void failingScannerFailsTheScan() throws Exception {
        configuration.setBarcodeScannerBehavior(MockConfiguration.BarcodeScannerBehavior.FAILED);
        assertEquals(BarcodeScanStateDetails.FAILED, scan().getStateDetails());
    }
}
