package io.mpos.core.common.obfuscated;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.transactions.DefaultTransaction;

/**
 * Base listener with no-op hooks; subclasses override only the outcomes they handle.
 */
public class WorkflowFragmentListener {

    public void onApproved() {
        // to be implemented by subclasses
    }

    public void onUnableToGoOnline(final MposError error) {
        // to be implemented by subclasses
    }

    /**
     * An unhandled online PIN request becomes an UNKNOWN failure. It is passed to onFailed, which
     * does nothing unless overridden.
     */
    public void onOnlinePinNotHandled(final DefaultTransaction transaction) {
        onFailed(new DefaultMposError(ErrorType.UNKNOWN, "Request for online PIN was not handled"));
    }

    public void onTransactionUpdated(final DefaultTransaction transaction, DefaultTransaction cloneTransaction) {
        // to be implemented by subclasses
    }

    public void onPending() {
        // to be implemented by subclasses
    }

    public void onFailed(MposError error) {
        // to be implemented by subclasses
    }

    public void onDeclined() {
        // to be implemented by subclasses
    }

    public void onCompleted() {
        // to be implemented by subclasses
    }

    public void onCancelled() {
        // to be implemented by subclasses
    }

    public void onPinBypassed() {
        // to be implemented by subclasses
    }
}
