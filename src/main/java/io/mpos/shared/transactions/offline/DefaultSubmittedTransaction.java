package io.mpos.shared.transactions.offline;

import io.mpos.transactions.TransactionStatusDetails;
import io.mpos.transactions.offline.SubmittedTransaction;

/** A transaction of a submitted batch and the status details the backend gave it. */
public class DefaultSubmittedTransaction implements SubmittedTransaction {
    private final String identifier;
    private final TransactionStatusDetails statusDetails;

    public DefaultSubmittedTransaction(String identifier, TransactionStatusDetails statusDetails) {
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
