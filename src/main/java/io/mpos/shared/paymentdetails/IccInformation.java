package io.mpos.shared.paymentdetails;

/** What a reader gives out of a chip card besides the EMV data. */
public class IccInformation {
    private String cardSequenceNumber;
    private String expirationDate;
    private String maskedAccountNumber;
    private String maskedTrack2;
    private String sredData;
    private String sredKSN;
    private byte[] pinData;
    private byte[] pinKSN;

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

    public byte[] getPinData() {
        return pinData;
    }

    public void setPinData(byte[] pinData) {
        this.pinData = pinData;
    }

    public byte[] getPinKSN() {
        return pinKSN;
    }

    public void setPinKSN(byte[] pinKSN) {
        this.pinKSN = pinKSN;
    }
}
