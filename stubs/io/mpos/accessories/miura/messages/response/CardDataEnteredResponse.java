/*
 * Stand-in reader message (see MiuraPaymentAccessory in stubs/): card number, expiry (MMYY) and
 * CVV typed on the reader.
 */
package io.mpos.accessories.miura.messages.response;

public class CardDataEnteredResponse extends ResponseMessage {
    private final String pan;
    private final String expiry;
    private final String cvv;

    public CardDataEnteredResponse(String pan, String expiry, String cvv) {
        this.pan = pan;
        this.expiry = expiry;
        this.cvv = cvv;
    }

    public String getPan() {
        return pan;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getCvv() {
        return cvv;
    }
}
