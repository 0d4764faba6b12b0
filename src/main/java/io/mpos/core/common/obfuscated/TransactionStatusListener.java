/*
 * Receives the result of a transaction step: either an error or the transaction.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

public interface TransactionStatusListener {

    void onError(MposError error);
    void onTransaction(final Transaction transaction);
}
