/*
 * Asks the owning payment workflow for a CREDIT_DEBIT_SELECTION action and turns its reply into a
 * callback. execute sends the request, and the answer later arrives through onActionResponse,
 * where a DEBIT type becomes notifyDebitSelected and any other type becomes notifyCreditSelected.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.actionresponse.TransactionActionCreditDebitSelectionResponse;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

public class CreditDebitSelectionOnlineStep extends CallbackTransactionStep {

    private AbstractPaymentWorkflow requester;

    public CreditDebitSelectionOnlineStep(final DefaultTransaction transaction, final AbstractPaymentWorkflow requester, final WorkflowCallbacks callbacks) {
        super(transaction, callbacks);
        this.requester = requester;
    }

    private void handleCreditDebitResponse(final TransactionAction action, final TransactionActionResponse response) {
        if (this.state == ContinueAbortDecision.ABORT) {
            return;
        }

        // The workflow may pass this step responses for other actions; those, and responses of an
        // unexpected class, are ignored, and the step keeps waiting.
        if (action != TransactionAction.CREDIT_DEBIT_SELECTION) {
            return;
        }

        if (!(response instanceof TransactionActionCreditDebitSelectionResponse)) {
            return;
        }

        if (((TransactionActionCreditDebitSelectionResponse) response).getType() == TransactionActionCreditDebitSelectionResponse.Type.DEBIT) {
            this.notifyDebitSelected();
        } else {
            this.notifyCreditSelected();
        }
    }

    private void requestCreditDebitSelection() {
        if (this.state == ContinueAbortDecision.ABORT) {
            return;
        }

        // No payload is sent with the request; the selection comes back only as an action
        // response.
        this.requester.requestAction(TransactionAction.CREDIT_DEBIT_SELECTION, null);
    }

    @Override
    public void execute() {
        this.requestCreditDebitSelection();
    }

    @Override
    public void onActionResponse(final TransactionAction action, final TransactionActionResponse response) {
        this.handleCreditDebitResponse(action, response);
    }

}
