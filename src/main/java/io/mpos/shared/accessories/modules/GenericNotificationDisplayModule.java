package io.mpos.shared.accessories.modules;

import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.modules.listener.DisplayPinUpdateListener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;

/**
 * The display of a payment accessory.
 */
public abstract class GenericNotificationDisplayModule {
    protected final PaymentAccessory mAccessory;

    public GenericNotificationDisplayModule(PaymentAccessory accessory) {
        this.mAccessory = accessory;
    }

    public abstract void displayIdleScreen(DisplayIdleScreenListener listener);

    public abstract void displayText(String[] lines, GenericOperationSuccessFailureListener<Accessory, String[]> listener);

    public abstract void displayPinUpdate(PinInformation pinInformation, String[] lines, DisplayPinUpdateListener listener);

    /** Shows the idle screen once the reader has been left alone for a while. */
    public abstract void displayIdleScreenAfterTimeout();

    public abstract void cancelDisplayIdleScreenAfterTimeout();

    /** Characters per display line; 20 unless the reader's module says otherwise. */
    public int getLineWidth() {
        return 20;
    }
}
