/*
 * A mutable bean of String fields with plain getters and setters. Each field stays null until its
 * setter is called, and nothing is checked or reformatted. The values come in pairs of data and
 * KSN, for SRED, PIN and MAC. PaymentDetailsIccWrapper stores an instance in the payment details'
 * data map under "iccInformation". When DTOConversionHelper rebuilds payment details from the
 * backend, it fills only the masked account number and the masked track 2.
 */
package io.mpos.shared.paymentdetails;

/** What a reader gives out of a chip card besides the EMV data. */
public class IccInformation {
    private String cardSequenceNumber;
    /**
     * Stored exactly as given; no date format is enforced.
     */
    private String expirationDate;
    /**
     * Taken as already masked; this class applies no masking of its own.
     */
    private String maskedAccountNumber;
    private String maskedTrack2;
    /**
     * Pairs with sredKSN; setting one neither sets nor clears the other.
     */
    private String sredData;
    private String sredKSN;
    /**
     * Pairs with pinKSN in the same way; the two setters are independent.
     */
    private String pinData;
    private String pinKSN;

    public String getCardSequenceNumber() {
        return cardSequenceNumber;
    }

    public void setCardSequenceNumber(String cardSequenceNumber) {
        this.cardSequenceNumber = cardSequenceNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }

    public void setMaskedAccountNumber(String maskedAccountNumber) {
        this.maskedAccountNumber = maskedAccountNumber;
    }

    public String getMaskedTrack2() {
        return maskedTrack2;
    }

    public void setMaskedTrack2(String maskedTrack2) {
        this.maskedTrack2 = maskedTrack2;
    }

    public String getSredData() {
        return sredData;
    }

    public void setSredData(String sredData) {
        this.sredData = sredData;
    }

    public String getSredKSN() {
        return sredKSN;
    }

    public void setSredKSN(String sredKSN) {
        this.sredKSN = sredKSN;
    }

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

    // used by the payment workflows: the MAC the reader computed over the PIN block
    private String macData;
    /**
     * Pairs with macData; a caller that sets one must set the other itself.
     */
    private String macKSN;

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
