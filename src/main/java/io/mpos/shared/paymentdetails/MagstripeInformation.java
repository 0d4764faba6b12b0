package io.mpos.shared.paymentdetails;

/**
 * What a reader gives out of a swiped card: the masked track 2 and the encrypted track data with its key serial number.
 */
public class MagstripeInformation {
    private final String maskedTrack2;
    private final String sredData;
    private final String sredKsn;

    public MagstripeInformation(String maskedTrack2, String sredData, String sredKsn) {
        this.maskedTrack2 = maskedTrack2;
        this.sredData = sredData;
        this.sredKsn = sredKsn;
    }

    public String getMaskedTrack2() {
        return maskedTrack2;
    }

    public String getSredData() {
        return sredData;
    }

    public String getSredKsn() {
        return sredKsn;
    }

    @Override
    public String toString() {
        return "MagstripeInformation{" + maskedTrack2 + "}";
    }
}
