package io.mpos.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

/** Hears the lookup of a transaction registered elsewhere, by its session identifier. */
public interface TransactionLookupWithSessionIdentifierListener {
    void onTransactionLookupWithSessionIdentifierSuccess(String sessionIdentifier, Transaction transaction);

    void onTransactionLookupWithSessionIdentifierFailure(String sessionIdentifier, MposError error);
}
