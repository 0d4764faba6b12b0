/*
 * Gives typed access to the chip data kept in the data map of a DefaultPaymentDetails. The wrapper
 * owns no state: each accessor reads or writes one fixed string key, and each getter casts what it
 * reads. The "applicationName" key written here is the same key that
 * PaymentDetailsMagstripeWrapper reads as the scheme name.
 */
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.specs.bertlv.TlvObject;

/** Reads and writes the chip data of a DefaultPaymentDetails. */
public class PaymentDetailsIccWrapper {
    private final DefaultPaymentDetails details;

    public PaymentDetailsIccWrapper(DefaultPaymentDetails details) {
        this.details = details;
    }

    public PaymentDetailsIccWrapper(PaymentDetails details) {
        // Casts without a check, so any other PaymentDetails implementation throws
        // ClassCastException here.
        this((DefaultPaymentDetails) details);
    }

    public IccInformation getIccInformation() {
        // The cast throws ClassCastException if a value of another type was stored under this key.
        return (IccInformation) details.data.get("iccInformation");
    }

    public void setIccInformation(IccInformation iccInformation) {
        details.data.put("iccInformation", iccInformation);
    }

    public TlvObject[] getDataArqc() {
        return (TlvObject[]) details.data.get("dataArqc");
    }

    public void setDataArqc(TlvObject[] data) {
        details.data.put("dataArqc", data);
    }

    public TlvObject[] getDataAac() {
        return (TlvObject[]) details.data.get("dataAac");
    }

    public void setDataAac(TlvObject[] data) {
        details.data.put("dataAac", data);
    }

    public TlvObject[] getDataTc() {
        return (TlvObject[]) details.data.get("dataTc");
    }

    public void setDataTc(TlvObject[] data) {
        details.data.put("dataTc", data);
    }

    public TlvObject[] getDataArpc() {
        return (TlvObject[]) details.data.get("dataArpc");
    }

    public void setDataArpc(TlvObject[] data) {
        details.data.put("dataArpc", data);
    }

    /**
     * This class has no matching getter; PaymentDetailsMagstripeWrapper.getSchemeName reads this
     * same key.
     */
    public void setApplicationName(String name) {
        details.data.put("applicationName", name);
    }

    public String getApplicationIdentifier() {
        return (String) details.data.get("applicationIdentifier");
    }

    public void setApplicationIdentifier(String identifier) {
        details.data.put("applicationIdentifier", identifier);
    }
}
