package io.mpos.core.common.obfuscated;

import io.mpos.shared.workflows.WorkflowInteraction;

/**
 * What the provider runs for a transaction on an accessory: started with a listener, answered
 * through {@link WorkflowInteraction}, aborted through {@link AccessoryWorkflow}.
 */
public interface ActionExecutor extends AccessoryWorkflow, WorkflowInteraction {

    void start(ExtendedTransactionListener listener);
}
