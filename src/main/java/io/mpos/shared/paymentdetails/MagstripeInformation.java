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

    /** The three digits after the separator and the expiry date (YYMM), or null when the track holds none. */
    public MagstripeServiceCode getServiceCode() {
        int separator = maskedTrack2.indexOf('=') >= 0 ? maskedTrack2.indexOf('=') : maskedTrack2.indexOf('D');
        if (separator < 0 || maskedTrack2.length() < separator + 8) {
            return null;
        }
        return new MagstripeServiceCode(maskedTrack2.substring(separator + 5, separator + 8));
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

    // used by the payment workflows: the encrypted PIN block of an online PIN and its MAC
    private String pinData;
    private String pinKSN;
    private String macData;
    private String macKSN;

    public String getPinData() {
        return pinData;
    }

    public void setPinData(String pinData) {
        this.pinData = pinData;
    }

    public String getPinKSN() {
        return pinKSN;
    }

    public void setPinKSN(String pinKSN) {
        this.pinKSN = pinKSN;
    }

    public String getMacData() {
        return macData;
    }

    public void setMacData(String macData) {
        this.macData = macData;
    }

    public String getMacKSN() {
        return macKSN;
    }

    public void setMacKSN(String macKSN) {
        this.macKSN = macKSN;
    }
}
