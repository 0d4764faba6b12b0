/*
 * Step result for an accessory process, carrying a status and, in the full form, the accessory and
 * its process details.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.transactionprovider.AccessoryProcessDetails;

public class AccessoryProcessResult extends StepResult {

    private Accessory accessory;
    private AccessoryProcessDetails accessoryDetails;

    public AccessoryProcessResult(ProcessResultCode status) {
        this.status = status;
    }

    public AccessoryProcessResult(ProcessResultCode status, Accessory accessory, AccessoryProcessDetails accessoryDetails) {
        this.status = status;
        this.accessory = accessory;
        this.accessoryDetails = accessoryDetails;
        // The error is read from the details, so accessoryDetails must not be null in this
        // constructor.
        this.error = accessoryDetails.getError();
    }

    public Accessory getAccessory() {
        return accessory;
    }
}
