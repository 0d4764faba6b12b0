/*
 * Runs a chip-card refund as a chain of asynchronous steps. internalStart marks the transaction as
 * awaiting execution and shows the processing prompt, whose success continues in authorizeOnline.
 * That method records the ARQC, enters IN_PAYMENT and runs an execute-transaction fragment whose
 * listener decides the end: approval shows completion and returns success, a decline voids the
 * transaction, and a pending state, a failure or no connection ends in an error.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.util.Locale;

/**
 * Full EMV refund of a chip card: shows the refund, records the card's ICC data (ARQC) through the
 * given ComponentParameters, authorises the refund online and shows its completion.
 */
public class CardPaymentFlow extends AbstractPaymentWorkflow {

    private final PaymentTextDisplayer reconciliationService;
    private final ComponentParameters iccDataRecorder;

    public CardPaymentFlow(TransactionProcessor2 transactionProcessor, Configuration configuration, Locale locale, DefaultTransaction transaction,
                           TransactionFlowFactory transactionFlowFactory, PaymentTextDisplayer reconciliationService, ComponentParameters componentParameters,
                           Profiler profiler, PaymentTextDisplayer transactionStatusService, AccessoryPromptModule calculator) {
        super(transactionProcessor, configuration, locale, transaction, transactionFlowFactory, profiler, transactionStatusService, calculator);
        this.reconciliationService = reconciliationService;
        this.iccDataRecorder = componentParameters;
    }

    @Override
    protected void internalStart() {
        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);
        // The prompt display takes authorizeOnline as its success continuation and
        // errorTransaction for a display failure, so nothing goes online unless the prompt was
        // shown.
        reconciliationService.showProcessing(transaction.getAccessory(), transaction.getType(), this::authorizeOnline,
                transaction.getAmount(), transaction.getCurrency(), this::errorTransaction);
    }

    private void authorizeOnline() {
        // Recorded before the execute step is created, so the transaction holds the card's ICC
        // data when the fragment runs.
        iccDataRecorder.record(new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails()).getDataArqc(), transaction);
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);
        // Kept in the inherited workflowFragment field; execute() is called only after the field
        // is set.
        workflowFragment = fragmentFactory.createExecuteTransactionStep(transaction, this, transactionProcessor, new WorkflowFragmentListener() {
            @Override
            public void onApproved() {
                updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
                // Completion is shown only after the state moves to AWAITING_COMPLETION, and
                // returnSuccess runs as that display's callback.
                transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
                reconciliationService.showCompletedWithType(transaction.getAccessory(), transaction, transaction.getType(), CardPaymentFlow.this::returnSuccess);
            }

            @Override
            public void onTransactionUpdated(DefaultTransaction transactionValue, DefaultTransaction updatedTransaction) {
            }

            @Override
            public void onPending() {
                // A refund left pending by the server is not accepted here; it ends as an invalid
                // server response error.
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE,
                        new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE, "Server response indicated an invalid state"));
            }

            @Override
            public void onFailed(MposError error) {
                errorTransaction(error);
            }

            @Override
            public void onDeclined() {
                // A decline voids the transaction with the card-or-terminal-declined status code
                // instead of erroring it.
                voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
            }

            @Override
            public void onUnableToGoOnline(MposError error) {
                errorTransaction(error);
            }
        });
        workflowFragment.execute();
    }
}
