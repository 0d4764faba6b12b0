package io.mpos.transactionprovider;

import io.mpos.transactions.Transaction;

/** A process listener told when the backend has registered the transaction. */
public interface TransactionProcessWithRegistrationListener extends TransactionProcessListener {
    void onRegistered(TransactionProcess process, Transaction transaction);
}
