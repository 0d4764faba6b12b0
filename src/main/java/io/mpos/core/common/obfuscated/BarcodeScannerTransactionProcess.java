/*
 * Runs one payment in which the shopper pays by showing a barcode that a payment accessory scans,
 * for WeChat Pay or Alipay. start registers provider listeners and connects the accessory. A
 * completed connection starts an accessory update. A completed update shows a scan prompt and then
 * starts a single-shot scanner. The scanned code becomes account parameters and, if needed, a new
 * transaction, which the provider executes; approve, decline and failure callbacks show a result
 * prompt and then finish. The fields scanActive, abortRequested, accessoryProcess and transaction
 * are shared by these callbacks and by canBeAborted and requestAbort, and the finishing paths end
 * in releaseResources, directly or after a delayed disconnect.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.barcode.BarcodeAccessoryComponent;
import io.mpos.accessories.components.barcode.BarcodeDetails;
import io.mpos.accessories.components.barcode.BarcodeScanMode;
import io.mpos.accessories.components.barcode.BarcodeScanTriggerType;
import io.mpos.accessories.components.barcode.StartScanListener;
import io.mpos.accessories.components.barcode.StartScanParameters;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.listener.AbortTransactionListener;
import io.mpos.provider.listener.ProviderComponentListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.processors.payworks.services.response.dto.serialization.TransactionStatusDetailsCodesSerializer;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.util.Pair;
import io.mpos.transactionprovider.AccessoryConnectListener;
import io.mpos.transactionprovider.AccessoryDisconnectListener2;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.AccessoryProcessDetailsStateDetails;
import io.mpos.transactionprovider.AccessoryUpdateListener;
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import io.mpos.transactions.parameters.TransactionParameters;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

/**
 * One instance drives one barcode payment, and it is the process object passed to onRegistered and
 * to the details notifier.
 */
public class BarcodeScannerTransactionProcess extends AbstractTransactionProcess {

    /**
     * Holds the transaction passed to the constructor or, when none was passed, the one created
     * from the scanned barcode in startScanForTransaction; in that second case it stays null until
     * a scan arrives.
     */
    private DefaultTransaction transaction;
    private TransactionParameters transactionParameters;
    /**
     * Built from the scanned barcode and passed with the transaction to
     * provider.executeTransaction.
     */
    private AccountParameters accountParameters;
    private TransactionListener transactionListener;
    private ProviderComponentListener providerListener;
    private AccessoryModule accessoryModule;
    /**
     * Holds the connect process first, then the update process from startAccessoryUpdate, so
     * canBeAborted and requestAbort act on whichever accessory step is current.
     */
    private AccessoryProcess accessoryProcess;
    private Accessory accessory;
    private AccessoryParameters accessoryParameters;
    private DefaultProvider provider;
    /**
     * True from the scanner's ready callback until a scan, abort or failure arrives; it lets
     * requestAbort stop the scanner directly.
     */
    private boolean scanActive;
    /**
     * Set in startScanner; it stays null until the update has completed and the scan prompt has
     * succeeded.
     */
    private BarcodeAccessoryComponent barcodeComponent;
    /**
     * Receives the outcome of provider.abortTransaction; abortVoidingTransaction adds it, and it
     * is removed on abort failure or from showAbortedScreen.
     */
    private AbortTransactionListener abortListener;
    private TransactionLocalRegistrationService registrationService;
    private TransactionProcessListener processListener;
    /**
     * Type, amount and currency are fixed in the constructor and feed every prompt and state
     * report, so they do not follow later changes to the transaction.
     */
    private TransactionType transactionType;
    private final BigDecimal amount;
    private final Currency currency;
    private EventDispatcher eventDispatcher;
    /**
     * Every state change and listener notification of this process goes through this notifier.
     */
    private ProcessDetailsNotifier stateReporter;
    private ProcessTracker processTracker;
    private AccessoryPromptModule promptModule;
    /**
     * Set only by the first branch of requestAbort, so a second request cannot abort the accessory
     * process again or stop the scanner again.
     */
    private boolean abortRequested;
    /**
     * Supplies the delay before the aborted screen and the delay before disconnecting.
     */
    private final DelayConfig delayConfig;

    /**
     * Either transactionParameters or transaction supplies type, amount and currency, and the
     * parameters win when they are non-null; a non-null transaction must be a DefaultTransaction
     * because it is cast.
     */
    public BarcodeScannerTransactionProcess(Transaction transaction, TransactionParameters transactionParameters,
                                            AccessoryParameters accessoryParameters, AccessoryModule accessoryModule,
                                            DefaultProvider provider,
                                            ProcessTracker processTracker, TransactionLocalRegistrationService registrationService,
                                            TransactionProcessListener processListener, AccessoryPromptModule promptModule, DelayConfig delayConfig) {
        this.delayConfig = delayConfig;
        // The listeners can be created before the other fields are set because they read those
        // fields only when their callbacks run.
        this.transactionListener = createTransactionListener();
        this.providerListener = createProviderComponentListener();
        this.transaction = (DefaultTransaction) transaction;
        this.transactionParameters = transactionParameters;
        this.registrationService = registrationService;
        this.accessoryParameters = accessoryParameters;
        this.accessoryModule = accessoryModule;
        this.provider = provider;
        this.processListener = processListener;
        // provider must be non-null here; its event dispatcher later delivers the registration
        // callback in startProcessing.
        this.eventDispatcher = provider.getPlatformToolkit().getEventDispatcher();
        this.processTracker = processTracker;
        this.promptModule = promptModule;
        this.scanActive = false;
        this.abortRequested = false;
        // With parameters the type comes from ProcessInfoFactory, otherwise from the transaction;
        // amount and currency follow the same choice in the next two lines.
        this.transactionType = transactionParameters != null ? ProcessInfoFactory.create(transactionParameters) : this.transaction.getType();
        this.amount = transactionParameters != null ? transactionParameters.getAmount() : this.transaction.getAmount();
        this.currency = transactionParameters != null ? transactionParameters.getCurrency() : this.transaction.getCurrency();
        this.stateReporter = new ProcessDetailsNotifier("BarcodeScannerTransactionProcess", this, eventDispatcher, processListener);

        // Handles the provider's answer after this process asked it to abort a pending
        // transaction.
        this.abortListener = new AbortTransactionListener() {
            @Override
            public void onTransactionAbortFailure(final MposError error) {
                // Unregisters itself before reporting the failure; on the success path, removal is
                // left to showAbortedScreen.
                provider.removeTransactionVoidingListener(this);
                stateReporter.fail(error, false, transactionType);
                // After a failed abort, a generic error prompt is shown, and whether or not the
                // prompt succeeds the teardown is the same: disconnect unless keepAlive, otherwise
                // release and show the idle screen after a timeout.
                promptModule.showPrompt((PaymentAccessory) accessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((accessory, result) -> {
                    if (!accessoryParameters.isKeepAlive()) {
                        disconnectAccessory((PaymentAccessory) BarcodeScannerTransactionProcess.this.accessory);
                    } else {
                        releaseResources();
                        ((PaymentAccessory) BarcodeScannerTransactionProcess.this.accessory).getDisplayModule().displayIdleScreenAfterTimeout();                    }
                }, (accessory, resultError) -> {
                    if (!accessoryParameters.isKeepAlive()) {
                        disconnectAccessory((PaymentAccessory) BarcodeScannerTransactionProcess.this.accessory);
                    } else {
                        releaseResources();
                        ((PaymentAccessory) BarcodeScannerTransactionProcess.this.accessory).getDisplayModule().displayIdleScreenAfterTimeout();                    }
                }), LocalizationPrompt.GENERIC_ERROR);
            }

            @Override
            public void onTransactionAbortSuccess() {
                // A successful abort first reports processing completed, then shows the aborting
                // prompt with the merchant-aborted code; either outcome of that prompt continues
                // to showAbortedScreen, which reports ABORTED.
                stateReporter.updateState(TransactionProcessDetailsState.PROCESSING, TransactionProcessDetailsStateDetails.PROCESSING_COMPLETED);
                promptModule.showPromptWithCodes((PaymentAccessory) accessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((accessory, result) -> {
                    showAbortedScreen();
                }, (accessory, resultError) -> {
                    showAbortedScreen();
                }), LocalizationPrompt.TRANSACTION_ABORTING, TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED, transactionType, DefaultTransaction.getWorkflowOrNull(BarcodeScannerTransactionProcess.this.transaction), amount, currency);
            }

        };
        // INITIALIZED is reported while the object is built, before start is called.
        stateReporter.updateStateDetails(TransactionProcessDetailsStateDetails.INITIALIZED, transactionType);
    }

    /**
     * Sets up one scan per start, triggered by the accessory button and confirmed with a beep.
     */
    private StartScanParameters buildStartScanParameters() {
        return new StartScanParameters.Builder()
                        .triggerType(BarcodeScanTriggerType.BUTTON_PRESSED)
                        .mode(BarcodeScanMode.SINGLE)
                        .beep(true)
                        .build();
    }

    /**
     * Paired with releaseResources, which removes both listeners and decrements the same non-card
     * counter.
     */
    private void registerListeners() {
        processTracker.incrementNonCardProcessOngoing();
        provider.addTransactionListener(transactionListener);
        provider.addProviderComponentListener(providerListener);
    }

    /**
     * Only approve, decline and failure act, and only for this process's transaction; abort events
     * are handled through abortListener instead.
     */
    private TransactionListener createTransactionListener() {
        return new TransactionListener() {
            @Override
            public void onTransactionAborted(final Transaction transaction) {
                /* intentionally left empty */
            }

            @Override
            public void onTransactionApproved(final Transaction transaction) {
                if (equalsNullSafe(BarcodeScannerTransactionProcess.this.transaction, transaction)) {
                    // Stores the instance from the event before the prompt, so the reported
                    // details carry its final state.
                    stateReporter.setTransaction(transaction);
                    showTransactionCompleted(transaction);
                }
            }

            @Override
            public void onTransactionDeclined(final Transaction transaction) {
                if (equalsNullSafe(BarcodeScannerTransactionProcess.this.transaction, transaction)) {
                    stateReporter.setTransaction(transaction);
                    showTransactionCompleted(transaction);
                }
            }

            @Override
            public void onTransactionFailure(final Transaction transaction, final MposError error) {
                if (equalsNullSafe(BarcodeScannerTransactionProcess.this.transaction, transaction)) {
                    // The flag passed here is true only when the failed transaction ended
                    // INCONCLUSIVE; the generic error prompt then ends in finishTransaction(null),
                    // which skips result mapping.
                    stateReporter.fail(error, transaction.getStatus() == TransactionStatus.INCONCLUSIVE, transactionType);
                    showGenericError();
                }
            }

            @Override
            public void onTransactionAbortSuccess(final Transaction transaction) {
                /* intentionally left empty */
            }

            @Override
            public void onTransactionAbortFailure(final Transaction transaction, final MposError error) {
                /* intentionally left empty */
            }

            @Override
            public void onTransactionActionRequired(final Transaction transaction, final TransactionAction action, final TransactionActionSupport actionSupport) {
                /* no action required */
            }
        };
    }

    private ProviderComponentListener createProviderComponentListener() {
        return new ProviderComponentListener() {

            @Override
            public void onAccessoryStateChange(final Accessory accessory, final AccessoryState state) {
                //intentionally not used
            }

            @Override
            public void onTransactionStateChange(final Transaction transaction, final TransactionState state, final boolean inStats) {
                // This process's transaction reaching AWAITING_COMPLETION is reported as waiting for
                // processor approval. That state gates the display-update handling below.
                if (state == TransactionState.AWAITING_COMPLETION && equalsNullSafe(BarcodeScannerTransactionProcess.this.transaction, transaction)) {
                    // Marks this transaction as waiting for processor approval; onDisplayUpdate
                    // acts only after this state has been reached.
                    stateReporter.updateStateDetails(TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_PROCESSOR_APPROVAL, ProcessInfoFactory
                            .create(transactionParameters));
                }
            }

            @Override
            public void onDisplayUpdate(final String[] lines, final DisplayUpdateType type, final DisplayUpdateSupport displayUpdateSupport) {
                // The first display update while waiting for approval moves to
                // PROCESSING_COMPLETED with the formatted lines; later updates in that state keep
                // it and pass the raw lines, and updates in any other state are ignored.
                if (stateReporter.getDetails().getStateDetails() == TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_PROCESSOR_APPROVAL) {
                    stateReporter.updateStateDetails(TransactionProcessDetailsStateDetails.PROCESSING_COMPLETED, DisplayTextFormatter.format(lines));
                } else if (stateReporter.getDetails().getStateDetails().equals(TransactionProcessDetailsStateDetails.PROCESSING_COMPLETED)) {
                    stateReporter.updateStateDetails(stateReporter.getDetails().getStateDetails(), lines);
                }
            }
        };
    }

    /**
     * Replaces accessoryProcess with the update process, so an abort request during the update
     * targets the update.
     */
    private void startAccessoryUpdate() {
        accessoryProcess = accessoryModule.updateAccessory(accessory, new AccessoryUpdateListener() {
            public void handleStatusChanged(final AccessoryProcessDetails details) {
                // Checking and updating are both reported as CONNECTING_TO_ACCESSORY with their
                // own details; other update statuses are not reported.
                switch (details.getStateDetails()) {
                    case CHECKING_FOR_UPDATE:
                        stateReporter.updateStateWithInformation(TransactionProcessDetailsState.CONNECTING_TO_ACCESSORY, TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_CHECKING_FOR_UPDATE, transactionType);
                        break;
                    case UPDATING_ACCESSORY:
                        stateReporter.updateStateWithInformation(TransactionProcessDetailsState.CONNECTING_TO_ACCESSORY, TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_UPDATING, transactionType);
                        break;
                    default:
                        return;
                }
            }

            public void handleCompleted(final AccessoryProcessDetails details) {
                switch (details.getStateDetails()) {
                    case FAILED:
                        // Falls back to a generic accessory error when the update details carry
                        // none, so fail always receives an error.
                        MposError error = details.getError() != null ? details.getError()
                                : new DefaultMposError(ErrorType.ACCESSORY_ERROR, "Accessory update failed");
                        stateReporter.fail(error, false, transactionType);
                        // A failed or aborted update only releases resources; no disconnect is
                        // requested on these paths.
                        releaseResources();
                        break;
                    case ABORTED:
                        stateReporter.updateStateWithInformation(TransactionProcessDetailsState.ABORTED, TransactionProcessDetailsStateDetails.ABORTED, transactionType);
                        releaseResources();
                        break;
                    case COMPLETED:
                        // The scan prompt runs on a background task from the update callback.
                        Task.callInBackground(createScanPromptTask(currency, amount));
                        break;
                    default:
                        return;
                }
            }

            @Override
            public void onStatusChanged(final Object processIdentifier, final Object accessoryIdentifier, final Object details) {
                handleStatusChanged((AccessoryProcessDetails) details);
            }

            @Override
            public void onCompleted(final Object processIdentifier, final Object accessoryIdentifier, final Object details) {
                handleCompleted((AccessoryProcessDetails) details);
            }
        });
    }

    /**
     * Shows the scan prompt with the amount formatted for the provider's locale; success starts
     * the scanner on the stored accessory, and failure reports the error and disconnects.
     */
    private Callable<Void> createScanPromptTask(final Currency currency, final BigDecimal amount) {
        return () -> {
            promptModule.showPrompt((PaymentAccessory) accessory,
                    GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((accessory, result) -> startScanner(BarcodeScannerTransactionProcess.this.accessory), (accessory, error) -> {
                        stateReporter.fail(error, false, transactionType);
                        disconnectAccessory((PaymentAccessory) accessory);
                    }), LocalizationPrompt.SCAN_CODE, new CurrencyWrapper(currency, provider.getLocale()).formatAmountAndCurrency(amount));
            return null;
        };
    }

    /**
     * Both outcomes of the prompt call finishTransaction(null), so only the disconnect or release
     * runs, with no result mapping.
     */
    private void showGenericError() {
        promptModule.showPrompt((PaymentAccessory) accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((accessory, result) -> finishTransaction(null), (accessory, error) -> finishTransaction(null)),
                LocalizationPrompt.GENERIC_ERROR);
    }

    /**
     * Assumes the accessory offers a BARCODE_SCANNER component, since the result is cast and used
     * without a null check.
     */
    private void startScanner(final Accessory accessory) {
        StartScanParameters scanParameters = buildStartScanParameters();
        barcodeComponent = (BarcodeAccessoryComponent) accessory.getAccessoryComponent(AccessoryComponentType.BARCODE_SCANNER);
        barcodeComponent.startScanner(scanParameters, new StartScanListener() {
            @Override
            public void ready() {
                scanActive = true;
                // Reports WAITING_FOR_SCAN with the amount and currency text, for example an
                // amount of 10.00 in the configured currency formatted for the provider's locale.
                String amountAndCurrency = new CurrencyWrapper(currency, provider.getLocale()).formatAmountAndCurrency(amount);
                stateReporter.updateStateWithInformation(TransactionProcessDetailsState.WAITING_FOR_SCAN, TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_SCAN, amountAndCurrency);
            }

            @Override
            public void scan(BarcodeDetails details) {
                // Clearing scanActive first means that, from here on, requestAbort can only use
                // its pending-transaction branch.
                scanActive = false;
                startScanForTransaction(details.getBarcode(), transaction, transactionParameters);
            }

            @Override
            public void aborted() {
                scanActive = false;
                // A transaction exists here only if one was passed in at construction; it is then
                // aborted through the provider. Otherwise nothing was registered, so the aborted
                // screen is shown directly.
                if (transaction != null) {
                    TransactionAborter.applyAbortReason(AbortReason.MERCHANT_ABORTED, transaction);
                    stateReporter.setTransaction(transaction);
                    abortVoidingTransaction();
                } else {
                    stateReporter.updateState(TransactionProcessDetailsState.PROCESSING, TransactionProcessDetailsStateDetails.PROCESSING_COMPLETED);
                    showAbortedScreen();
                }
            }

            @Override
            public void failure(MposError mposError) {
                // Reports the scanner error, then shows the generic error prompt, which finishes
                // without a transaction.
                stateReporter.fail(mposError, false, transactionType);
                showGenericError();
                scanActive = false;
            }
        });
    }

    /**
     * Shows the transaction's own status code, type, workflow, amount and currency, and finishes
     * with that transaction whether or not the prompt succeeds.
     */
    private void showTransactionCompleted(Transaction transaction) {
        promptModule.showPromptWithCodes((PaymentAccessory) accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((accessory, result) -> {
                    finishTransaction(transaction);
                }, (accessory, error) -> {
                    finishTransaction(transaction);
                }), LocalizationPrompt.COMPLETED_WITH_STATUS, transaction.getStatusDetails().getCode(), transaction.getType(), DefaultTransaction.getWorkflowOrNull(transaction),
                transaction.getAmount(), transaction.getCurrency());
    }

    /**
     * Without an existing transaction, the scheme comes from the parameters and the registration
     * service creates the transaction; otherwise the scheme comes from the transaction's payment
     * details. In both cases the field is reassigned before processing starts.
     */
    private void startScanForTransaction(String barcode, DefaultTransaction transaction, TransactionParameters transactionParameters) {
        if (transaction == null) {
            accountParameters = buildAccountParameters(barcode, transactionParameters.getScheme());
            this.transaction = registrationService.createFromTransactionParametersAndAccountParameters(transactionParameters,
                    accountParameters);
        } else {
            accountParameters = buildAccountParameters(barcode, transaction.getPaymentDetails().getScheme());
            this.transaction = transaction;
        }
        stateReporter.setTransaction(this.transaction);
        startProcessing();
    }

    /**
     * Undoes registerListeners and tells the notifier the process has completed.
     */
    private void releaseResources() {
        provider.removeTransactionListener(transactionListener);
        provider.removeProviderComponentListener(providerListener);
        processTracker.decrementNonCardProcessOngoing();
        stateReporter.notifyCompleted();
    }

    /**
     * Maps the status to a process state only when the transaction is non-null and its status is
     * set and not ERROR; for example, finishTransaction(null) from the generic error prompt goes
     * straight to teardown.
     */
    private void finishTransaction(Transaction transaction) {
        if (transaction != null && transaction.getStatus() != null && transaction.getStatus() != TransactionStatus.ERROR) {
            // The status details code is serialized into the result information sent with the
            // mapped state.
            String transactionStatusDetailsCodes = TransactionStatusDetailsCodesSerializer.getInstance().serialize(transaction.getStatusDetails().getCode());
            Pair<TransactionProcessDetailsState, TransactionProcessDetailsStateDetails> result = TransactionStatusMapper.map(transaction.getStatus());
            stateReporter.updateState(result.getFirst(), result.getSecond());
            stateReporter.setResultInformation(transactionType, transactionStatusDetailsCodes);
        }
        // With keepAlive the accessory stays connected and only resources are released; otherwise
        // disconnectAccessory releases them after disconnecting.
        if (!accessoryParameters.isKeepAlive()) {
            disconnectAccessory((PaymentAccessory) accessory);
        } else {
            releaseResources();
        }
    }

    private void abortVoidingTransaction() {
        // The listener is registered before the abort call so that the provider's answer reaches
        // it.
        provider.addTransactionVoidingListener(abortListener);
        provider.abortTransaction(transaction.getSessionIdentifier(), AbortReason.MERCHANT_ABORTED);
    }

    /**
     * The registration callback goes through the event dispatcher. Only a
     * TransactionProcessWithRegistrationListener receives it.
     */
    private void startProcessing() {
        // The registration callback runs through the dispatcher; PROCESSING is reported and the
        // processing prompt is shown after it is handed over.
        eventDispatcher.fire(() -> {
            if (processListener instanceof TransactionProcessWithRegistrationListener) {
                ((TransactionProcessWithRegistrationListener) processListener).onRegistered(BarcodeScannerTransactionProcess.this, transaction);
            }
        });
        stateReporter.updateStateDetails(TransactionProcessDetailsStateDetails.PROCESSING, transactionType);
        promptProcessing();
    }

    private void promptProcessing() {
        // The transaction is executed whether the processing prompt succeeds or fails, so a
        // display error does not stop the payment.
        promptModule.showAmountPrompt((PaymentAccessory) accessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((accessory, result) -> provider.executeTransaction(transaction, accountParameters), (accessory, error) -> provider.executeTransaction(transaction, accountParameters)),
                LocalizationPrompt.PROCESSING_TRANSACTION, transaction == null ? null : transaction.getAmount(), transaction == null ? null : transaction.getCurrency());
    }

    private void showAbortedScreen() {
        // Waits the configured barcode device delay before showing the merchant-aborted status,
        // using the transaction's amount and currency when one exists.
        Task.delay(delayConfig.getBarcodeDeviceDelay()).continueWith(task -> {
            promptModule.showPromptWithCodes((PaymentAccessory) accessory,
                    GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((accessory, result) -> {
                        // On prompt success, ABORTED is reported, the accessory is disconnected or
                        // released according to keepAlive, and abortListener is removed only when
                        // a transaction exists, since only then was it added.
                        stateReporter.updateStateWithInformation(TransactionProcessDetailsState.ABORTED, TransactionProcessDetailsStateDetails.ABORTED, transactionType);
                        if (!accessoryParameters.isKeepAlive()) {
                            disconnectAccessory((PaymentAccessory) this.accessory);
                        } else {
                            releaseResources();
                            ((PaymentAccessory) this.accessory).getDisplayModule().displayIdleScreenAfterTimeout();
                        }
                        if (transaction != null) {
                            provider.removeTransactionVoidingListener(abortListener);
                        }
                    }, (accessory, error) -> {
                        // On prompt failure, ABORTED is reported and the error is then reported
                        // through fail; the accessory is always disconnected, whatever keepAlive
                        // says.
                        stateReporter.updateState(TransactionProcessDetailsState.ABORTED, TransactionProcessDetailsStateDetails.ABORTED);
                        if (transaction != null) {
                            provider.removeTransactionVoidingListener(abortListener);
                        }
                        stateReporter.fail(error, false, transactionType);
                        disconnectAccessory((PaymentAccessory) this.accessory);
                    }),
                    LocalizationPrompt.COMPLETED_WITH_STATUS, TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED,
                    transactionType, DefaultTransaction.getWorkflowOrNull(transaction), transaction == null ? null : transaction.getAmount(), transaction == null ? null : transaction.getCurrency());
            return null;
        });
    }

    /**
     * Waits the configured disconnect delay, disconnects, logs the outcome and releases resources
     * whether the disconnect succeeded or not.
     */
    void disconnectAccessory(final PaymentAccessory accessory) {
        Task.delay(delayConfig.getDeviceDisconnectDelay()).continueWith(task -> {
            accessoryModule.disconnectFromAccessory(accessory, new AccessoryDisconnectListener2() {
                public void handleCompleted(final AccessoryProcessDetails accessoryProcessDetails) {
                    Log.i("BarcodeScannerTransactionProcess", accessoryProcessDetails.getError() != null ? "accessory disconnect failure: " + accessoryProcessDetails.getError() : "accessory disconnect success");
                    releaseResources();
                }

                @Override
                public void onStatusChanged(final Object processIdentifier, final Object accessoryIdentifier, final Object details) {

                }

                @Override
                public void onCompleted(final Object processIdentifier, final Object accessoryIdentifier, final Object details) {
                    handleCompleted((AccessoryProcessDetails) details);
                }
            });
            return null;
        });
    }

    /**
     * True if the accessory step can be aborted, a scan is active, or the transaction is PENDING;
     * these are the same three conditions that requestAbort checks.
     */
    @Override
    public boolean canBeAborted() {
        boolean processAbortable = (accessoryProcess != null && accessoryProcess.canBeAborted());
        boolean transactionPending = transaction != null && transaction.getStatus() == TransactionStatus.PENDING;
        return processAbortable || scanActive || transactionPending;
    }

    @Override
    public Accessory getAccessory() {
        return accessory;
    }

    @Override
    public TransactionProcessDetails getDetails() {
        return stateReporter.getDetails();
    }

    @Override
    public Transaction getTransaction() {
        return transaction;
    }

    @Override
    public void removeTransactionProcessListener() {
        stateReporter.setListener(null);
    }

    @Override
    public boolean requestAbort() {
        // The branches are tried in order: the abortable accessory process (also stopping the
        // scanner if it exists), then an active scan, then a pending transaction aborted through
        // the provider. It returns false if none applies; for example, after the scan, with the
        // transaction PENDING, the third branch runs.
        if (!abortRequested && accessoryProcess != null && accessoryProcess.canBeAborted()) {
            abortRequested = true;
            if (barcodeComponent != null) {
                barcodeComponent.abort();
            }
            accessoryProcess.requestAbort();
            return true;
        } else if (scanActive && !abortRequested) {
            barcodeComponent.abort();
            return true;
        } else if (transaction != null && transaction.getStatus() == TransactionStatus.PENDING) {
            TransactionAborter.applyAbortReason(AbortReason.MERCHANT_ABORTED, transaction);
            abortVoidingTransaction();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setTransactionProcessListener(TransactionProcessListener transactionProcessListener) {
        // Swaps the listener that the notifier reports to; removeTransactionProcessListener sets
        // it to null.
        stateReporter.setListener(transactionProcessListener);
    }

    @Override
    public void start() {
        // Listeners are registered before connecting so that provider events during the run are
        // received.
        registerListeners();

        accessoryProcess = accessoryModule.connectToAccessory(accessoryParameters,
                new AccessoryConnectListener() {

                    public void handleCompleted(final Accessory accessory, final AccessoryProcessDetails accessoryProcessDetails) {
                        // The accessory is stored for every outcome, so later prompts and the
                        // disconnect use it.
                        BarcodeScannerTransactionProcess.this.accessory = accessory;
                        // COMPLETED continues with the update, ABORTED and FAILED report and
                        // release, and any other state takes no action.
                        if (AccessoryProcessDetailsState.COMPLETED.equals(accessoryProcessDetails.getState())) {
                            startAccessoryUpdate();
                        } else if (AccessoryProcessDetailsState.ABORTED.equals(accessoryProcessDetails.getState())) {
                            stateReporter.updateStateWithInformation(TransactionProcessDetailsState.ABORTED, TransactionProcessDetailsStateDetails.ABORTED, transactionType);
                            releaseResources();
                        } else if (AccessoryProcessDetailsState.FAILED.equals(accessoryProcessDetails.getState())) {
                            stateReporter.fail(accessoryProcessDetails.getError(), false, transactionType);
                            releaseResources();
                        }
                    }

                    public void handleStatusChanged(final AccessoryProcess accessoryProcess, final AccessoryProcessDetails accessoryProcessDetails) {
                        if (AccessoryProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY.equals(accessoryProcessDetails.getStateDetails())) {
                            // Keeps the process from this status callback so that aborts act on
                            // the running connect process.
                            BarcodeScannerTransactionProcess.this.accessoryProcess = accessoryProcess;
                            stateReporter.updateStateWithInformation(TransactionProcessDetailsState.CONNECTING_TO_ACCESSORY, TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY, transactionType);
                        } else if (AccessoryProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_RETRYING.equals(
                                accessoryProcessDetails.getStateDetails())) {
                            // A retrying connection is reported as waiting for the reader, with
                            // the accessory's information text.
                            stateReporter
                                    .updateStateDetails(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_WAITING_FOR_READER,
                                            accessoryProcessDetails.getInformation());
                        }
                    }

                    @Override
                    public void onStatusChanged(final Object processIdentifier, final Object accessoryIdentifier,
                                                final Object details) {
                        handleStatusChanged((AccessoryProcess) processIdentifier, (AccessoryProcessDetails) details);
                    }

                    @Override
                    public void onCompleted(final Object processIdentifier, final Object accessoryIdentifier, final Object details) {
                        handleCompleted((Accessory) accessoryIdentifier, (AccessoryProcessDetails) details);
                    }
                });
    }

    /**
     * WECHAT_PAY selects WeChat Pay, and any other scheme, null included, selects Alipay; the
     * scanned barcode becomes the shopper account identifier with BARCODE as its source.
     */
    private AccountParameters buildAccountParameters(String barcode,
                                                     PaymentDetailsScheme paymentDetailsScheme) {
        AccountParameters.Builder accountParametersBuilder = null;
        if (paymentDetailsScheme == PaymentDetailsScheme.WECHAT_PAY) {
            accountParametersBuilder = new AccountParameters.Builder().alternativePaymentMethod().weChatPay();
        } else {
            accountParametersBuilder = new AccountParameters.Builder().alternativePaymentMethod().alipay();
        }
        return accountParametersBuilder.shopperAccountIdentifier(PaymentDetailsSource.BARCODE, barcode).build();
    }
}
