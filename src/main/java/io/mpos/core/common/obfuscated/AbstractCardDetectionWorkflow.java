package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;

import java.util.EnumSet;
import java.util.Locale;

/**
 * Base of the card detection workflow: it waits for a card in the given {@link CardDetectionState}
 * and hands what it found on through the listener (the payment details of a contact card, a
 * fallback, a cancel), so that the workflow for that card can run. A contactless card is paid
 * right here, with the quick chip listener (for a refund, the contactless refund handler) driving
 * this workflow's steps.
 */
public abstract class AbstractCardDetectionWorkflow extends AbstractPaymentWorkflow {

    public enum ContactlessMode {
        CONTACTLESS,
        CONTACTLESS_CVM_LIMIT_ZERO
    }

    protected CardDetectionState cardDetectionState = CardDetectionState.WAITING_FOR_CARD;

    public AbstractCardDetectionWorkflow(TransactionProcessor2 transactionProcessor, Configuration configuration, Locale locale, DefaultTransaction transaction, TransactionFlowFactory transactionFlowFactory, Profiler profiler, PaymentTextDisplayer paymentTextDisplayer) {
        super(transactionProcessor, configuration, locale, transaction, transactionFlowFactory, profiler, paymentTextDisplayer, new PaymentWorkflowHelper());
    }

    public void setCardDetectionState(CardDetectionState cardDetectionState) {
        this.cardDetectionState = cardDetectionState;
    }

    /**
     * Detection starts at once on the caller's thread; the language reset of a payment workflow
     * comes when it reports back.
     */
    @Override
    public void start(ExtendedTransactionListener transactionListener) {
        this.transactionListener = transactionListener;
        transaction.propagateStateChange(TransactionState.AWAITING_CARD);
        startDetection();
    }

    protected abstract void startDetection();

    protected void handleCancel(AbstractCardProcessingModule.CancelReason cancelReason) {
        onCancel(cancelReason);
    }

    protected void onCancel(AbstractCardProcessingModule.CancelReason cancelReason) {
        handleCancelReason(cancelReason);
    }

    /**
     * The card is known: its details go to the listener, which starts the workflow for it.
     */
    protected void onPaymentDetails(DefaultPaymentDetails paymentDetails) {
        returnAlternativeCardPresented(paymentDetails);
    }

    /**
     * Ends the transaction before any payment ran, as an error with the given code and the error
     * already stored on the transaction.
     */
    protected void returnWithCode(TransactionStatusDetailsCodes code) {
        transaction.setStatus(TransactionStatus.ERROR);
        transaction.getStatusDetails().setCode(code);
        MposError error = transaction.getError();
        returnFailure(error);
    }

    /**
     * Runs the payment on the contactless interface, the quick chip listener driving this
     * workflow's steps (execute, signature, finalize).
     */
    protected void startContactless(ContactlessMode mode) {
        AbstractPaymentAccessory accessory = transaction.getAccessory();
        // A refund read again on the contactless interface has its own handler.
        CardStartListenerCallbacks listener = transaction.getType() == TransactionType.REFUND
                ? new ContactlessRefundTransactionHandler(transaction, getProfiler(), new CompletionCardStep(), paymentTextDisplayerHelper, getConfiguration().getProcessingOptionsContainer(), this)
                : new PaymentChargeQuickChipTransactionListener(transaction, getProfiler(), paymentTextDisplayer, paymentTextDisplayerHelper, getConfiguration().getProcessingOptionsContainer(), this);
        accessory.getCardProcessingModule().startTransaction(transaction, pinBypassAllowed(), getAidEvaluator(), getBehaviors(),
                ActiveInterfaceFilter.filterActiveInterfaces(getConfiguration().getProcessingOptionsContainer(), EnumSet.of(AbstractCardProcessingModule.ActiveInterface.NFC)),
                activeInterface -> listener);
    }
}
