/*
 * Stand-in for the Miura reader driver's abort command (see MiuraPaymentAccessory in stubs/): once
 * registered it aborts the reader's other handlers, then reports itself completed.
 */
package io.mpos.accessories.miura.obfuscated;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.messages.response.ResponseMessage;

public class InteractionAbortHandler extends ChainHandler {

    public InteractionAbortHandler(MiuraPaymentAccessory accessory, ChainHandlerOwner owner) {
        super(accessory, owner);
    }

    @Override
    public void setup() {
        for (ChainHandler handler : accessory.getChainHandlers()) {
            if (handler != this) {
                handler.abort();
            }
        }
        onCompleted();
    }

    @Override
    public Class[] getHandledMessageTypes() {
        return new Class[0];
    }

    @Override
    public void handleResponse(ResponseMessage message) {
    }
}
