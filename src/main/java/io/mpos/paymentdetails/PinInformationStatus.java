package io.mpos.paymentdetails;

/** How far a PIN entry has got. */
public enum PinInformationStatus {
    STARTED,
    UPDATED,
    LAST_TRY,
    INCORRECT,
    COMPLETED
}
