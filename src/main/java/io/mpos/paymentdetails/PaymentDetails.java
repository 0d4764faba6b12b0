package io.mpos.paymentdetails;

import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;

/** The card or account a transaction was paid with. */
public interface PaymentDetails {
    PaymentDetailsScheme getScheme();

    PaymentDetailsSource getSource();

    /** How the cardholder was verified. */
    PaymentDetailsCustomerVerificationDetailed getCustomerVerification();
}
