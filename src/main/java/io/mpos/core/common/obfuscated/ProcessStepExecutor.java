/*
 * A step that runs against a transaction process state, reports through a success/failure listener
 * and can be cancelled.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.communicationmodules.SuccessFailureListener;

public interface ProcessStepExecutor {

    void cancel();

    void execute(TransactionProcessState context, SuccessFailureListener listener);

}
