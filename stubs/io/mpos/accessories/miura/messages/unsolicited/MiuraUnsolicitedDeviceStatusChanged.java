/*
 * Stand-in reader message (see MiuraPaymentAccessory in stubs/): a device status the reader sends
 * on its own, e.g. during PIN entry (status type 2).
 */
package io.mpos.accessories.miura.messages.unsolicited;

import io.mpos.accessories.miura.messages.response.ResponseMessage;

public class MiuraUnsolicitedDeviceStatusChanged extends ResponseMessage {
    private final int statusType;
    private final int deviceState;
    private final int pinStatus;
    private final byte pinDigits;

    public MiuraUnsolicitedDeviceStatusChanged(int statusType, int deviceState, int pinStatus, byte pinDigits) {
        this.statusType = statusType;
        this.deviceState = deviceState;
        this.pinStatus = pinStatus;
        this.pinDigits = pinDigits;
    }

    public int getStatusType() {
        return statusType;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public int getPinStatus() {
        return pinStatus;
    }

    /** Digits entered so far, or -1 when the status is not about digits. */
    public byte getPinDigits() {
        return pinDigits;
    }
}
