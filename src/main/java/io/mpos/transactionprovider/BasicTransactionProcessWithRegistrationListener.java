package io.mpos.transactionprovider;

import io.mpos.transactions.Transaction;

/** A basic process listener told when the transaction has been registered. */
public interface BasicTransactionProcessWithRegistrationListener extends BasicTransactionProcessListener {
    void onRegistered(TransactionProcess process, Transaction transaction);
}
