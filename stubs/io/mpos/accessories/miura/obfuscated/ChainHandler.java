/*
 * Stand-in for the Miura reader driver's message chain (see MiuraPaymentAccessory in stubs/): a
 * handler registered on the reader gets the messages of its types until it is removed.
 */
package io.mpos.accessories.miura.obfuscated;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.messages.response.KeyPressedResponse;
import io.mpos.accessories.miura.messages.response.ResponseMessage;
import io.mpos.shared.errors.DefaultMposError;

public abstract class ChainHandler {
    protected final MiuraPaymentAccessory accessory;
    protected final ChainHandlerOwner owner;

    protected ChainHandler(MiuraPaymentAccessory accessory, ChainHandlerOwner owner) {
        this.accessory = accessory;
        this.owner = owner;
    }

    /** Called by the reader when the handler is registered. */
    public void setup() {
    }

    public abstract Class[] getHandledMessageTypes();

    public abstract void handleResponse(ResponseMessage message);

    public void onCompleted() {
        if (owner != null) {
            owner.onHandlerCompleted(this);
        }
    }

    protected void onError(DefaultMposError error) {
        if (owner != null) {
            owner.onHandlerFailed(this, error);
        }
    }

    public void abort() {
    }

    /** Whether the message is a key press, which is passed over but for CANCEL, which aborts. */
    protected boolean handleKeyPress(ResponseMessage message) {
        if (!(message instanceof KeyPressedResponse)) {
            return false;
        }
        if (((KeyPressedResponse) message).getKey() == KeyPressedResponse.CANCEL) {
            abort();
        }
        return true;
    }

    public boolean isRetryable() {
        return false;
    }

    /** PAN with all but the first 6 and last 4 digits replaced by '*'. */
    static String maskPan(String pan) {
        return pan.substring(0, 6) + "*".repeat(pan.length() - 10) + pan.substring(pan.length() - 4);
    }

    private static int ksnCounter;

    /** The key serial number of the next encryption: the reader's id and a counter. */
    static synchronized String nextKsn() {
        return String.format("FFFF9876543210E%05X", ++ksnCounter);
    }
}
