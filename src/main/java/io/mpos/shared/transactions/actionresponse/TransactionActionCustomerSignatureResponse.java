package io.mpos.shared.transactions.actionresponse;

import io.mpos.transactions.actionresponse.TransactionActionResponse;

/** The customer's signature (an image), or a signature to be taken on the receipt (no image). */
public class TransactionActionCustomerSignatureResponse implements TransactionActionResponse {
    private final byte[] signature;
    private final boolean verified;
    private final boolean onReceipt;

    public TransactionActionCustomerSignatureResponse(byte[] signature, boolean verified, boolean onReceipt) {
        this.signature = signature;
        this.verified = verified;
        this.onReceipt = onReceipt;
    }

    public byte[] getSignature() {
        return signature;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isOnReceipt() {
        return onReceipt;
    }
}
