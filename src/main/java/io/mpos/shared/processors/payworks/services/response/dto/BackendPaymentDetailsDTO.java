/*
 * Holds how a transaction was paid as a plain bean: scheme, source and verification as text, the
 * masked account and track data, the cardholder name, and a nested object with the card's
 * cryptograms. Every field has a plain getter and setter, nothing is validated, and each field
 * stays null until set.
 */
package io.mpos.shared.processors.payworks.services.response.dto;

/** How a transaction was paid, as the backend describes it. */
public class BackendPaymentDetailsDTO {
    /**
     * Kept as the backend's text, not as an enum, so an unknown value is stored unchanged and any
     * mapping happens in the code that reads it.
     */
    private String scheme;
    private String source;
    private String maskedAccount;
    private String cardholderName;
    private String maskedTrack2;
    private String additionalCustomerVerification;
    /**
     * Nested object that stays null unless the answer carried it, so a reader must check it before
     * calling its getters.
     */
    private BackendPaymentDetailsIccDataDTO iccData;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMaskedAccount() {
        return maskedAccount;
    }

    public void setMaskedAccount(String maskedAccount) {
        this.maskedAccount = maskedAccount;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public String getMaskedTrack2() {
        return maskedTrack2;
    }

    public void setMaskedTrack2(String maskedTrack2) {
        this.maskedTrack2 = maskedTrack2;
    }

    public String getAdditionalCustomerVerification() {
        return additionalCustomerVerification;
    }

    public void setAdditionalCustomerVerification(String additionalCustomerVerification) {
        this.additionalCustomerVerification = additionalCustomerVerification;
    }

    public BackendPaymentDetailsIccDataDTO getIccData() {
        return iccData;
    }

    public void setIccData(BackendPaymentDetailsIccDataDTO iccData) {
        this.iccData = iccData;
    }
}
