/*
 * Stand-in for the Miura reader driver's card swipe (see MiuraPaymentAccessory in stubs/): reads
 * track 2 ("PAN=YYMM..."), hands out the masked track with the track as hex "encrypted" data (the
 * stand-in does no real encryption); an unreadable track is an error; CANCEL cancels.
 */
package io.mpos.accessories.miura.obfuscated;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.messages.response.CardSwipedResponse;
import io.mpos.accessories.miura.messages.response.KeyPressedResponse;
import io.mpos.accessories.miura.messages.response.ResponseMessage;
import io.mpos.errors.ErrorType;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.specs.helper.EnDecodeHelper;

import java.nio.charset.StandardCharsets;
import java.util.EnumSet;

public class MagstripeReadHandler extends ChainHandler {
    private final CardReadCallback callback;
    private final EnumSet<AbstractCardProcessingModule.ActiveInterface> interfaces;

    public MagstripeReadHandler(MiuraPaymentAccessory accessory, CardReadCallback callback,
                                EnumSet<AbstractCardProcessingModule.ActiveInterface> interfaces, boolean showPrompts) {
        super(accessory, null);
        this.callback = callback;
        this.interfaces = interfaces;
    }

    @Override
    public Class[] getHandledMessageTypes() {
        return new Class[]{CardSwipedResponse.class, KeyPressedResponse.class};
    }

    @Override
    public void handleResponse(ResponseMessage message) {
        if (message instanceof KeyPressedResponse) {
            if (((KeyPressedResponse) message).getKey() == KeyPressedResponse.CANCEL) {
                callback.onCancel(this, AbstractCardProcessingModule.CancelReason.USER_CANCELED);
            }
            return;
        }
        if (!interfaces.contains(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE)) {
            return;
        }
        String track2 = ((CardSwipedResponse) message).getTrack2();
        if (!track2.matches("\\d{12,19}=\\d{4}\\d*")) {
            callback.onError(this, new DefaultMposError(ErrorType.ACCESSORY_ERROR, "Card could not be read"));
            return;
        }
        String pan = track2.substring(0, track2.indexOf('='));
        String rest = track2.substring(pan.length() + 5);
        String masked = maskPan(pan) + track2.substring(pan.length(), pan.length() + 5) + "*".repeat(rest.length());
        callback.onCardRead(this, AbstractCardProcessingModule.CardType.MAGSTRIPE,
                new MagstripeInformation(masked, EnDecodeHelper.toHex(track2.getBytes(StandardCharsets.US_ASCII)), nextKsn()));
    }
}
