package io.mpos.transactions.offline;

import io.mpos.transactions.TransactionStatusDetails;

/** A transaction of a submitted offline batch, with what the backend made of it. */
public interface SubmittedTransaction {
    String getIdentifier();

    TransactionStatusDetails getStatusDetails();
}
