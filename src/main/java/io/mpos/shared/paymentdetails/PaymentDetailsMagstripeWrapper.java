/*
 * Gives typed access to the swiped-card data of a DefaultPaymentDetails. The MagstripeInformation
 * lives in a field of its own, while the security code and the scheme name go into the shared data
 * map.
 */
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetails;

/**
 * Reads and writes the magnetic stripe part of payment details.
 */
public class PaymentDetailsMagstripeWrapper {

    private final DefaultPaymentDetails details;

    public PaymentDetailsMagstripeWrapper(PaymentDetails details) {
        // Casts at construction, so a PaymentDetails of another class fails here rather than on
        // first use.
        this.details = (DefaultPaymentDetails) details;
    }

    public MagstripeInformation getMagstripeInformation() {
        return details.magstripeInformation;
    }

    public void setMagstripeInformation(MagstripeInformation magstripeInformation) {
        details.magstripeInformation = magstripeInformation;
    }

    public void setSecurityCode(String securityCode) {
        details.data.put("securityCode", securityCode);
    }

    /**
     * Reads the same "applicationName" key that PaymentDetailsIccWrapper.setApplicationName
     * writes, so a write through either wrapper changes what this returns.
     */
    public String getSchemeName() {
        return (String) details.data.get("applicationName");
    }

    public void setSchemeName(String schemeName) {
        details.data.put("applicationName", schemeName);
    }
}
