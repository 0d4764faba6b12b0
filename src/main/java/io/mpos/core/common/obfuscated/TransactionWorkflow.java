package io.mpos.core.common.obfuscated;

import io.mpos.provider.listener.TransactionListener;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.WorkflowInteraction;

/**
 * Joins accessory workflow control with interaction. start takes the transaction already as a
 * DefaultTransaction.
 */
public interface TransactionWorkflow extends AccessoryWorkflow, WorkflowInteraction {

    /**
     * Processes a {@link DefaultTransaction}.
     * Returns potential results via {@link TransactionListener}
     *
     * @param transaction  {@link DefaultTransaction} to process.
     * @param listener           {@link TransactionListener} to receive results of execution.
     */
    void start(DefaultTransaction transaction, TransactionListener listener);

}
