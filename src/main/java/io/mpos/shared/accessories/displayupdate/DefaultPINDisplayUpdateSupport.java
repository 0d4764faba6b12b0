/*
 * Pairs a payment accessory with the PIN entry information to show, both kept as given. The
 * contactless indicator is reported as DISABLED, as for a plain text update.
 */
package io.mpos.shared.accessories.displayupdate;

import io.mpos.accessories.displayupdate.PINDisplayUpdateSupport;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.paymentdetails.ContactlessIndicatorState;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.transactionprovider.TransactionInformation;

/** A PIN display update of one accessory. */
public class DefaultPINDisplayUpdateSupport implements PINDisplayUpdateSupport {
    private final PaymentAccessory accessory;
    private final PinInformation pinInformation;

    public DefaultPINDisplayUpdateSupport(PaymentAccessory accessory, PinInformation pinInformation) {
        this.accessory = accessory;
        this.pinInformation = pinInformation;
    }

    public PaymentAccessory getAccessory() {
        return accessory;
    }

    @Override
    public PinInformation getPinInformation() {
        return pinInformation;
    }

    @Override
    public TransactionInformation getTransactionInformation() {
        // The indicator is fixed at DISABLED here, independent of any PIN information passed in.
        return () -> ContactlessIndicatorState.DISABLED;
    }
}
