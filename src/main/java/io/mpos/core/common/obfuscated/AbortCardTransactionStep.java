/*
 * Workflow step that asks the card-processing module of the transaction's accessory to abort the
 * card transaction, then reports back. A success callback finishes the step through
 * notifyCompleted, and a failure passes the accessory's error on through notifyError.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.CardProcessingAbortTransactionListener;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;

public class AbortCardTransactionStep extends AbstractPaymentWorkflowFragment {

    public AbortCardTransactionStep(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, WorkflowFragmentListener fragmentListener, Profiler profiler) {
        super(transaction, workflow, fragmentListener, profiler);
    }

    private void abortCardTransaction() {
        // When the inherited decision is already ABORT, the step returns without contacting the
        // accessory and without calling either notify method.
        if (state == ContinueAbortDecision.ABORT) {
            return;
        }

        this.transaction.getAccessory().getCardProcessingModule().abortTransaction(transaction, new CardProcessingAbortTransactionListener() {

            @Override
            public void failure(PaymentAccessory paymentAccessory, Transaction transaction, MposError error) {
                AbortCardTransactionStep.this.notifyError(error);
            }

            @Override
            public void success(PaymentAccessory paymentAccessory, Transaction transaction) {
                AbortCardTransactionStep.this.notifyCompleted();
            }
        });
    }

    @Override
    public void execute() {
        abortCardTransaction();
    }
}
