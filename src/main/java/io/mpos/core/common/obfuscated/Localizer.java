package io.mpos.core.common.obfuscated;

import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.TransactionType;

/** Gives the lines a transaction process shows for a step of a transaction type. */
public interface Localizer {
    String[] linesFor(TransactionProcessDetailsStateDetails stateDetails, TransactionType type);
}
