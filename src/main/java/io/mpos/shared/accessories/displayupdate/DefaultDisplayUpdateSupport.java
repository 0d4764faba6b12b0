/*
 * Pairs a payment accessory with fixed transaction information whose contactless indicator is
 * always DISABLED.
 */
package io.mpos.shared.accessories.displayupdate;

import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.paymentdetails.ContactlessIndicatorState;
import io.mpos.transactionprovider.TransactionInformation;

/** A text display update of one accessory; its contactless lights stay off. */
public class DefaultDisplayUpdateSupport implements DisplayUpdateSupport {
    private final PaymentAccessory accessory;

    public DefaultDisplayUpdateSupport(PaymentAccessory accessory) {
        this.accessory = accessory;
    }

    public PaymentAccessory getAccessory() {
        return accessory;
    }

    @Override
    public TransactionInformation getTransactionInformation() {
        // Returns a new lambda on each call. This compiles only because TransactionInformation has
        // a single abstract method, and here it always answers DISABLED.
        return () -> ContactlessIndicatorState.DISABLED;
    }
}
