package io.mpos.shared.accessories;

/** What the backend lets the accessory do beyond the payment: whether it may sign on the receipt. */
public class AdditionalAccessoryCapabilities {
    private final boolean signatureOnReceipt;

    public AdditionalAccessoryCapabilities(boolean signatureOnReceipt) {
        this.signatureOnReceipt = signatureOnReceipt;
    }

    public boolean isSignatureOnReceipt() {
        return signatureOnReceipt;
    }
}
