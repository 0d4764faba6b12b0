package io.mpos.transactions.offline;

import io.mpos.transactions.TransactionStatusDetails;

/** A refund of a submitted offline batch, with what the backend made of it. */
public interface SubmittedRefundTransaction {
    String getIdentifier();

    TransactionStatusDetails getStatusDetails();
}
