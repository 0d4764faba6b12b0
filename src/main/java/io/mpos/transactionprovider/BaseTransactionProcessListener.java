package io.mpos.transactionprovider;

import io.mpos.transactions.Transaction;

/** A process listener that also answers the credit/debit question. */
public interface BaseTransactionProcessListener extends TransactionProcessListener {
    void onCreditDebitSelectionRequired(TransactionProcess process, Transaction transaction);
}
