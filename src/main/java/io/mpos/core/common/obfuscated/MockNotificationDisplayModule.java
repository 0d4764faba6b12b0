/*
 * Fakes the accessory's display for tests. Nothing is drawn and the idle-screen timeout calls do
 * nothing. Each display call reports success on a Bolts background thread and passes back the
 * inputs it was given, so callers get their answer on another thread, possibly after the method
 * returns.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.modules.GenericNotificationDisplayModule;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.DisplayPinUpdateListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;

/**
 * {@link io.mpos.shared.accessories.modules.GenericNotificationDisplayModule} implementation simulating different scenarios / behaviors that
 * might happen for a payment accessory during tests.
 */
public class MockNotificationDisplayModule extends GenericNotificationDisplayModule {

    /**
     * Instantiates a new mock notification display module.
     *
     * @param accessory the accessory
     */
    public MockNotificationDisplayModule(PaymentAccessory accessory) {
        super(accessory);
    }

    @Override
    public void cancelDisplayIdleScreenAfterTimeout() {
        // do nothing
    }


    @Override
    public void displayIdleScreen(final DisplayIdleScreenListener listener) {
        // A null listener is accepted; the call then has no visible effect.
        Task.callInBackground(() -> {
            if (listener != null) {
                listener.success(mAccessory);
            }
            return null;
        });
    }

    @Override
    public void displayIdleScreenAfterTimeout() {
        // do nothing
    }

    @Override
    public void displayPinUpdate(final PinInformation pinInformation, final String[] label, final DisplayPinUpdateListener listener) {
        // Echoes the pin information and label back unchanged.
        Task.callInBackground(() -> {
            if (listener != null) {
                listener.success(mAccessory, pinInformation, label);
            }
            return null;
        });
    }

    @Override
    public void displayText(final String[] lines, final GenericOperationSuccessFailureListener<Accessory, String[]> listener) {
        // The lines are handed back exactly as given, as the operation's result.
        Task.callInBackground(() -> {
            if (listener != null) {
                listener.onOperationSuccess(mAccessory, lines);
            }
            return null;
        });
    }

}
