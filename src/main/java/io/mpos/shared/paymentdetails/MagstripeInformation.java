package io.mpos.shared.paymentdetails;

/**
 * What a reader gives out of a swiped card: the masked track 2 and the encrypted track data with its key serial number.
 */
public class MagstripeInformation {
    private final String maskedTrack2;
    private String sredData;
    private String sredKsn;

    public MagstripeInformation(String maskedTrack2, String sredData, String sredKsn) {
        this.maskedTrack2 = maskedTrack2;
        this.sredData = sredData;
        this.sredKsn = sredKsn;
    }

    /** From the masked track as read (e.g. ";476173XXXXXX0671=1512...?"); the encrypted data comes later. */
    public MagstripeInformation(String maskedTrack2) {
        this(maskedTrack2, null, null);
    }

    public String getMaskedTrack2() {
        return maskedTrack2;
    }

    /** The account number: the track's digits and mask characters up to the separator. */
    public String getMaskedAccountNumber() {
        String track = maskedTrack2.startsWith(";") ? maskedTrack2.substring(1) : maskedTrack2;
        int end = 0;
        while (end < track.length() && "=D?".indexOf(track.charAt(end)) < 0) {
            end++;
        }
        return track.substring(0, end);
    }

    public String getSredData() {
        return sredData;
    }

    public void setSredData(String sredData) {
        this.sredData = sredData;
    }

    public String getSredKsn() {
        return sredKsn;
    }

    public void setSredKSN(String sredKsn) {
        this.sredKsn = sredKsn;
    }

    @Override
    public String toString() {
        return "MagstripeInformation{" + maskedTrack2 + "}";
    }
}
