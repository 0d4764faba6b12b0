package io.mpos.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

/** Hears every lookup of a transaction by its identifier. */
public interface TransactionLookupWithTransactionIdentifierListener {
    void onTransactionLookupWithTransactionIdentifierSuccess(String transactionIdentifier, Transaction transaction);

    void onTransactionLookupWithTransactionIdentifierFailure(String transactionIdentifier, MposError error);
}
