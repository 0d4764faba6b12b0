package io.mpos.accessories.displayupdate;

import io.mpos.paymentdetails.PinInformation;

/** A display update about the PIN entry. */
public interface PINDisplayUpdateSupport extends DisplayUpdateSupport {
    PinInformation getPinInformation();
}
