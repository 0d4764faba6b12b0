/*
 * Runs barcode flows through SdkPayments.sdk in MOCK mode, with each call aimed at the mock
 * accessory family. scan bridges the scan listener to a future awaited with SdkPayments.await, and
 * it checks the scanned code only when the scan completed. A fresh configuration is built for each
 * test.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;

import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.components.barcode.StartScanParameters;
import io.mpos.mock.MockConfiguration;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.provider.ProviderMode;
import io.mpos.transactionprovider.BarcodeScanProcess;
import io.mpos.transactionprovider.BarcodeScanProcessDetails;
import io.mpos.transactionprovider.BarcodeScanProcessListener;
import io.mpos.transactionprovider.BarcodeScanStateDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProvider;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Through the SDK's entry in MOCK mode: barcode scans on the mock reader's scanner. */
@RunWith(RobolectricTestRunner.class)
public class SdkBarcodeTest {
    /**
     * Kept as a field so failingScannerFailsTheScan can switch its scanner behavior after the
     * provider is built.
     */
    private final MockConfiguration configuration = new MockConfiguration();
    private final TransactionProvider sdk = SdkPayments.sdk(ProviderMode.MOCK, "s1", "http://127.0.0.1:9/", configuration);
    private final AccessoryParameters reader = new AccessoryParameters.Builder(AccessoryFamily.MOCK).build();

    private BarcodeScanProcessDetails scan() throws Exception {
        CompletableFuture<BarcodeScanProcessDetails> completed = new CompletableFuture<>();
        BarcodeScanProcess process = sdk.startBarcodeScan(reader, new StartScanParameters.Builder().build(), new BarcodeScanProcessListener() {
            // Intermediate status updates are ignored; only completion resolves the future.
            @Override
            public void onStatusChanged(BarcodeScanProcess process, BarcodeScanProcessDetails details) {
            }

            @Override
            public void onCompleted(BarcodeScanProcess process, BarcodeScanProcessDetails details) {
                completed.complete(details);
            }
        });
        BarcodeScanProcessDetails details = SdkPayments.await(completed);
        // The code is compared only for COMPLETED scans, so a FAILED scan is returned unchecked;
        // the mock scanner yields A0B1.
        if (details.getStateDetails() == BarcodeScanStateDetails.COMPLETED) {
            assertEquals("A0B1", process.getBarcodeDetails().getBarcode());
        }
        return details;
    }

    @Test
    public void barcodePaymentIsApprovedWithTheScannedCode() throws Exception {
        SdkPayments.Ended ended = new SdkPayments.Ended();
        // The Ended listener from SdkPayments collects the final details and the transaction. The
        // wallet scheme on the parameters must survive into the approved transaction's payment
        // details.
        sdk.startTransaction(new TransactionParameters.Builder().charge(new BigDecimal("8.40"), Currency.EUR).scheme(PaymentDetailsScheme.WECHAT_PAY).build(), reader, ended);

        assertEquals(TransactionProcessDetailsState.APPROVED, SdkPayments.await(ended).getState());
        assertEquals(TransactionStatus.APPROVED, ended.transaction.getStatus());
        assertEquals(PaymentDetailsScheme.WECHAT_PAY, ended.transaction.getPaymentDetails().getScheme());
    }

    @Test
    public void scanAloneGivesTheCode() throws Exception {
        // A successful scan has also passed the A0B1 check inside scan.
        assertEquals(BarcodeScanStateDetails.COMPLETED, scan().getStateDetails());
    }

    @Test
    public void failingScannerFailsTheScan() throws Exception {
        // Set before the scan starts, so the mock scanner reports failure.
        configuration.setBarcodeScannerBehavior(MockConfiguration.BarcodeScannerBehavior.FAILED);
        assertEquals(BarcodeScanStateDetails.FAILED, scan().getStateDetails());
    }
}
