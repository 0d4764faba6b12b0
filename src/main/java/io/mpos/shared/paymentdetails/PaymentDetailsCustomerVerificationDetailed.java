/*
 * Lists the ways a cardholder can be verified, and isPin groups the PIN variants.
 */
package io.mpos.shared.paymentdetails;

/** How the cardholder was verified. */
public enum PaymentDetailsCustomerVerificationDetailed {
    NONE,
    SIGNATURE,
    PIN_ONLINE,
    PIN_OFFLINE_PLAINTEXT,
    PIN_OFFLINE_ENCIPHERED,
    PIN_OFFLINE_PLAINTEXT_AND_SIGNATURE,
    PIN_OFFLINE_ENCIPHERED_AND_SIGNATURE;

    /**
     * Matches on the constant's name, so it is true for the five PIN_ constants, including the two
     * combined with signature. Renaming a constant changes its result.
     */
    public boolean isPin() {
        return name().startsWith("PIN_");
    }
}
