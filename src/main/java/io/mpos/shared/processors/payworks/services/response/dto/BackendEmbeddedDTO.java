package io.mpos.shared.processors.payworks.services.response.dto;

/** What comes with a backend answer: the accessory's extra capabilities. */
public class BackendEmbeddedDTO {
    private boolean signatureOnReceipt;

    public boolean isSignatureOnReceipt() {
        return signatureOnReceipt;
    }

    public void setSignatureOnReceipt(boolean signatureOnReceipt) {
        this.signatureOnReceipt = signatureOnReceipt;
    }
}
