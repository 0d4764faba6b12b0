/*
 * Stand-in for the Miura reader driver's key handler (see MiuraPaymentAccessory in stubs/): turns
 * each key pressed on the reader into a key event for its callback.
 */
package io.mpos.accessories.miura.obfuscated;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.messages.response.KeyPressedResponse;
import io.mpos.accessories.miura.messages.response.ResponseMessage;

public class ConfirmationHandler extends ChainHandler {
    public enum KeyEvent {CANCEL, OK, BACK, NUMERIC}

    public interface KeyCallback {
        void onKey(ChainHandler handler, KeyEvent key);
    }

    private final KeyCallback callback;

    public ConfirmationHandler(MiuraPaymentAccessory accessory, ChainHandlerOwner owner, KeyCallback callback) {
        super(accessory, owner);
        this.callback = callback;
    }

    @Override
    public Class[] getHandledMessageTypes() {
        return new Class[]{KeyPressedResponse.class};
    }

    @Override
    public void handleResponse(ResponseMessage message) {
        char key = ((KeyPressedResponse) message).getKey();
        KeyEvent event = key == KeyPressedResponse.OK ? KeyEvent.OK
                : key == KeyPressedResponse.CANCEL ? KeyEvent.CANCEL
                : key == KeyPressedResponse.BACK ? KeyEvent.BACK
                : Character.isDigit(key) ? KeyEvent.NUMERIC : null;
        if (event != null) {
            callback.onKey(this, event);
        }
    }
}
