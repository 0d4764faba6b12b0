/*
 * Runs one alternative-payment transaction with no accessory. It either fetches an existing
 * transaction by session identifier or creates one from the parameters, then has the provider
 * execute it and turns the provider's callbacks into process state updates. start registers three
 * provider listeners and increments the tracker's non-card counter. finish removes those
 * listeners, decrements the counter and notifies completion; it is reached from a lookup failure,
 * an abort, an approval, a decline or a failure. Each callback acts only when its transaction or
 * session identifier matches this process's own, compared with equalsNullSafe.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.listener.ProviderComponentListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.provider.listener.TransactionLookupWithSessionIdentifierListener;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.processors.payworks.services.response.dto.serialization.TransactionStatusDetailsCodesSerializer;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.BasicTransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import io.mpos.transactions.parameters.DefaultTransactionParameters;
import io.mpos.transactions.parameters.TransactionParameters;

public class AlternativePaymentTransactionProcess extends AbstractTransactionProcess {

    private DefaultProvider provider;
    private BasicTransactionProcessWithRegistrationListener listener;
    /**
     * Null until createTransaction builds it or a matching lookup supplies it; abort checks and
     * callback matching both depend on it.
     */
    private DefaultTransaction transaction;
    private DefaultTransactionParameters transactionParameters;
    private AccountParameters accountParameters;
    private TransactionLocalRegistrationService registrationService;
    private ProcessDetailsNotifier processState;
    /**
     * Derived from the transaction parameters in the constructor; stays null when the factory
     * returns null and the account scheme is not CYBERSOURCE_TOKEN.
     */
    private TransactionType transactionType;
    private EventDispatcher eventDispatcher;
    private ProcessTracker processTracker;
    /**
     * When non-null, start looks up an existing transaction with it instead of creating a new one.
     */
    private String sessionIdentifier;

    public AlternativePaymentTransactionProcess(
            DefaultProvider provider,
            ProcessTracker processTracker,
            TransactionLocalRegistrationService registrationService,
            TransactionParameters transactionParameters,
            AccountParameters accountParameters,
            String sessionIdentifier,
            BasicTransactionProcessWithRegistrationListener listener) {
        // Supplies a LocalizationProvider over the shared LocalizationServer instance as the
        // localizer.
        this(provider, processTracker, registrationService, transactionParameters, accountParameters, sessionIdentifier, listener, new LocalizationProvider(LocalizationServer.getInstance()));
    }

    public AlternativePaymentTransactionProcess(
            DefaultProvider provider,
            ProcessTracker processTracker,
            TransactionLocalRegistrationService registrationService,
            TransactionParameters transactionParameters,
            AccountParameters accountParameters,
            String sessionIdentifier,
            BasicTransactionProcessWithRegistrationListener listener,
            Localizer localizer) {

        this.provider = provider;
        this.processTracker = processTracker;
        this.registrationService = registrationService;
        // The cast requires a DefaultTransactionParameters or null; any other implementation
        // throws ClassCastException here.
        this.transactionParameters = (DefaultTransactionParameters) transactionParameters;
        this.accountParameters = accountParameters;
        this.sessionIdentifier = sessionIdentifier;
        this.listener = listener;
        this.eventDispatcher = provider.getPlatformToolkit().getEventDispatcher();

        transactionType = ProcessInfoFactory.create(this.transactionParameters);
        // A null type from the factory falls back to REFUND only for the CYBERSOURCE_TOKEN scheme.
        // This reads accountParameters, which therefore has to be non-null whenever the factory
        // returns null.
        if (transactionType == null) {
            if (this.accountParameters.getScheme() == PaymentDetailsScheme.CYBERSOURCE_TOKEN) {
                transactionType = TransactionType.REFUND;
            }
        }

        // Marks the parameters with the alternative-payment workflow; skipped when no parameters
        // were given.
        if (this.transactionParameters != null) {
            this.transactionParameters.setWorkflow(TransactionWorkflowType.ALTERNATIVE_PAYMENT_METHOD);
        }
        // The notifier holds the process details and the listener. Its first update reports
        // INITIALIZED with the transaction type computed above.
        this.processState = new ProcessDetailsNotifier("AlternativePaymentTransactionProcess", this, eventDispatcher, listener, localizer);
        processState.updateStateDetails(TransactionProcessDetailsStateDetails.INITIALIZED, transactionType);
    }

    @Override
    public boolean canBeAborted() {
        // False until a transaction exists, so an abort requested before creation or a matching
        // lookup is refused.
        return (transaction != null && transaction.canBeAborted());
    }

    @Override
    public TransactionProcessDetails getDetails() {
        return processState.getDetails();
    }

    @Override
    public Transaction getTransaction() {
        return this.transaction;
    }

    @Override
    public void setTransactionProcessListener(TransactionProcessListener listener) {
        processState.setListener(listener);
    }

    @Override
    public void removeTransactionProcessListener() {
        processState.setListener(null);
    }

    @Override
    public boolean requestAbort() {
        if (canBeAborted()) {
            // Only issues the request. The process reaches ABORTED and finishes when the provider
            // calls onTransactionAborted for this transaction.
            provider.abortTransaction(transaction);
            return true;
        }

        return false;
    }

    @Override
    public Accessory getAccessory() {
        // No accessory takes part in this process.
        return null;
    }

    @Override
    public void start() {
        // Balanced by the decrement in finish.
        processTracker.incrementNonCardProcessOngoing();
        // The listener fields are assigned by field initializers, which Java runs before the
        // constructor body, so they are ready here. Registering before the lookup or execution
        // starts means callbacks fired during those calls are received.
        provider.addTransactionListener(this.transactionListener);
        provider.addTransactionLookupWithSessionIdentifierListener(this.lookupListener);
        provider.addProviderComponentListener(this.providerListener);
        if (this.sessionIdentifier != null) {
            lookupTransaction();
        } else {
            createTransaction();
        }
    }

    private DefaultPaymentDetails createPaymentDetails(AccountParameters accountParameters,
                                                       TransactionWorkflowType type) {
        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        // Scheme and source come from the account parameters; the workflow type comes from the
        // caller.
        paymentDetails.setScheme(accountParameters.getScheme());
        paymentDetails.setSource(accountParameters.getSource());
        paymentDetails.setWorkflowType(type);
        return paymentDetails;
    }

    private void lookupTransaction() {
        // The outcome of the lookup arrives on lookupListener.
        processState.updateStateDetails(TransactionProcessDetailsStateDetails.INITIALIZING_TRANSACTION_QUERYING, transactionType);
        provider.lookupTransactionWithSessionIdentifier(sessionIdentifier);
    }

    private void registerAndProcess() {
        // The registration listener is called through the event dispatcher with the transaction.
        // createTransaction or the lookup callback must set that transaction before this call.
        eventDispatcher.fire(() -> listener.onRegistered(AlternativePaymentTransactionProcess.this, transaction));

        processState.updateStateDetails(TransactionProcessDetailsStateDetails.PROCESSING, transactionType);
        // PROCESSING is announced before execution starts, so the state is already set when the
        // provider's first callbacks arrive.
        executeTransaction();
    }

    private void createTransaction() {
        // The transaction is stored and handed to the notifier before registerAndProcess reads it.
        DefaultTransaction transaction = registrationService.createFromTransactionParametersAndAccountParameters(transactionParameters, accountParameters);
        this.transaction = transaction;
        processState.setTransaction(transaction);
        registerAndProcess();
    }

    private void executeTransaction() {
        // Results come back on transactionListener and providerListener.
        provider.executeTransaction(this.transaction, accountParameters);
    }

    private void finish() {
        // Undoes the registrations made in start, so later provider events no longer reach this
        // process.
        provider.removeTransactionListener(transactionListener);
        provider.removeProviderComponentListener(providerListener);
        provider.removeTransactionLookupWithSessionIdentifierListener(lookupListener);
        processTracker.decrementNonCardProcessOngoing();
        // Completion is notified only after the listeners are removed and the counter is
        // decremented.
        processState.notifyCompleted();
    }

    private TransactionLookupWithSessionIdentifierListener lookupListener = new TransactionLookupWithSessionIdentifierListener() {
        @Override
        public void onTransactionLookupWithSessionIdentifierSuccess(String sessionIdentifier, Transaction transaction) {
            // Ignores lookups for other session identifiers.
            if (AlternativePaymentTransactionProcess.this.equalsNullSafe(AlternativePaymentTransactionProcess.this.sessionIdentifier, sessionIdentifier)) {
                DefaultPaymentDetails details = createPaymentDetails(accountParameters, TransactionWorkflowType.ALTERNATIVE_PAYMENT_METHOD);
                // The looked-up transaction is cast to DefaultTransaction and given new payment
                // details, built from the account parameters, with the alternative-payment
                // workflow.
                DefaultTransaction dtransaction = (DefaultTransaction) transaction;
                AlternativePaymentTransactionProcess.this.transaction = dtransaction;
                AlternativePaymentTransactionProcess.this.transaction.setPaymentDetails(details);
                processState.setTransaction(transaction);
                registerAndProcess();
            }
        }

        @Override
        public void onTransactionLookupWithSessionIdentifierFailure(String sessionIdentifier, MposError error) {
            if (AlternativePaymentTransactionProcess.this.equalsNullSafe(AlternativePaymentTransactionProcess.this.sessionIdentifier, sessionIdentifier)) {
                // A lookup failure is reported as not inconclusive, and the process finishes
                // without a transaction.
                processState.fail(error, false, transactionType);
                finish();
            }
        }
    };

    private TransactionListener transactionListener = new TransactionListener() {

        // Abort failures, abort successes and action requests are not acted on; only
        // onTransactionAborted ends the process after an abort.
        @Override
        public void onTransactionAbortFailure(Transaction transaction, MposError error) {
        }

        @Override
        public void onTransactionAborted(Transaction transaction) {
            if (AlternativePaymentTransactionProcess.this.equalsNullSafe(AlternativePaymentTransactionProcess.this.transaction, transaction)) {
                processState.updateStateDetails(TransactionProcessDetailsStateDetails.ABORTED, transactionType);
                finish();
            }
        }

        @Override
        public void onTransactionAbortSuccess(Transaction transaction) {
        }

        @Override
        public void onTransactionActionRequired(Transaction transaction, TransactionAction action,
                TransactionActionSupport actionSupport) {
        }

        @Override
        public void onTransactionApproved(Transaction transaction) {
            if (AlternativePaymentTransactionProcess.this.equalsNullSafe(AlternativePaymentTransactionProcess.this.transaction, transaction)) {
                // The notifier gets the approved transaction from the callback before the APPROVED
                // state is set.
                processState.setTransaction(transaction);
                processState.updateStateDetails(TransactionProcessDetailsStateDetails.APPROVED, transactionType);
                finish();
            }
        }

        @Override
        public void onTransactionDeclined(Transaction transaction) {
            if (AlternativePaymentTransactionProcess.this.equalsNullSafe(AlternativePaymentTransactionProcess.this.transaction, transaction)) {
                // The status details code is serialized to a string and passed as result
                // information after the state becomes DECLINED. The transaction must carry status
                // details here.
                TransactionStatusDetailsCodesSerializer serializer = TransactionStatusDetailsCodesSerializer.getInstance();
                String code = serializer.serialize(transaction.getStatusDetails().getCode());
                processState.updateState(TransactionProcessDetailsState.DECLINED, TransactionProcessDetailsStateDetails.DECLINED);
                processState.setResultInformation(transactionType, code);
                finish();
            }
        }

        @Override
        public void onTransactionFailure(Transaction transaction, MposError error) {
            if (AlternativePaymentTransactionProcess.this.equalsNullSafe(AlternativePaymentTransactionProcess.this.transaction, transaction)) {
                // The failure counts as inconclusive exactly when the transaction status is
                // INCONCLUSIVE.
                processState.fail(error, transaction.getStatus() == TransactionStatus.INCONCLUSIVE, transactionType);
                finish();
            }
        }
    };

    private ProviderComponentListener providerListener = new ProviderComponentListener() {

        @Override
        public void onAccessoryStateChange(Accessory accessory, AccessoryState state) {
        }

        @Override
        public void onDisplayUpdate(String[] text, DisplayUpdateType type,
                DisplayUpdateSupport actionSupport) {
            // display updates are only forwarded while waiting for the processor approval
            if (processState.getDetails().getStateDetails() == TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_PROCESSOR_APPROVAL) {
                // Forwarding moves the state to PROCESSING_COMPLETED with the formatted text.
                // Later display updates are therefore dropped until a new AWAITING_COMPLETION
                // change for this transaction sets the waiting state again.
                processState.updateStateDetails(TransactionProcessDetailsStateDetails.PROCESSING_COMPLETED, DisplayTextFormatter.format(text));
            }
        }

        @Override
        public void onTransactionStateChange(Transaction transaction, TransactionState state,
                boolean isTerminal) {
            // This process's transaction reaching AWAITING_COMPLETION moves the process into the
            // only state in which display updates are forwarded.
            if (state == TransactionState.AWAITING_COMPLETION && AlternativePaymentTransactionProcess.this.equalsNullSafe(AlternativePaymentTransactionProcess.this.transaction, transaction)) {
                processState.updateStateDetails(TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_PROCESSOR_APPROVAL, transactionType);
            }
        }
    };
}
