/*
 * Runs the accessory update check as one process step. It marks the status as checking for
 * updates, asks the accessory module to update the given accessory, and raises an updating status
 * once the module reports that step. On completion it tears itself down and gives the listener an
 * AccessoryProcessResult holding the accessory and the final process details.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.AccessoryProcessDetailsStateDetails;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryUpdateListener;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.TransactionType;

/**
 * Checks the connected accessory for updates (and runs a required one) through the accessory
 * module. A FAILED update process fails the step with its error; any other end is SUCCESS.
 */
public class AccessoryStep extends AbstractProcessStep {

    private final AccessoryModule accessoryModule;

    public AccessoryStep(AccessoryModule accessoryModule, ProcessContext processContext, PaymentWorkflowHelper paymentWorkflowHelper) {
        super("AccessoryStep", processContext);
        this.accessoryModule = accessoryModule;
    }

    public void start(TransactionType transactionType, Accessory accessory, CompletionListener<StepResult> listener) {
        start();
        // Set before the module call, so the status shows the check even if the module completes
        // at once.
        processContext.getStatusHandler().updateStateDetails(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_CHECKING_FOR_UPDATE, transactionType);
        accessoryModule.updateAccessory(accessory, new AccessoryUpdateListener() {
            @Override
            public void onStatusChanged(Object process, Object updated, Object details) {
                // Only the move into UPDATING_ACCESSORY changes the transaction status, and every
                // other progress report is dropped. The cast expects the module to pass
                // AccessoryProcessDetails.
                if (((AccessoryProcessDetails) details).getStateDetails() == AccessoryProcessDetailsStateDetails.UPDATING_ACCESSORY) {
                    processContext.getStatusHandler().updateStateDetails(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_UPDATING, transactionType);
                }
            }

            @Override
            public void onCompleted(Object process, Object updated, Object details) {
                AccessoryProcessDetails processDetails = (AccessoryProcessDetails) details;
                // Teardown runs before the listener is told, so the step has ended before listener
                // code runs.
                teardown();
                // For example, an ABORTED process still yields SUCCESS, and the details are passed
                // on so the caller can inspect them.
                listener.completed(new AccessoryProcessResult(processDetails.getState() == AccessoryProcessDetailsState.FAILED
                        ? ProcessResultCode.FAILED : ProcessResultCode.SUCCESS, accessory, processDetails));
            }
        });
    }

    @Override
    public String toString() {
        return "AccessoryStep{}";
    }
}
