/*
 * Carries back to the workflow the one application chosen from those offered; it is set once at
 * construction, and null is not refused.
 */
package io.mpos.shared.transactions.actionresponse;

import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

/** The application chosen. */
public class TransactionActionApplicationSelectionResponse implements TransactionActionResponse {
    private final ApplicationInformation applicationInformation;

    public TransactionActionApplicationSelectionResponse(ApplicationInformation applicationInformation) {
        this.applicationInformation = applicationInformation;
    }

    public ApplicationInformation getApplicationInformation() {
        return applicationInformation;
    }
}
