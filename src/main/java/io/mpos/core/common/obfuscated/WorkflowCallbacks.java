/*
 * Workflow result callbacks: success, failure with an error, status-detail codes, and dismissal.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactions.TransactionStatusDetailsCodes;

public interface WorkflowCallbacks {
    void onSuccess();

    void onFailure(MposError error);

    void onStatusDetails(TransactionStatusDetailsCodes code);

    void onDismiss();
}
