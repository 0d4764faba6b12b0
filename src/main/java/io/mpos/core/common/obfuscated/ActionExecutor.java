package io.mpos.core.common.obfuscated;

import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

/**
 * The workflow the provider runs for a started transaction (charge, gift card or refund, as
 * TransactionWorkflowModule picks it): started once, answered, aborted.
 */
public interface ActionExecutor {
    void start(ExtendedTransactionListener listener);

    void continueWithAction(TransactionAction action, TransactionActionResponse response);

    boolean canBeAborted();

    void abort(OperationResultListener listener);
}
