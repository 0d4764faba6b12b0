package io.mpos.paymentdetails;

/** The state of a PIN entry on the reader. */
public interface PinInformation {
    enum PinType { ANY, ONLINE }

    PinInformationStatus getStatus();

    PinType getPinType();

    int getDigits();
}
