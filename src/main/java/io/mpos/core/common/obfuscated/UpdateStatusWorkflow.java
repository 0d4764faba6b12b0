/*
 * Asks the accessory's system module for its information and reports only whether that request
 * succeeded, passing the accessory to one stored listener. The listener field is cleared before it
 * is invoked. Whichever of success, failure or a disconnect abort comes first consumes it, and
 * later ones are dropped. Explicit abort requests are refused, so only a disconnect ends a check
 * early.
 */
package io.mpos.core.common.obfuscated;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryDetails;
import io.mpos.accessories.AccessoryType;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.modules.listener.SystemGetInformationListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Profiler;

/**
 * Queries the accessory's system information and reports the outcome to a listener.
 */
public class UpdateStatusWorkflow extends AbstractWorkflow implements AccessoryWorkflow {
    private final PaymentAccessory accessory;
    /**
     * Non-null only while a check is waiting for its result.
     */
    private GenericOperationSuccessFailureListener<AbstractWorkflow, Accessory> listener;

    @AssistedInject
    public UpdateStatusWorkflow(@Assisted PaymentAccessory accessory, TransactionFlowFactory dependencies, Profiler profiler) {
        super(dependencies, profiler);
        this.accessory = accessory;
    }

    /**
     * Calling again before a result arrives replaces the listener. The details and accessory type
     * from the success callback are discarded.
     */
    public void checkUpdateStatus(final GenericOperationSuccessFailureListener<AbstractWorkflow, Accessory> listener) {
        this.listener = listener;
        accessory.getSystemModule().getInformation(new SystemGetInformationListener() {
            @Override
            public void success(Accessory accessory, AccessoryDetails details, AccessoryType accessoryType) {
                if (UpdateStatusWorkflow.this.listener != null) {
                    GenericOperationSuccessFailureListener<AbstractWorkflow, Accessory> listener = UpdateStatusWorkflow.this.listener;
                    UpdateStatusWorkflow.this.listener = null;
                    listener.onOperationSuccess(UpdateStatusWorkflow.this, accessory);
                }
            }

            @Override
            public void failure(Accessory accessory, MposError error) {
                if (UpdateStatusWorkflow.this.listener != null) {
                    GenericOperationSuccessFailureListener<AbstractWorkflow, Accessory> listener = UpdateStatusWorkflow.this.listener;
                    UpdateStatusWorkflow.this.listener = null;
                    listener.onOperationFailure(UpdateStatusWorkflow.this, error);
                }
            }
        });
    }

    @Override
    public boolean canBeAborted() {
        return false;
    }

    /**
     * This only reports refusal to the given listener; the pending request and its stored listener
     * stay as they are.
     */
    @Override
    public void abort(final OperationResultListener listener) {
        if (listener != null) {
            listener.failure(new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "workflow can't be aborted"));
        }
    }

    @Override
    public void abortAsResultOfAccessoryDisconnect() {
        // Reports ACCESSORY_ERROR only if no result has been delivered yet; afterwards a late
        // system-module callback finds no listener and does nothing.
        if (listener != null) {
            GenericOperationSuccessFailureListener<AbstractWorkflow, Accessory> listener = this.listener;
            this.listener = null;
            listener.onOperationFailure(this, new DefaultMposError(ErrorType.ACCESSORY_ERROR, "accessory disconnected during update status check"));
        }
    }
}
