/*
 * Turns the accessory's unsolicited device-status messages into PIN-entry progress updates for a
 * PinEntryListener, as a handler in the accessory's chain. It subscribes only to
 * MiuraUnsolicitedDeviceStatusChanged. Messages with status type 2 become an
 * AccessoryInteractionUpdateEvent plus a digit count, and other messages are dropped. Completion
 * and errors are forwarded to the owning component; abort does nothing and the handler is not
 * retryable.
 */
package io.mpos.accessories.miura.obfuscated;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.messages.response.ResponseMessage;
import io.mpos.accessories.miura.messages.unsolicited.MiuraUnsolicitedDeviceStatusChanged;
import io.mpos.shared.accessories.events.AccessoryInteractionUpdateEvent;
import io.mpos.shared.errors.DefaultMposError;

public final class PinEntryStatusHandler extends ChainHandler {
    private final PinEntryListener entryListener;

    public PinEntryStatusHandler(MiuraPaymentAccessory accessory, ChainHandlerOwner interactionComponent, PinEntryListener entryListener) {
        super(accessory, interactionComponent);
        this.entryListener = entryListener;
    }

    @Override
    public Class[] getHandledMessageTypes() {
        // The chain routes only device-status-changed messages to this handler.
        return new Class[]{MiuraUnsolicitedDeviceStatusChanged.class};
    }

    @Override
    public void handleResponse(ResponseMessage message) {
        if (message instanceof MiuraUnsolicitedDeviceStatusChanged) {
            message.serialize();
            MiuraUnsolicitedDeviceStatusChanged statusChanged = ((MiuraUnsolicitedDeviceStatusChanged) message);
            int statusType = statusChanged.getStatusType();
            int deviceState = statusChanged.getDeviceState();
            int pinStatus = statusChanged.getPinStatus();
            int pinDigits = statusChanged.getPinDigits();
            // if pin entry message
            if (statusType == 2) {
                AccessoryInteractionUpdateEvent eventType = AccessoryInteractionUpdateEvent.UNKNOWN;
                // A digit count of -1 is the value used when the message carries no count.
                byte digits = -1;
                // A digit count takes precedence: a count of 4 gives (PIN_DIGITS_CHANGED, 4);
                // without a count, the PIN status picks the event and digits stays -1.
                if (statusChanged.getPinDigits() != -1) {
                    eventType = AccessoryInteractionUpdateEvent.PIN_DIGITS_CHANGED;
                    digits = statusChanged.getPinDigits();
                }
                else {
                    // Status codes 1 to 5 map to events; any other code leaves the event UNKNOWN.
                    switch (statusChanged.getPinStatus()) {
                        case 1:
                            eventType = AccessoryInteractionUpdateEvent.PIN_LAST_TRY;
                            break;
                        case 5:
                            eventType = AccessoryInteractionUpdateEvent.PIN_ENTRY_COMPLETED;
                            break;
                        case 4:
                            eventType = AccessoryInteractionUpdateEvent.PIN_ENTRY_ERROR;
                            break;
                        case 3:
                            eventType = AccessoryInteractionUpdateEvent.PIN_INCORRECT;
                            break;
                        case 2:
                            eventType = AccessoryInteractionUpdateEvent.PIN_OK;
                            break;
                    }
                }
                // The listener may be null, in which case the update is dropped.
                if (this.entryListener != null) {
                    this.entryListener.update(this, eventType, digits);
                }
            }
        }
    }

    @Override
    public void onCompleted() {
        // The owner may be null, in which case completion and errors go nowhere.
        if (this.owner != null) {
            this.owner.onHandlerCompleted(this);
        }
    }

    @Override
    protected void onError(DefaultMposError error) {
        if (this.owner != null) {
            this.owner.onHandlerFailed(this, error);
        }
    }

    @Override
    public void abort() {
        // ignored
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

}
