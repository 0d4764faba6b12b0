/*
 * Pairs a payment accessory with the transaction information whose contactless indicator state the
 * update is to show. Both are kept exactly as given.
 */
package io.mpos.shared.accessories.displayupdate;

import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.transactionprovider.TransactionInformation;

/** A lights update of one accessory: the state of its contactless indicator. */
public class DefaultContactlessStatusDisplayUpdateSupport implements DisplayUpdateSupport {
    private final PaymentAccessory accessory;
    private final TransactionInformation transactionInformation;

    public DefaultContactlessStatusDisplayUpdateSupport(PaymentAccessory accessory, TransactionInformation transactionInformation) {
        this.accessory = accessory;
        this.transactionInformation = transactionInformation;
    }

    public PaymentAccessory getAccessory() {
        return accessory;
    }

    @Override
    public TransactionInformation getTransactionInformation() {
        return transactionInformation;
    }

    @Override
    public String toString() {
        // Reads the indicator state at call time, so the text follows what the held information
        // reports now. A null information throws here.
        return "contactless indicator " + transactionInformation.getContactlessIndicatorState();
    }
}
