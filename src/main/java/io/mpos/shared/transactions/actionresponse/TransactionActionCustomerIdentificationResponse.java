/*
 * An immutable answer to an identification request, with the flag fixed by whoever builds it.
 */
package io.mpos.shared.transactions.actionresponse;

import io.mpos.transactions.actionresponse.TransactionActionResponse;

/** Whether the merchant verified the customer's identity. */
public class TransactionActionCustomerIdentificationResponse implements TransactionActionResponse {
    private final boolean verified;

    public TransactionActionCustomerIdentificationResponse(boolean verified) {
        this.verified = verified;
    }

    public boolean isVerified() {
        return verified;
    }
}
