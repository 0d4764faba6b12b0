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
        this((DefaultPaymentDetails) details);
    }

    public IccInformation getIccInformation() {
        return details.iccInformation;
    }

    public void setIccInformation(IccInformation iccInformation) {
        details.iccInformation = iccInformation;
    }

    public TlvObject[] getDataArqc() {
        return details.dataArqc;
    }

    public void setDataArqc(TlvObject[] data) {
        details.dataArqc = data;
    }

    public TlvObject[] getDataAac() {
        return details.dataAac;
    }

    public void setDataAac(TlvObject[] data) {
        details.dataAac = data;
    }

    public TlvObject[] getDataTc() {
        return details.dataTc;
    }

    public void setDataTc(TlvObject[] data) {
        details.dataTc = data;
    }

    public TlvObject[] getDataArpc() {
        return details.dataArpc;
    }

    public void setDataArpc(TlvObject[] data) {
        details.dataArpc = data;
    }

    public void setApplicationName(String name) {
        details.applicationName = name;
    }

    public String getApplicationIdentifier() {
        return details.applicationIdentifier;
    }

    public void setApplicationIdentifier(String identifier) {
        details.applicationIdentifier = identifier;
    }
}
