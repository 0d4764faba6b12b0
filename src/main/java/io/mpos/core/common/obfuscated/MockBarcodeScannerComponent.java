/*
 * Simulates a barcode scanner for mock mode, with its result chosen by the mock configuration.
 * startScanner reports ready at once, then after the long mock delay runs on a Bolts task: it
 * emits one or ten fixed scans, or an abort or a failure. abort also waits the long delay, then
 * clears busy and notifies the listener, and the scan loop checks busy to stop early. The busy
 * flag and the saved listener are shared between the calling thread and the delayed tasks.
 */
package io.mpos.core.common.obfuscated;

import bolts.Continuation;
import bolts.Task;

import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.barcode.BarcodeAccessoryComponent;
import io.mpos.accessories.components.barcode.BarcodeDetails;
import io.mpos.accessories.components.barcode.StartScanListener;
import io.mpos.accessories.components.barcode.StartScanParameters;
import io.mpos.errors.ErrorType;
import io.mpos.mock.Breakpoint;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.errors.DefaultMposError;

public class MockBarcodeScannerComponent implements BarcodeAccessoryComponent {
    /**
     * Volatile because it is written in delayed task callbacks and read by isBusy and by the scan
     * loop on other threads.
     */
    private volatile boolean busy;
    private StartScanListener scanListener;

    private final MockConfiguration mockConfiguration;
    private final MockDelay mockDelay;
    private final DelayConfig delayConfig;

    public MockBarcodeScannerComponent(MockConfiguration mockConfiguration, MockDelay mockDelay, DelayConfig delayConfig) {
        this.mockConfiguration = mockConfiguration;
        this.mockDelay = mockDelay;
        this.delayConfig = delayConfig;
    }

    /**
     * Runs the callback only after the configured long mock delay, on whatever thread the Bolts
     * continuation uses; errors thrown by the callback end up in the returned task, which is not
     * observed.
     */
    private void runWithFinish(final FinishCallback finishCallback) {
        Task.delay(delayConfig.getMockDelayLong()).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task) throws Exception {
                finishCallback.onFinish();
                return null;
            }
        });
    }

    private interface FinishCallback {
        void onFinish();
    }

    @Override
    public void abort() {
        runWithFinish(new FinishCallback() {
            @Override
            public void onFinish() {
                busy = false;
                if (scanListener != null) {
                    scanListener.aborted();
                }
            }
        });
    }

    @Override
    public AccessoryComponentType getType() {
        return AccessoryComponentType.BARCODE_SCANNER;
    }

    @Override
    public boolean isBusy() {
        return busy;
    }

    @Override
    public void startScanner(StartScanParameters parameters, StartScanListener startCardReaderListener) {
        // The listener is saved before anything else so that a later abort can notify the same
        // listener.
        this.scanListener = startCardReaderListener;
        startCardReaderListener.ready();

        runWithFinish(new FinishCallback() {
            @Override
            public void onFinish() {
                busy = true;

                int numberOfScans = 0;
                // ABORTED and FAILED leave numberOfScans at 0, so the loop is skipped and busy
                // goes back to false right after the callback.
                switch (mockConfiguration.getBarcodeScannerBehavior()) {
                    case SUCCESSFUL_SINGLE_SCAN:
                        numberOfScans = 1;
                        break;
                    case SUCCESSFUL_MULTIPLE_SCANS:
                        numberOfScans = 10;
                        break;
                    case ABORTED:
                        scanListener.aborted();
                        break;
                    case FAILED:
                        scanListener.failure(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "Some error"));
                        break;
                }

                for (int i = 0; i < numberOfScans; i++) {
                    // Checked before each scan, so an abort that clears busy stops the loop; with
                    // ten scans, an abort during the third wait stops after three scans.
                    if (!busy) {
                        return;
                    }
                    scanListener.scan(new BarcodeDetails("A0B1"));
                    // The short mock delay between scans is what leaves room for an abort to land
                    // between two scans.
                    mockDelay.waitDelayShort(Breakpoint.START_SCANNER);
                }

                busy = false;
            }
        });
    }
}
