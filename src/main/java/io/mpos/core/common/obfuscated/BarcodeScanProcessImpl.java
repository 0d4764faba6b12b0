/*
 * Runs one barcode scan. start() publishes CONNECTING_TO_ACCESSORY and asks the accessory module
 * to connect; on success, payment accessories show a prompt first, then the barcode component is
 * started and its callbacks move the state to WAITING_FOR_SCAN, COMPLETED, FAILED or ABORTED. The
 * end paths shown here go through displayIdleThenFinish before the completion event fires. All
 * state lives in one details object, and each event hands the listener a copy through the event
 * dispatcher. An abort requested while still connecting is kept in a flag and carried out once the
 * connection completes.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.barcode.BarcodeAccessoryComponent;
import io.mpos.accessories.components.barcode.BarcodeDetails;
import io.mpos.accessories.components.barcode.BarcodeScanMode;
import io.mpos.accessories.components.barcode.StartScanListener;
import io.mpos.accessories.components.barcode.StartScanParameters;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.platform.EventDispatcher;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.transactionprovider.AccessoryConnectListener;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.BarcodeScanProcess;
import io.mpos.transactionprovider.BarcodeScanProcessDetails;
import io.mpos.transactionprovider.BarcodeScanProcessListener;
import io.mpos.transactionprovider.BarcodeScanStateDetails;

public class BarcodeScanProcessImpl implements BarcodeScanProcess {

    /**
     * The single live details instance: updates change it in place and notifications copy it.
     */
    private final BarcodeScanProcessDetailsImpl details = new BarcodeScanProcessDetailsImpl();
    private final StartScanParameters scanParameters;
    private final EventDispatcher eventDispatcher;

    private final AccessoryModule accessoryModule;
    private final AccessoryParameters accessoryParameters;
    private final BarcodeScanProcessListener listener;
    private BarcodeAccessoryComponent barcodeComponent;
    private Accessory accessory;
    /**
     * Starts empty and is reset by start(), so getBarcodeDetails never returns null before a scan
     * arrives.
     */
    private BarcodeDetails barcodeDetails = BarcodeDetails.createEmpty();
    /**
     * Set by requestAbort while no accessory exists yet, read when the connection completes, and
     * cleared on the failure and abort paths.
     */
    private boolean abortRequested;
    private AccessoryPromptModule promptSender;
    private final DelayConfig delayConfig;

    public BarcodeScanProcessImpl(final EventDispatcher eventDispatcher, final AccessoryParameters accessoryParameters, final StartScanParameters scanParameters,
                                  final AccessoryModule accessoryModule, final BarcodeScanProcessListener listener, final AccessoryPromptModule promptSender, DelayConfig delayConfig) {
        this.delayConfig = delayConfig;
        this.eventDispatcher = eventDispatcher;
        this.accessoryParameters = accessoryParameters;
        this.scanParameters = scanParameters;
        this.accessoryModule = accessoryModule;
        this.listener = listener;
        this.promptSender = promptSender;
    }

    /**
     * Display idle screen and call the finisher or just call the finisher function on errors and other accessories.
     * @param finisher a procedure which is invoked upon completion or error
     */
    private void displayIdleThenFinish(final FinishedCallback finisher) {
        // Only payment accessories get the delay and the idle screen; for others the finisher runs
        // at once on the calling thread, so here it must be non-null, which every caller in this
        // class ensures.
        if(accessory instanceof PaymentAccessory) {
            final PaymentAccessory paymentAccessory = ((PaymentAccessory) accessory);

            // wait the configured barcode device delay before displaying the idle screen
            Task.delay(delayConfig.getBarcodeDeviceDelay()).continueWith(
                    task -> {
                        if (task.isCancelled() && task.isFaulted()) {
                            return null;
                        }

                        // Both the success and the failure of the idle screen call the finisher,
                        // so the completion event is still fired when the display cannot be reset.
                        paymentAccessory.getDisplayModule().displayIdleScreen(new DisplayIdleScreenListener() {
                            @Override
                            public void failure(Accessory accessory, MposError error) {
                                if (finisher != null) {
                                    finisher.onFinished();
                                }

                            }

                            @Override
                            public void success(Accessory accessory) {
                                if (finisher != null) {
                                    finisher.onFinished();
                                }
                            }
                        });

                        return null;
                    });
        } else {
            finisher.onFinished();
        }
    }

    /**
     * Ends the scan as failed: it clears a pending abort so that it can't act later, publishes
     * FAILED with its prompt, stores the error, and fires the completion event after the
     * idle-screen step.
     */
    private void failScan(final MposError error) {
        resetAbortFlag();
        setScanState(BarcodeScanStateDetails.FAILED);
        details.setError(error);
        displayIdleThenFinish(this::notifyCompleted);
    }

    private void setScanState(final BarcodeScanStateDetails stateDetails) {
        setScanStateAndNotify(stateDetails, false);
    }

    /**
     * The state and the display lines are always updated together so the lines match the state;
     * the flag lets the single-scan path skip the status event because a completion event follows.
     */
    private void setScanStateAndNotify(final BarcodeScanStateDetails stateDetails, final boolean suppressNotification) {
        details.setStateDetails(stateDetails);
        updateInformation();
        if (!suppressNotification) {
            notifyStatusChanged();
        }
    }

    private void connectAccessory() {
        accessoryModule.connectToAccessory(accessoryParameters, new AccessoryConnectListener() {
            public void handleConnectResult(final Accessory connectedAccessory, final AccessoryProcessDetails processDetails) {
                // The accessory is stored before the switch so that abortScanner and startScanner,
                // called from the cases, can reach it; from then on requestAbort aborts the
                // scanner directly instead of setting the flag.
                accessory = connectedAccessory;
                switch (processDetails.getState()) {
                    case FAILED:
                        failScan(processDetails.getError());
                        break;
                    case COMPLETED:
                        // An abort requested during connection is carried out here in place of
                        // showing the prompt.
                        if (abortRequested) {
                            abortScanner();
                        } else {
                            showScannerPrompt();
                        }
                        break;
                    case ABORTED:
                        // This is the last case, so no break is needed; states not listed are
                        // ignored.
                        onAborted();
                }
            }

            @Override
            public void onCompleted(Object manager, Object accessory, Object details) {
                handleConnectResult((Accessory) accessory, (AccessoryProcessDetails) details);
            }

            @Override
            public void onStatusChanged(Object manager, Object accessory, Object details) {
                // do nothing
            }
        });
    }

    private void showScannerPrompt() {
        // Accessories other than payment accessories show no prompt and go straight to scanning.
        if (!(accessory instanceof PaymentAccessory)) {

            startScanner();

        }
        else {
            // The prompt is sent from a background task; its success starts the scanner and its
            // failure fails the scan, so the scan continues off the caller's thread.
            Task.callInBackground(() -> {
                final PaymentAccessory paymentAccessory = (PaymentAccessory) accessory;
                promptSender.showPrompt(paymentAccessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                        (acc, prompt) -> startScanner(),
                        (acc, error) -> failScan(error)), LocalizationPrompt.BARCODE_SCANNER_ACTIVE);
                return null;
            });
        }
    }

    private void startScanner() {
        // The scanner starts only from CONNECTING_TO_ACCESSORY; if the state has already moved on,
        // for example to ABORTED, the scan is failed here.
        if (details.getDetailsState() != BarcodeScanStateDetails.CONNECTING_TO_ACCESSORY) {
            failScan(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "Cannot start scanner, invalid state: " + details.getDetailsState()));
            return;
        }

        if (accessory.getConnectionState() != AccessoryConnectionState.CONNECTED) {
            failScan(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "Accessory not ready to scan barcode"));
            return;
        }

        // Kept in the field so that abortScanner can tell whether startScanner got as far as
        // finding a component.
        barcodeComponent = (BarcodeAccessoryComponent) accessory.getAccessoryComponent(AccessoryComponentType.BARCODE_SCANNER);
        if (barcodeComponent == null) {
            failNoComponent();
            return;
        }

        barcodeComponent.startScanner(scanParameters, new StartScanListener() {
            @Override
            public void aborted() {
                onAborted();
            }

            @Override
            public void failure(final MposError error) {
                failScan(error);
            }

            @Override
            public void ready() {
                // The device accepted the request; only now does the state become
                // WAITING_FOR_SCAN.
                setScanState(BarcodeScanStateDetails.WAITING_FOR_SCAN );
            }

            @Override
            public void scan(final BarcodeDetails barcodeDetails) {
                // Stored before any state change, so a listener that reads getBarcodeDetails
                // during the COMPLETED event sees the new code.
                BarcodeScanProcessImpl.this.barcodeDetails = barcodeDetails;

                // SINGLE mode ends the process: the idle screen comes first, then COMPLETED is
                // stored without a status event and only the completion event fires. Other modes
                // publish COMPLETED as a status change and leave the scanner running, so each
                // later scan repeats this branch.
                if (scanParameters.getScanMode() == BarcodeScanMode.SINGLE) {
                    displayIdleThenFinish(() -> {
                        setScanStateAndNotify(BarcodeScanStateDetails.COMPLETED, true);
                        notifyCompleted();
                    });
                } else {
                    setScanState(BarcodeScanStateDetails.COMPLETED);
                }
            }
        });
    }

    private void abortScanner() {
        // With no accessory there is nothing to abort yet; requestAbort only calls this once one
        // has been set.
        if (accessory == null) {
            return;
        }

        // Read before the lookup below: null means startScanner never reached a component, so no
        // StartScanListener exists to report the abort and onAborted must be called here;
        // otherwise the listener's aborted callback finishes the process.
        final boolean giveUp = barcodeComponent == null;

        barcodeComponent = (BarcodeAccessoryComponent) accessory.getAccessoryComponent(AccessoryComponentType.BARCODE_SCANNER);

        if (barcodeComponent != null) {
            barcodeComponent.abort();
            if (giveUp) {
                onAborted();
            }
        } else {
            failNoComponent();
        }
    }

    /**
     * Unlike setScanState, ABORTED is stored without a status event; listeners learn of it only
     * through the completion event after the idle-screen step.
     */
    private void onAborted() {
        resetAbortFlag();
        details.setStateDetails(BarcodeScanStateDetails.ABORTED);
        updateInformation();
        displayIdleThenFinish(this::notifyCompleted);
    }

    private void updateInformation() {
        // The lines come from the current detailed state, so this must run after the state has
        // been set.
        final String[] information = DisplayTextFormatter.linesForPrompt(BarcodeScanStateMapper.toPrompt(details.getDetailsState()));
        details.setInformation(DisplayTextFormatter.formatLines(information));
    }

    private void notifyStatusChanged() {
        // The copy is taken now, on the caller's thread, so the dispatched event shows this
        // moment's state even if the process moves on before it runs; with a null listener the
        // event is dropped.
        final BarcodeScanProcessDetailsImpl detailsCopy = new BarcodeScanProcessDetailsImpl(details);
        eventDispatcher.fire(() -> {
            if (listener != null) {
                listener.onStatusChanged(BarcodeScanProcessImpl.this, detailsCopy);
            }
        });

    }

    private void notifyCompleted() {
        final BarcodeScanProcessDetailsImpl detailsCopy = new BarcodeScanProcessDetailsImpl(details);
        eventDispatcher.fire(() -> {
            if (listener != null) {
                listener.onCompleted(BarcodeScanProcessImpl.this, detailsCopy);
            }
        });
    }

    private void failNoComponent() {
        failScan(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "No barcode component found " + details.getDetailsState()));
    }

    private void resetAbortFlag() {
        abortRequested = false;
    }

    /**
     * Clears the previous result, then publishes CONNECTING_TO_ACCESSORY before connecting,
     * because startScanner later requires exactly that state.
     */
    public void start() {
        barcodeDetails = BarcodeDetails.createEmpty();
        setScanState(BarcodeScanStateDetails.CONNECTING_TO_ACCESSORY);
        connectAccessory();
    }

    @Override
    public boolean canBeAborted() {
        // Always true; requestAbort accepts a request in any state.
        return true;
    }

    @Override
    public Accessory getAccessory() {
        return accessory;
    }

    @Override
    public BarcodeDetails getBarcodeDetails() {
        return barcodeDetails;
    }

    @Override
    public BarcodeScanProcessDetails getDetails() {
        return details;
    }

    @Override
    public boolean requestAbort() {
        // With an accessory the scanner is aborted at once. Without one, an abort during either
        // connecting state is deferred through abortRequested. In any other state the request does
        // nothing, yet true is still returned.
        if (accessory != null) {
            abortScanner();
        } else if (details.getDetailsState() == BarcodeScanStateDetails.CONNECTING_TO_ACCESSORY || details.getDetailsState() == BarcodeScanStateDetails.CONNECTING_TO_ACCESSORY_WAITING_FOR_READER) {
            abortRequested = true;
        }
        return true;
    }

    /**
     * Run once the idle-screen step is over, or at once when there is none.
     */
    private interface FinishedCallback {
        void onFinished();
    }
}
