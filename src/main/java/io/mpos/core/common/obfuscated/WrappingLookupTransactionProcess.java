/*
 * Runs a transaction that is first looked up by session identifier and then handed to a delegate
 * process that does the rest of the work. start registers provider listeners and connects the
 * accessory. Once connected, it shows a processing prompt through PaymentAccessoryActions, and
 * only after that prompt succeeds does it ask the provider for the transaction. A matching lookup
 * result either builds and starts the delegate from TransactionProcessFactory or, if an abort was
 * requested meanwhile, aborts the session with the provider. The provider's abort callback may
 * show a merchant-aborted completion on a connected accessory, then reports ABORTED and
 * disconnects or resets depending on keep-alive. Two atomic flags carry abort intent across these
 * asynchronous callbacks, and resetState clears them, removes the listeners and notifies
 * completion.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.listener.AbortTransactionListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.provider.listener.TransactionLookupWithSessionIdentifierListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessListener;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.helper.Log;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.AccessoryConnectListener;
import io.mpos.transactionprovider.AccessoryDisconnectListener2;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionType;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicBoolean;

public class WrappingLookupTransactionProcess implements StartableTransactionProcess {

    /**
     * Set by requestAbort when neither the connect step nor a delegate takes the request. It is
     * checked after connecting and again after the lookup, and cleared by resetState.
     */
    private final AtomicBoolean abortRequested = new AtomicBoolean(false);
    /**
     * Keeps abort from issuing a second provider abort while one is pending, until resetState
     * clears it.
     */
    private final AtomicBoolean abortInProgress = new AtomicBoolean(false);
    /**
     * Supplies the delay that scheduleDisconnect waits before disconnecting.
     */
    private final DelayConfig delayConfig;

    /**
     * Null until a matching lookup succeeds; most forwarding methods below do nothing or return
     * null before then.
     */
    private StartableTransactionProcess delegateProcess;
    /**
     * Non-null only while the accessory connect is running; handleConnectDetails clears it when
     * the connect finishes.
     */
    private AccessoryProcess accessoryProcess;
    private DefaultProvider provider;
    private EventDispatcher eventDispatcher;
    private ProcessTracker processTracker;
    private AccessoryParameters accessoryParameters;
    private AccessoryModule accessoryModule;
    /**
     * Set from the connect status callback and later cast to PaymentAccessory for every prompt.
     */
    private Accessory accessory;
    private TransactionLocalRegistrationService localRegistrationService;
    private TransactionProcessListener processListener;
    private TransactionProcessParameters processParameters;
    private TransactionProcessFactory processFactory;
    private ProcessDetailsNotifier detailsNotifier;
    /**
     * Final and assigned null in the constructor, so every state update that passes it carries a
     * null type.
     */
    private final TransactionType transactionType;
    /**
     * Null until the lookup listener stores the provider's result.
     */
    private DefaultTransaction transaction;
    private String sessionIdentifier;
    /**
     * Receives the provider's answer to abortTransaction, registered as the voiding listener.
     */
    private AbortTransactionListener abortListener = new AbortTransactionListener() {
        @Override
        public void onTransactionAbortFailure(MposError error) {
            reportAbortFailure(error);
        }

        @Override
        public void onTransactionAbortSuccess() {
            // If the notifier already treats the process as finished, only clean up; no prompt or
            // further report is sent.
            if (detailsNotifier.isProcessFinished()) {
                resetState();
                return;
            }
            // If the module reports any connected accessory, the merchant-aborted completion is
            // shown on it before reporting. Otherwise ABORTED is reported directly.
            if (!accessoryModule.getConnectedAccessories().isEmpty()) {
                processPaymentAccessory();
            } else {
                reportAborted();
            }
        }
    };
    /**
     * Receives results of lookupTransactionWithSessionIdentifier. Results whose identifier differs
     * from this process's identifier are ignored.
     */
    private TransactionLookupWithSessionIdentifierListener lookupListener = new TransactionLookupWithSessionIdentifierListener() {
        @Override
        public void onTransactionLookupWithSessionIdentifierFailure(String sessionIdentifier, MposError error) {
            String.format("Lookup with session identifier failed for id '%s'", sessionIdentifier);
            if (!WrappingLookupTransactionProcess.this.sessionIdentifier.equals(sessionIdentifier)) {
                return;
            }
            // A failed lookup disconnects after the configured delay and reports the error without
            // running the abort path.
            scheduleDisconnect(error);
            detailsNotifier.fail(error, false, transactionType);
        }

        @Override
        public void onTransactionLookupWithSessionIdentifierSuccess(String sessionIdentifier, Transaction transaction) {
            if (!WrappingLookupTransactionProcess.this.sessionIdentifier.equals(sessionIdentifier)) {
                return;
            }
            // The cast requires the provider to return a DefaultTransaction; any other Transaction
            // type throws ClassCastException here.
            WrappingLookupTransactionProcess.this.transaction = (DefaultTransaction) transaction;
            // An abort requested during connect or lookup is carried out now that the session's
            // transaction is known.
            if (abortRequested.get()) {
                abort(AbortReason.MERCHANT_ABORTED, null);
            } else {
                // Listeners are removed, decrementing the non-card counter, before the delegate
                // starts. After this, this object no longer reacts to lookup or abort callbacks,
                // and the delegate handles the transaction.
                unregisterListeners();
                startDelegateProcess();
            }
        }
    };
    /**
     * Replaced with a no-op listener in the constructor; it is only added to and removed from the
     * provider.
     */
    private TransactionListener transactionListener;
    private PaymentAccessoryActions paymentActions;

    public WrappingLookupTransactionProcess(
            String sessionIdentifier,
            DefaultProvider provider,
            ProcessTracker processTracker,
            AccessoryParameters accessoryParameters,
            AccessoryModule accessoryModule,
            TransactionLocalRegistrationService localRegistrationService,
            TransactionProcessParameters processParameters,
            TransactionProcessListener processListener,
            TransactionProcessFactory transactionProcessFactory,
            Localizer localizer,
            PaymentAccessoryActions paymentActions,
            DelayConfig delayConfig) {
        this.delayConfig = delayConfig;
        this.paymentActions = paymentActions;
        this.sessionIdentifier = sessionIdentifier;
        this.provider = provider;
        // The provider must be non-null here because its toolkit supplies the event dispatcher for
        // the notifier.
        this.eventDispatcher = provider.getPlatformToolkit().getEventDispatcher();
        this.processTracker = processTracker;
        this.accessoryParameters = accessoryParameters;
        this.accessoryModule = accessoryModule;
        this.localRegistrationService = localRegistrationService;
        this.processListener = processListener;
        this.processParameters = processParameters;
        this.processFactory = transactionProcessFactory;
        this.transactionType = null;
        // The notifier sends every state update and completion from this process to
        // processListener through the event dispatcher.
        this.detailsNotifier = new ProcessDetailsNotifier("WrappingLookupTransactionProcess", this, eventDispatcher, processListener, localizer);
        abortRequested.set(false);
        transactionListener = new NoOpTransactionListener();
    }

    private void reportAborted() {
        reportState(TransactionProcessDetailsState.ABORTED, TransactionProcessDetailsStateDetails.ABORTED);
    }

    private void reportAbortFailure(MposError error) {
        detailsNotifier.fail(error, false, transactionType);
        resetState();
    }

    /**
     * Every report through here is followed by resetState, so listeners are removed and completion
     * is notified right after the state update.
     */
    private void reportState(TransactionProcessDetailsState state, TransactionProcessDetailsStateDetails errorOrCompletedDetails) {
        detailsNotifier.updateStateWithInformation(state, errorOrCompletedDetails, transactionType);
        resetState();
    }

    private void abort(AbortReason reason, MposError error) {
        // A repeated abort while one is pending returns here, until resetState clears the flag.
        if (abortInProgress.get()) {
            // already in progress, no need to take action again
            return;
        }
        abortInProgress.set(true);
        // An accessory error only reports the failure, and only if there is an error object. Any
        // other reason shows the centered TRANSACTION_ABORTING text as PROCESSING_COMPLETED
        // details.
        if (reason == AbortReason.ACCESSORY_ERROR) {
            if (error != null) {
                detailsNotifier.fail(error, false, transactionType);
            }
        } else {
            LocalizationPromptParameters parameters = new LocalizationPromptParameters.Builder(LocalizationPrompt.TRANSACTION_ABORTING).build();
            String[] details = LocalizationServer.getInstance().getCenteredLocalizationArray(parameters);
            detailsNotifier.updateStateDetails(TransactionProcessDetailsStateDetails.PROCESSING_COMPLETED, DisplayTextFormatter.format(details));
        }
        // Whatever the reason, the provider is asked to abort this session, and the outcome
        // arrives on abortListener.
        provider.abortTransaction(sessionIdentifier, reason);
    }

    /**
     * Reports ABORTED with the given type. With keep-alive the accessory stays connected and state
     * resets at once; otherwise the reset waits for the delayed disconnect result.
     */
    private void abortWithType(TransactionType t) {
        detailsNotifier.updateStateWithInformation(
                TransactionProcessDetailsState.ABORTED,
                TransactionProcessDetailsStateDetails.ABORTED,
                t);
        if (!accessoryParameters.isKeepAlive()) {
            scheduleDisconnect(null);
        } else {
            resetState();
        }
    }

    /**
     * Clearing both flags lets a later abort run again. Unregistering also decrements the non-card
     * process counter.
     */
    private void resetState() {
        abortInProgress.set(false);
        abortRequested.set(false);
        unregisterListeners();
        detailsNotifier.notifyCompleted();
    }

    private void handleAccessoryError(MposError error) {
        abort(AbortReason.ACCESSORY_ERROR, error);
    }

    /**
     * Runs after a successful connect, so an abort requested during connecting takes effect here
     * instead of starting the lookup.
     */
    private void startLookup() {
        if (abortRequested.get()) {
            abort(AbortReason.MERCHANT_ABORTED, null);
        } else {
            detailsNotifier.updateStateWithInformation(
                    TransactionProcessDetailsState.INITIALIZING_TRANSACTION,
                    TransactionProcessDetailsStateDetails.INITIALIZING_TRANSACTION_QUERYING,
                    transactionType
            );
            processAmount();
        }
    }

    /**
     * Waits the configured disconnect delay and then disconnects. continueWith runs the disconnect
     * whatever the outcome of the delay task, and the disconnect result decides the final reset or
     * ABORTED report.
     */
    private void scheduleDisconnect(MposError error) {
        Task.delay(delayConfig.getDeviceDisconnectDelay())
                .continueWith(task -> {
                    disconnectAccessory();
                    return null;
                });
    }

    /**
     * Paired with unregisterListeners; each registration increments the non-card process counter
     * once, and each unregistration decrements it.
     */
    private void registerListeners() {
        processTracker.incrementNonCardProcessOngoing();
        provider.addTransactionLookupWithSessionIdentifierListener(lookupListener);
        provider.addTransactionVoidingListener(abortListener);
        provider.addTransactionListener(transactionListener);
    }

    private void unregisterListeners() {
        provider.removeTransactionListener(transactionListener);
        provider.removeTransactionVoidingListener(abortListener);
        provider.removeTransactionLookupWithSessionIdentifierListener(lookupListener);
        processTracker.decrementNonCardProcessOngoing();
    }

    private void processPaymentAccessory() {
        // Uses the looked-up transaction's type when there is one; otherwise falls back to
        // transactionType, which is null.
        TransactionType type = transaction != null ? transaction.getType() : transactionType;
        paymentActions.completeAbortedTransaction(
                (PaymentAccessory) accessory,
                transaction,
                type,
                (accessory, prompt) -> {
                    // Once the completion prompt has been shown, abortWithType reports ABORTED
                    // with the transaction's type and then resets or disconnects.
                    abortWithType(type);
                },
                (accessory, error) -> {
                    onPaymentFailure();
                }
        );
    }

    /**
     * Failing to show the completion prompt still ends the process as ABORTED and resets it.
     */
    private void onPaymentFailure() {
        reportAborted();
    }


    /**
     * On the first run transaction is still null, so amount and currency are passed as null. The
     * prompt's success triggers the lookup, and its failure aborts with ACCESSORY_ERROR.
     */
    private void processAmount() {
        paymentActions.processPayment(
                (PaymentAccessory) accessory,
                transaction == null ? null : transaction.getAmount(),
                transaction != null ? transaction.getCurrency() : null,
                (accessory, prompt) -> {
                    lookupTransaction();
                },
                (accessory, error) -> {
                    handleAccessoryError(error);
                }
        );
    }

    /**
     * The result arrives asynchronously on lookupListener, which matches it by session identifier.
     */
    private void lookupTransaction() {
        provider.lookupTransactionWithSessionIdentifier(sessionIdentifier);
    }

    private void disconnectAccessory() {
        accessoryModule.disconnectFromAccessory(accessory, new AccessoryDisconnectListener2() {
            public void handleDisconnectDetails(AccessoryProcessDetails details) {
                Log.i("WrappingLookupTransactionProcess", details.getError() != null ?
                        "accessory disconnect failure: " + details.getError() :
                        "accessory disconnect success");
                // COMPLETED and FAILED both reset, so a failed disconnect still ends the process.
                // ABORTED reports ABORTED and resets. Other states are ignored.
                switch (details.getState()) {
                    case COMPLETED:
                    case FAILED:
                        resetState();
                        break;
                    case ABORTED:
                        reportAborted();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onStatusChanged(Object r, Object r2, Object detailsObject) {
            }

            @Override
            public void onCompleted(Object r, Object r2, Object detailsObject) {
                // The completion details arrive as the third argument and are cast to
                // AccessoryProcessDetails.
                handleDisconnectDetails((AccessoryProcessDetails) detailsObject);
            }
        });
    }

    /**
     * The delegate receives the looked-up transaction and the same collaborators, including
     * processListener, so from now on it reports state to that listener itself.
     */
    private void startDelegateProcess() {
        delegateProcess = processFactory.createProcess(
                transaction,
                accessoryParameters,
                accessoryModule,
                provider,
                processTracker,
                localRegistrationService,
                processListener,
                processParameters
        );
        delegateProcess.start();
    }

    /**
     * Before the delegate exists this always allows an abort, which requestAbort then records or
     * forwards.
     */
    @Override
    public boolean canBeAborted() {
        if (delegateProcess == null) {
            return true;
        }
        return delegateProcess.canBeAborted();
    }

    /**
     * This and the other continue methods below are ignored until the delegate exists.
     */
    @Override
    public void continueCreditDebitSelectionWithCredit() {
        if (delegateProcess != null) {
            delegateProcess.continueCreditDebitSelectionWithCredit();
        }
    }

    @Override
    public void continueCreditDebitSelectionWithDebit() {
        if (delegateProcess != null) {
            delegateProcess.continueCreditDebitSelectionWithDebit();
        }
    }

    @Override
    public void continueDccSelectionWithConvertedAmount() {
        if (delegateProcess != null) {
            delegateProcess.continueDccSelectionWithConvertedAmount();
        }
    }

    @Override
    public void continueDccSelectionWithOriginalAmount() {
        if (delegateProcess != null) {
            delegateProcess.continueDccSelectionWithOriginalAmount();
        }
    }

    @Override
    public void continueWithCustomerIdentityVerified(boolean b) {
        if (delegateProcess != null) {
            delegateProcess.continueWithCustomerIdentityVerified(b);
        }
    }

    @Override
    public void continueWithCustomerSignature(byte[] bytes, boolean b) {
        if (delegateProcess != null) {
            delegateProcess.continueWithCustomerSignature(bytes, b);
        }
    }

    @Override
    public void continueWithCustomerSignatureOnReceipt() {
        if (delegateProcess != null) {
            delegateProcess.continueWithCustomerSignatureOnReceipt();
        }
    }

    @Override
    public void continueWithSelectedApplication(ApplicationInformation applicationInformation) {
        if (delegateProcess != null) {
            delegateProcess.continueWithSelectedApplication(applicationInformation);
        }
    }

    /**
     * Returns null before the delegate exists, even though the connected accessory may already be
     * stored in the field.
     */
    @Override
    public Accessory getAccessory() {
        return delegateProcess != null ? delegateProcess.getAccessory() : null;
    }

    @Override
    public TransactionProcessDetails getDetails() {
        return delegateProcess != null ? delegateProcess.getDetails() : null;
    }

    /**
     * Returns the lookup result, or null before a matching lookup has succeeded.
     */
    @Override
    public Transaction getTransaction() {
        return transaction;
    }

    @Override
    public void removeTransactionProcessListener() {
        if (delegateProcess != null) {
            delegateProcess.removeTransactionProcessListener();
        }
    }

    @Override
    public boolean requestAbort() {
        if (!abortRequested.get() && accessoryProcess != null) {
            // there is a running accessory process, let's try and give the request directly to the accessory process
            accessoryProcess.requestAbort();
        } else {
            // request abort on delegate process
            if (!abortRequested.get() && delegateProcess != null) {
                return delegateProcess.requestAbort();
            }
        }
        // request abort on ourselves so we can abort as soon as the lookup is done
        abortRequested.set(true);
        return abortRequested.get();
    }

    /**
     * Ignored before the delegate exists; until then updates keep going to the listener given at
     * construction.
     */
    @Override
    public void setTransactionProcessListener(TransactionProcessListener listener) {
        if (delegateProcess != null) {
            delegateProcess.setTransactionProcessListener(listener);
        }
    }

    @Override
    public void start() {
        // Listeners are registered before any accessory or provider call. They stay until
        // resetState or a successful lookup removes them.
        registerListeners();
        detailsNotifier.updateStateWithInformation(
                TransactionProcessDetailsState.CONNECTING_TO_ACCESSORY,
                TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY,
                transactionType
        );
        // The returned process is kept so requestAbort can forward to it while the connect runs.
        accessoryProcess = accessoryModule.connectToAccessory(accessoryParameters, new AccessoryConnectListener() {
            public void onAccessoryConnected(Accessory connectedAccessory) {
                accessory = connectedAccessory;
            }

            @Override
            public void onStatusChanged(Object r, Object r2, Object detailsObject) {
                // The connected accessory is passed as the second argument of the status callback.
                onAccessoryConnected((Accessory) r2);
            }

            @Override
            public void onCompleted(Object r, Object r2, Object detailsObject) {
                handleConnectDetails((AccessoryProcessDetails) detailsObject);
            }

            public void handleConnectDetails(AccessoryProcessDetails details) {
                // Cleared first, so a later requestAbort no longer forwards to the finished
                // connect.
                accessoryProcess = null;
                switch (details.getState()) {
                    case COMPLETED:
                        startLookup();
                        break;
                    case ABORTED:
                        // A connect aborted by the accessory process becomes a merchant abort of
                        // the session.
                        abort(AbortReason.MERCHANT_ABORTED, null);
                        break;
                    case FAILED:
                        // A failed connect reports the accessory's error and still asks the
                        // provider to abort the session.
                        abort(AbortReason.ACCESSORY_ERROR, details.getError());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The two accessory steps this process needs, each reporting its result only through the
     * success or failure listener.
     */
    public interface PaymentAccessoryActions {
        void completeAbortedTransaction(
                PaymentAccessory accessory,
                Transaction transaction,
                TransactionType transactionType,
                GenericOperationSuccessListener<Accessory, LocalizationPrompt> successListener,
                GenericOperationFailureListener<Accessory> failureListener
        );

        void processPayment(
                PaymentAccessory accessory,
                BigDecimal amount,
                Currency currency,
                GenericOperationSuccessListener<Accessory, LocalizationPrompt> successListener,
                GenericOperationFailureListener<Accessory> failureListener
        );
    }
}
