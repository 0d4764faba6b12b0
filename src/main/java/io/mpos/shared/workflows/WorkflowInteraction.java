package io.mpos.shared.workflows;

import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

/** The side of a running workflow that asks the integrator questions and takes the answers. */
public interface WorkflowInteraction {
    void requestAction(TransactionAction action, TransactionActionSupport support);

    void continueWithAction(TransactionAction action, TransactionActionResponse response);
}
