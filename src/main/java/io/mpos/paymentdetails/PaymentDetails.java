package io.mpos.paymentdetails;

/** The card or account a transaction was paid with. */
public interface PaymentDetails {
    PaymentDetailsScheme getScheme();

    PaymentDetailsSource getSource();
}
