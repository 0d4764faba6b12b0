package io.mpos.shared.transactions.offline;

import io.mpos.transactions.TransactionStatusDetails;
import io.mpos.transactions.offline.SubmittedRefundTransaction;

/** A refund of a submitted offline batch: its identifier and status details. */
public class DefaultSubmittedRefundTransaction implements SubmittedRefundTransaction {
    private final String identifier;
    private final TransactionStatusDetails statusDetails;

    public DefaultSubmittedRefundTransaction(String identifier, TransactionStatusDetails statusDetails) {
        this.identifier = identifier;
        this.statusDetails = statusDetails;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public TransactionStatusDetails getStatusDetails() {
        return statusDetails;
    }
}
