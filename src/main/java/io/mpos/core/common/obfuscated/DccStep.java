/*
 * Decides whether dynamic currency conversion is offered for a card payment and records the
 * outcome in the transaction's DCC details. execute runs local checks first and finishes at once
 * with a status detail when DCC cannot apply. Otherwise it shows a processing prompt, asks the
 * processor for a DCC lookup and copies the returned rate, amounts and markup. Only when the
 * lookup succeeded does the shopper choose between the original and the converted currency. The
 * StepCompletionListener gets onCancelled only when the shopper aborts that choice, and
 * onCompleted in every other case, errors included.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.DccSelectionRequestListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.transactions.DefaultDccDetails;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.DccDetails;
import io.mpos.transactions.DccLookupStatus;
import io.mpos.transactions.DccStatus;
import io.mpos.transactions.DccStatusDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

public class DccStep extends AbstractWorkflowStep {

    private final DefaultTransaction transaction;
    private final TransactionProcessor2 dccLookupRequester;
    private final StepCompletionListener listener;
    /**
     * Taken from the transaction at construction; every outcome writes its status detail here.
     */
    private final DefaultDccDetails dccDetails;
    private final CurrencyResolver currencyLookup;
    private final DefaultPaymentDetails paymentDetails;
    /**
     * When false, an NFC payment without customer verification gets no DCC.
     */
    private final boolean allowsNoVerification;
    private final PaymentCurrencyResolver iccCurrencyLookup;
    private AccessoryPromptModule prompter;

    public DccStep(final DefaultTransaction transaction, final TransactionProcessor2 requester, final StepCompletionListener listener, final CurrencyResolver currencyResolver, final boolean dccAllowsNoVerification, final PaymentCurrencyResolver iccCurrencyResolver, final AccessoryPromptModule workflowHelper) {
        this.transaction = transaction;
        this.dccLookupRequester = requester;
        this.listener = listener;
        this.currencyLookup = currencyResolver;
        this.dccDetails = (DefaultDccDetails) transaction.getDccDetails();
        this.paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
        this.allowsNoVerification = dccAllowsNoVerification;
        this.iccCurrencyLookup = iccCurrencyResolver;
        this.prompter = workflowHelper;
    }

    private void requestDccSelection(final DefaultTransaction transaction) {
        // Moves the transaction to AWAITING_DCC_SELECTION before the accessory asks the shopper.
        this.transaction.propagateStateChange(TransactionState.AWAITING_DCC_SELECTION);

        this.transaction.getAccessory().getInteractionModule().requestDccSelection(transaction, new DccSelectionRequestListener() {

            @Override
            public void aborted(final Transaction transaction) {
                // A shopper abort is the one outcome that cancels the step; it is recorded the
                // same way as declining conversion.
                DccStep.this.dccDetails.setStatusDetails(DccStatusDetails.NOT_APPLIED_BY_SHOPPER);
                DccStep.this.listener.onCancelled();
            }

            @Override
            public void convertedSelected(final Transaction transaction) {
                DccStep.this.dccDetails.setStatusDetails(DccStatusDetails.APPLIED);
                DccStep.this.listener.onCompleted();
            }

            @Override
            public void failure(final Transaction transaction, final MposError error) {
                String.format("failure with an error %s", error.toString());
                // A selection error does not stop the payment: it is recorded as a client query
                // error and the step completes normally.
                DccStep.this.dccDetails.setStatusDetails(DccStatusDetails.ERROR_DCC_QUERY_CLIENT);
                DccStep.this.listener.onCompleted();
            }

            @Override
            public void originalSelected(final Transaction transaction) {
                DccStep.this.dccDetails.setStatusDetails(DccStatusDetails.NOT_APPLIED_BY_SHOPPER);
                DccStep.this.listener.onCompleted();
            }

            @Override
            public void timeout(final Transaction transaction) {
                // A timeout counts as the shopper keeping the original currency.
                DccStep.this.dccDetails.setStatusDetails(DccStatusDetails.NOT_APPLIED_BY_SHOPPER);
                DccStep.this.listener.onCompleted();
            }

        });
    }

    private void processTransaction() {
        // The prompt shows REFUND when the transaction is flagged to be overwritten as a refund,
        // and its own type otherwise.
        TransactionType transactionType = this.transaction.isOverwriteTypeToRefund() ? TransactionType.REFUND
                : this.transaction.getType();

        AbstractPaymentAccessory paymentAccessory = this.transaction.getAccessory();

        // The lookup starts only after the processing prompt succeeds; a prompt failure skips the
        // lookup and completes with a client query error.
        this.prompter.showPromptForType(
                paymentAccessory,
                GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((accessory, promptString) -> this.lookupDcc(),
                        (accessory, error) -> {
            this.dccDetails.setStatusDetails(DccStatusDetails.ERROR_DCC_QUERY_CLIENT);
            this.listener.onCompleted();
        }),
                LocalizationPrompt.PROCESSING_TRANSACTION,
                transactionType, this.transaction.getAmount(), this.transaction.getCurrency());
    }

    private void lookupDcc() {
        this.dccLookupRequester.refreshTransaction(transaction, new DccListener() {

            @Override
            public void failure() {
                DccStep.this.dccDetails.setStatusDetails(DccStatusDetails.ERROR_DCC_QUERY_CLIENT);
                // The lookup status is also set to UNKNOWN, so no value from an earlier lookup
                // remains.
                DccStep.this.dccDetails.setDccLookupStatus(DccLookupStatus.UNKNOWN);
                DccStep.this.listener.onCompleted();
            }

            @Override
            public void success(final Transaction transaction, final DccDetails details) {
                DefaultDccDetails dccDetails = (DefaultDccDetails) details;
                String.format("received lookup status: %s", dccDetails.getLookupStatus());
                // The lookup result is copied field by field into this step's details before the
                // status is read, so the values are recorded even when DCC is not offered.
                DccStep.this.dccDetails.setRate(details.getRate());
                DccStep.this.dccDetails.setConvertedAmount(details.getConvertedAmount());
                DccStep.this.dccDetails.setConvertedCurrency(details.getConvertedCurrency());
                DccStep.this.dccDetails.setMarkup(details.getMarkup());
                DccStep.this.dccDetails.setDccLookupStatus(dccDetails.getLookupStatus());

                switch (DccStep.this.dccDetails.getLookupStatus()) {
                    case SUCCESSFUL:
                        // This is the only case where the step does not complete at once; the
                        // selection listener finishes it. The transaction passed on is the one the
                        // lookup returned.
                        DccStep.this.requestDccSelection((DefaultTransaction) transaction);
                        return;
                    case SAME_CURRENCY:
                        DccStep.this.dccDetails.setStatusDetails(DccStatusDetails.NOT_APPLIED_SAME_CURRENCY);
                        break;
                    case NOT_SUCCESSFUL:
                        DccStep.this.dccDetails.setStatusDetails(DccStatusDetails.NOT_AVAILABLE);
                        break;
                    case UNKNOWN:
                        DccStep.this.dccDetails.setStatusDetails(DccStatusDetails.ERROR_DCC_QUERY_CLIENT);
                        break;
                    default:
                        return;
                }
                DccStep.this.listener.onCompleted();
            }

        });
    }

    @Override
    public void execute() {
        // Example: an NFC tap with verification NONE and allowsNoVerification false ends here as
        // NOT_AVAILABLE, with no prompt or lookup. With allowsNoVerification true, the same tap
        // goes on to the scheme check.
        if (this.dccDetails.getStatus() == DccStatus.NOT_AVAILABLE || (!this.allowsNoVerification && this.paymentDetails.sourceIsNfc() && this.paymentDetails.getCustomerVerificationDetailed() == PaymentDetailsCustomerVerificationDetailed.NONE)) {
            this.dccDetails.setStatusDetails(DccStatusDetails.NOT_AVAILABLE);
            this.listener.onCompleted();
            return;
        }

        if (!this.dccDetails.getSupportedSchemes().contains(this.paymentDetails.getScheme())) {
            this.dccDetails.setStatusDetails(DccStatusDetails.NOT_AVAILABLE);
            this.listener.onCompleted();
            return;
        }

        // Both currency checks need ICC data. When the card's currency equals the transaction
        // currency, conversion is pointless and no lookup is made. The ICC resolver is tried first
        // and the general one second, each only if present.
        if (this.paymentDetails.sourceHasIccData() && this.iccCurrencyLookup != null) {
            if (this.iccCurrencyLookup.resolveCurrency(this.transaction.getPaymentDetails()) == this.transaction.getCurrency()) {
                this.dccDetails.setStatusDetails(DccStatusDetails.NOT_APPLIED_SAME_CURRENCY);
                this.listener.onCompleted();
                return;
            }
        }

        if (this.paymentDetails.sourceHasIccData() && this.currencyLookup != null) {
            if (this.currencyLookup
                    .currencyForPaymentDetails(this.transaction.getPaymentDetails()) == this.transaction.getCurrency()) {
                this.dccDetails.setStatusDetails(DccStatusDetails.NOT_APPLIED_SAME_CURRENCY);
                this.listener.onCompleted();
                return;
            }
        }

        this.processTransaction();
    }

    /**
     * Replies reach this step through the lookup and selection listeners, not through action
     * responses.
     */
    @Override
    public void onActionResponse(final TransactionAction action, final TransactionActionResponse response) {

    }

    /**
     * This step has no ABORT check, so listener callbacks still run after abort is called.
     */
    @Override
    public void abort() {

    }

}
