package io.mpos.paymentdetails;

/** One EMV application on a chip card. */
public interface ApplicationInformation {
    String getApplicationName();

    String getApplicationIdentifier();
}
