/*
 * Holds one current workflow at a time and gives every workflow the same relay listener. The relay
 * answers card presentation, fallback and start-over by swapping in a new workflow. It passes
 * outcomes, aborts and action requests on to the listener given to start. Abort,
 * continueWithAction and requestAction go to whichever workflow current holds at that moment, so
 * after a switch they reach the card workflow rather than detection.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

import java.util.EnumSet;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Runs a charge, pre-authorisation or verification: card detection first, then the workflow for
 * the card that was presented (chip, or magstripe, the US magstripe workflow where the processing
 * options ask for it). A fallback or a start-over runs detection again in the state it names.
 * Every other call goes to the workflow running at the time.
 */
public class PaymentWorkflowSelector implements ActionExecutor {

    private final DefaultTransaction transaction;
    private final Configuration configuration;
    private final Provider<DetectCardWorkflow> detectCardWorkflowProvider;
    private final IccCardPaymentWorkflowFactory iccCardPaymentWorkflowFactory;
    private final Provider<CardPaymentWorkflow> magstripeWorkflowProvider;
    private final Provider<PaymentUsMagstripeChargeWorkflow> usMagstripeWorkflowProvider;

    private ExtendedTransactionListener listener;
    private AbstractPaymentWorkflow current;

    @Inject
    public PaymentWorkflowSelector(DefaultTransaction transaction, Configuration configuration,
                                   Provider<DetectCardWorkflow> detectCardWorkflowProvider,
                                   IccCardPaymentWorkflowFactory iccCardPaymentWorkflowFactory,
                                   Provider<CardPaymentWorkflow> magstripeWorkflowProvider,
                                   Provider<PaymentUsMagstripeChargeWorkflow> usMagstripeWorkflowProvider) {
        this.transaction = transaction;
        this.configuration = configuration;
        this.detectCardWorkflowProvider = detectCardWorkflowProvider;
        this.iccCardPaymentWorkflowFactory = iccCardPaymentWorkflowFactory;
        this.magstripeWorkflowProvider = magstripeWorkflowProvider;
        this.usMagstripeWorkflowProvider = usMagstripeWorkflowProvider;
    }

    @Override
    public void start(ExtendedTransactionListener listener) {
        // Stored before detection starts, because the relay forwards to this listener and a
        // workflow may report during its own start. Example: if filtering the processing options
        // for NFC leaves nothing, detection starts in WAITING_FOR_CARD; if NFC remains, it starts
        // in WAITING_FOR_CARD_ALLOW_CONTACTLESS_UPGRADE.
        this.listener = listener;
        // Where contactless is allowed, the shopper may opt out of insert/swipe and tap instead.
        detect(ActiveInterfaceFilter.filterActiveInterfaces(configuration.getProcessingOptionsContainer(), EnumSet.of(AbstractCardProcessingModule.ActiveInterface.NFC)).isEmpty()
                ? CardDetectionState.WAITING_FOR_CARD : CardDetectionState.WAITING_FOR_CARD_ALLOW_CONTACTLESS_UPGRADE);
    }

    private void detect(CardDetectionState state) {
        // A detection workflow is taken from the provider on every detect, and its state is set
        // before it starts.
        DetectCardWorkflow detection = detectCardWorkflowProvider.get();
        detection.setCardDetectionState(state);
        run(detection);
    }

    private void run(AbstractPaymentWorkflow workflow) {
        // current is set before start, so an abort or action arriving while the workflow starts
        // goes to it and not to the previous workflow.
        current = workflow;
        workflow.start(relay);
    }

    private AbstractPaymentWorkflow workflowFor(PaymentDetailsSource source) {
        // Only an ICC source gets the chip workflow; every other source takes one of the two
        // magstripe workflows.
        if (source == PaymentDetailsSource.ICC) {
            return iccCardPaymentWorkflowFactory.newWorkflow();
        }
        // The US magstripe workflow replaces the standard one when the processing options enable
        // it.
        if (configuration.getProcessingOptionsContainer().isUSMagstripeEnabled()) {
            return usMagstripeWorkflowProvider.get();
        }
        return magstripeWorkflowProvider.get();
    }

    private final ExtendedTransactionListener relay = new ExtendedTransactionListener() {
        @Override
        public void onTransactionAlternativeCardPresented(PaymentDetails cardOnPOSDevice) {
            // A card presented after the abort is not paid.
            if (current.getState() == PaymentWorkflowState.ABORT) {
                return;
            }
            // The presented card's details go onto the shared transaction before the new workflow
            // starts, so they are in place when it runs.
            transaction.setPaymentDetails((DefaultPaymentDetails) cardOnPOSDevice);
            run(workflowFor(cardOnPOSDevice.getSource()));
        }

        @Override
        public void onTransactionFallback(Transaction tx, CardDetectionState cardDetectionState) {
            // Detection restarts in whatever state the reporting workflow passes, and the new
            // detection replaces that workflow as current.
            detect(cardDetectionState);
        }

        @Override
        public void onTransactionStartOver(Transaction tx) {
            // Start-over restarts in plain WAITING_FOR_CARD, so the contactless upgrade possibly
            // offered at start is not offered again.
            detect(CardDetectionState.WAITING_FOR_CARD);
        }

        @Override
        public void onTransactionApproved(Transaction tx) {
            // Outcome callbacks go straight to the caller's listener. The selector keeps no record
            // of them, so current stays the finished workflow.
            listener.onTransactionApproved(tx);
        }

        @Override
        public void onTransactionDeclined(Transaction tx) {
            listener.onTransactionDeclined(tx);
        }

        @Override
        public void onTransactionFailure(Transaction tx, MposError error) {
            listener.onTransactionFailure(tx, error);
        }

        @Override
        public void onTransactionAborted(Transaction tx) {
            listener.onTransactionAborted(tx);
        }

        @Override
        public void onTransactionAbortSuccess(Transaction tx) {
            listener.onTransactionAbortSuccess(tx);
        }

        @Override
        public void onTransactionAbortFailure(Transaction tx, MposError error) {
            listener.onTransactionAbortFailure(tx, error);
        }

        @Override
        public void onTransactionActionRequired(Transaction tx, TransactionAction action, TransactionActionSupport support) {
            listener.onTransactionActionRequired(tx, action, support);
        }
    };

    @Override
    public boolean canBeAborted() {
        // False before start, while no workflow is current yet.
        return current != null && current.canBeAborted();
    }

    @Override
    public void abort(OperationResultListener abortListener) {
        current.abort(abortListener);
    }

    @Override
    public void abortAsResultOfAccessoryDisconnect() {
        current.abortAsResultOfAccessoryDisconnect();
    }

    @Override
    public void continueWithAction(TransactionAction action, TransactionActionResponse response) {
        current.continueWithAction(action, response);
    }

    @Override
    public void requestAction(TransactionAction action, TransactionActionSupport support) {
        current.requestAction(action, support);
    }
}
