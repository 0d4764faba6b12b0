package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.specs.bertlv.TlvObject;
import io.mpos.transactions.TransactionWorkflowType;

/**
 * The card a transaction is paid with, as the reader and backend fill it in. The chip and stripe
 * data are read and written through PaymentDetailsIccWrapper.
 */
public class DefaultPaymentDetails implements PaymentDetails {
    private PaymentDetailsScheme scheme = PaymentDetailsScheme.UNKNOWN;
    private PaymentDetailsSource source = PaymentDetailsSource.UNKNOWN;
    private TransactionWorkflowType workflowType;
    private PaymentDetailsCustomerVerificationDetailed customerVerificationDetailed = PaymentDetailsCustomerVerificationDetailed.NONE;
    private boolean fallback;

    IccInformation iccInformation;
    TlvObject[] dataArqc;
    TlvObject[] dataAac;
    TlvObject[] dataTc;
    TlvObject[] dataArpc;
    String applicationName;
    String applicationIdentifier;

    @Override
    public PaymentDetailsScheme getScheme() {
        return scheme;
    }

    public void setScheme(PaymentDetailsScheme scheme) {
        this.scheme = scheme;
    }

    @Override
    public PaymentDetailsSource getSource() {
        return source;
    }

    public void setSource(PaymentDetailsSource source) {
        this.source = source;
    }

    public TransactionWorkflowType getWorkflowType() {
        return workflowType;
    }

    public void setWorkflowType(TransactionWorkflowType workflowType) {
        this.workflowType = workflowType;
    }

    public PaymentDetailsCustomerVerificationDetailed getCustomerVerificationDetailed() {
        return customerVerificationDetailed;
    }

    public void setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed customerVerificationDetailed) {
        this.customerVerificationDetailed = customerVerificationDetailed;
    }

    /** A signature is needed when the cardholder verification includes one. */
    public boolean requiresSignature() {
        return customerVerificationDetailed != null && customerVerificationDetailed.name().contains("SIGNATURE");
    }

    public boolean isFallback() {
        return fallback;
    }

    public void setFallback(boolean fallback) {
        this.fallback = fallback;
    }

    public String getApplicationName() {
        return applicationName;
    }

    @Override
    public String toString() {
        return "DefaultPaymentDetails{" + scheme + ", " + source + ", " + customerVerificationDetailed + "}";
    }
}
