/*
 * Stand-in for the Miura reader driver's manual card entry (see MiuraPaymentAccessory in stubs/):
 * takes the typed card number, expiry and CVV, and hands out the masked number with the fields as
 * hex "encrypted" data (the stand-in does no real encryption) and a key serial number.
 */
package io.mpos.accessories.miura.obfuscated;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.messages.response.CardDataEnteredResponse;
import io.mpos.accessories.miura.messages.response.KeyPressedResponse;
import io.mpos.accessories.miura.messages.response.ResponseMessage;
import io.mpos.errors.ErrorType;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.specs.helper.EnDecodeHelper;

import java.nio.charset.StandardCharsets;

public class CardDataHandler extends ChainHandler {
    private final CardFieldRequest[] requests;
    private final CardDataCallback callback;

    public CardDataHandler(MiuraPaymentAccessory accessory, CardFieldRequest[] requests, CardDataCallback callback) {
        super(accessory, callback instanceof ChainHandlerOwner ? (ChainHandlerOwner) callback : null);
        this.requests = requests;
        this.callback = callback;
    }

    @Override
    public Class[] getHandledMessageTypes() {
        return new Class[]{CardDataEnteredResponse.class, KeyPressedResponse.class};
    }

    @Override
    public void handleResponse(ResponseMessage message) {
        if (handleKeyPress(message)) {
            return;
        }
        CardDataEnteredResponse data = (CardDataEnteredResponse) message;
        StringBuilder plain = new StringBuilder();
        for (CardFieldRequest request : requests) {
            String value = request.getField() == CardField.PAN ? data.getPan()
                    : request.getField() == CardField.EXPIRY_DATE_MMYY ? data.getExpiry() : data.getCvv();
            if (value == null || !value.matches("\\d+")) {
                callback.onFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "Invalid " + request.getField()));
                onCompleted();
                return;
            }
            plain.append(value).append('=');
        }
        if (data.getPan().length() < 12) {
            callback.onFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "Invalid " + CardField.PAN));
        } else {
            callback.onCardDataRead(EnDecodeHelper.toHex(plain.toString().getBytes(StandardCharsets.US_ASCII)), nextKsn(), maskPan(data.getPan()));
        }
        onCompleted();
    }

    @Override
    public void abort() {
        callback.onUserAbort();
        onCompleted();
    }
}
