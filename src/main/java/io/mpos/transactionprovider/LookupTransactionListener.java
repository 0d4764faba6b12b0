package io.mpos.transactionprovider;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

/** The transaction looked up, or the error. */
public interface LookupTransactionListener {
    void onCompleted(String transactionIdentifier, Transaction transaction, MposError error);
}
