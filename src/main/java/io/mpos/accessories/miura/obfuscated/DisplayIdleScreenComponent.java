/*
 * Shows the accessory's idle screen as a standalone task and reports success or failure to a
 * GenericInteractionComponentListener. The showing flag is true from start until the display
 * module answers, and isBusy reports it. abort only logs a warning, so a started display always
 * runs to completion.
 */
package io.mpos.accessories.miura.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.interaction.GenericInteractionComponentListener;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.helper.Log;

public final class DisplayIdleScreenComponent implements ComponentTask {
    private MiuraPaymentAccessory accessory;
    GenericInteractionComponentListener listener;
    boolean showing;

    public DisplayIdleScreenComponent(MiuraPaymentAccessory accessory, GenericInteractionComponentListener listener) {
        this.accessory = accessory;
        this.listener = listener;
    }

    @Override
    public boolean isBusy() {
        return this.showing;
    }

    @Override
    public void start() {
        this.showing = true;
        DisplayIdleScreenListener displayListener = new DisplayIdleScreenListener() {
            @Override
            public void success(Accessory accessory) {
                // Cleared before the listener is called, so the component already reports not busy
                // when the listener runs.
                showing = false;
                listener.success();
            }

            @Override
            public void failure(Accessory accessory, MposError mposError) {
                showing = false;
                listener.failure(mposError);
            }
        };
        this.accessory.getDisplayModule().displayIdleScreen(displayListener);
    }

    @Override
    public void abort() {
        Log.w("MiuraDisplayIdleScreenComponent", "Displaying idle screen cannot be aborted");
    }
}
