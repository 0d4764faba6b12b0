package io.mpos.core.common.obfuscated;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.CardProcessingAbortTransactionListener;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;

/**
 * Asks the card processing module of the transaction's accessory to abort. Module success
 * completes the fragment; module failure reports its error.
 */
public class AbortTransactionStep2 extends AbstractPaymentWorkflow {

    public AbortTransactionStep2(DefaultTransaction transaction, AbstractPaymentWorkflow2 payment2, WorkflowFragmentListener fragmentListener, Profiler profiler) {
        super(transaction, payment2, fragmentListener, profiler);
    }

    private void abortCardTransaction() {
        // If the decision is already ABORT, nothing is sent and neither completion nor error is
        // notified.
        if (state == ContinueAbortDecision.ABORT) {
            return;
        }

        this.transaction.getAccessory().getCardProcessingModule().abortTransaction(transaction, new CardProcessingAbortTransactionListener() {

            @Override
            public void failure(PaymentAccessory paymentAccessory, Transaction transaction, MposError error) {
                AbortTransactionStep2.this.notifyError(error);
            }

            @Override
            public void success(PaymentAccessory paymentAccessory, Transaction transaction) {
                AbortTransactionStep2.this.notifyCompleted();
            }
        });
    }

    @Override
    public void execute() {
        abortCardTransaction();
    }
}
