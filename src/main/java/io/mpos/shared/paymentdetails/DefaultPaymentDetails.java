package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.transactions.TransactionWorkflowType;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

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

    /** The chip data (ICC information, cryptograms, application) by name, as PaymentDetailsIccWrapper keeps it. */
    final Map<String, Object> data = new HashMap<>();

    public Map<String, Object> getData() {
        return data;
    }

    MagstripeInformation magstripeInformation;
    PaymentDetailsSignatureWrapper.SignatureType signatureType = PaymentDetailsSignatureWrapper.SignatureType.NONE;
    byte[] signature;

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
        return (String) data.get("applicationName");
    }

    // used by the payment workflows
    private boolean manualApplicationSelection;
    private PaymentDetailsFallbackReason fallbackReason = PaymentDetailsFallbackReason.UNKNOWN;
    private final EnumSet<PaymentDetailsCustomerVerificationDetailed> bypassedVerificationMethods = EnumSet.noneOf(PaymentDetailsCustomerVerificationDetailed.class);

    /** Set once the shopper chose the card application by hand (consumer choice). */
    public boolean getManualApplicationSelection() {
        return manualApplicationSelection;
    }

    public void setManualApplicationSelection(boolean manualApplicationSelection) {
        this.manualApplicationSelection = manualApplicationSelection;
    }

    public PaymentDetailsFallbackReason getFallbackReason() {
        return fallbackReason;
    }

    public void setFallbackReason(PaymentDetailsFallbackReason fallbackReason) {
        this.fallbackReason = fallbackReason;
    }

    /** The verification methods the shopper skipped (a bypassed PIN, for one). */
    public EnumSet<PaymentDetailsCustomerVerificationDetailed> getBypassedVerificationMethods() {
        return EnumSet.copyOf(bypassedVerificationMethods);
    }

    public void addBypassedVerificationMethods(EnumSet<PaymentDetailsCustomerVerificationDetailed> methods) {
        bypassedVerificationMethods.addAll(methods);
    }

    @Override
    public PaymentDetailsCustomerVerificationDetailed getCustomerVerification() {
        return customerVerificationDetailed;
    }

    public boolean sourceIsNfc() {
        return source == PaymentDetailsSource.NFC_ICC || source == PaymentDetailsSource.NFC_MAGSTRIPE;
    }

    /** The card's chip answered, in contact or contactless. */
    /** Typed-in (manual) card data. */
    public boolean sourceHasManualData() {
        return source == PaymentDetailsSource.MANUAL;
    }

    public boolean sourceHasIccData() {
        return source == PaymentDetailsSource.ICC || source == PaymentDetailsSource.NFC_ICC;
    }

    @Override
    public String toString() {
        return "DefaultPaymentDetails{" + scheme + ", " + source + ", " + customerVerificationDetailed + "}";
    }
}
