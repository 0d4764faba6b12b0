/*
 * Carries four cryptogram values of a card payment as strings, one plain getter and setter each,
 * with no checks or conversion. Each stays null until set, and the object sits in the payment
 * details' iccData field.
 */
package io.mpos.shared.processors.payworks.services.response.dto;

/** The card's cryptograms as the backend holds them (hex). */
public class BackendPaymentDetailsIccDataDTO {
    private String arqc;
    private String arpc;
    private String aac;
    private String tc;

    public String getArqc() {
        return arqc;
    }

    public void setArqc(String arqc) {
        this.arqc = arqc;
    }

    public String getArpc() {
        return arpc;
    }

    public void setArpc(String arpc) {
        this.arpc = arpc;
    }

    public String getAac() {
        return aac;
    }

    public void setAac(String aac) {
        this.aac = aac;
    }

    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }
}
