package io.mpos.shared.transactions.offline;

import io.mpos.transactions.TransactionStatusDetails;
import io.mpos.transactions.offline.SubmittedRefundDetails;
import io.mpos.transactions.offline.SubmittedTransaction;

/** A transaction of a submitted offline batch: its identifier, status details and refunds. */
public class DefaultSubmittedTransaction implements SubmittedTransaction {
    private final String identifier;
    private final TransactionStatusDetails statusDetails;
    private final SubmittedRefundDetails refundDetails;

    public DefaultSubmittedTransaction(String identifier, TransactionStatusDetails statusDetails, SubmittedRefundDetails refundDetails) {
        this.identifier = identifier;
        this.statusDetails = statusDetails;
        this.refundDetails = refundDetails;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public TransactionStatusDetails getStatusDetails() {
        return statusDetails;
    }

    public SubmittedRefundDetails getRefundDetails() {
        return refundDetails;
    }
}
