package io.mpos.shared.paymentdetails;

/**
 * Reads and writes the shopper's signature in payment details: signed on the printed receipt, or
 * captured digitally with its image.
 */
public class PaymentDetailsSignatureWrapper {

    public enum SignatureType {
        NONE,
        ON_RECEIPT,
        DIGITAL
    }

    private final DefaultPaymentDetails details;

    public PaymentDetailsSignatureWrapper(DefaultPaymentDetails details) {
        this.details = details;
    }

    public SignatureType getType() {
        return details.signatureType;
    }

    public void setType(SignatureType type) {
        details.signatureType = type;
    }

    public byte[] getSignature() {
        return details.signature;
    }

    public void setSignature(byte[] signature) {
        details.signature = signature;
    }
}
