/*
 * Stand-in reader message (see MiuraPaymentAccessory in stubs/): the digits typed into a number
 * entry, confirmed with OK.
 */
package io.mpos.accessories.miura.messages.response;

public class NumberEnteredResponse extends ResponseMessage {
    private final String digits;

    public NumberEnteredResponse(String digits) {
        this.digits = digits;
    }

    public String getDigits() {
        return digits;
    }
}
