package io.mpos.shared.accessories.modules;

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

    /** Characters per display line. */
    public abstract int getLineWidth();
}
