/*
 * Asynchronous access to stored offline transactions: paged query and delete, delete all, and
 * insert, update and lookup by identifier, each reporting its outcome to a ResultCallback.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.transactions.Transaction;

import java.util.List;

public interface TransactionStorage {
    
    void deleteTransactions(int offset, int limit, ResultCallback<Void> resultCallback);

    void queryTransactions(int offset, int limit, boolean completeDetail, ResultCallback<List<Transaction>> resultCallback);

    void deleteAllTransactions(ResultCallback<Void> resultCallback);

    void insertTransaction(final Transaction transaction, final ResultCallback<Void> result);

    void lookupTransaction(String identifier, boolean completeDetail, ResultCallback<Transaction> resultCallback);

    void updateTransaction(final Transaction transaction, final ResultCallback<Void> result);
}
