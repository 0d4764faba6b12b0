package io.mpos.transactionprovider;

import io.mpos.transactions.Transaction;

/** Hears how a transaction process without a card reader goes, and its end. */
public interface BasicTransactionProcessListener {
    void onStatusChanged(TransactionProcess process, Transaction transaction, TransactionProcessDetails details);

    void onCompleted(TransactionProcess process, Transaction transaction, TransactionProcessDetails details);
}
