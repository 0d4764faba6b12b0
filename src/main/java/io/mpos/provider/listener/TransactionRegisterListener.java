package io.mpos.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

/** Hears whether the backend registered a transaction. */
public interface TransactionRegisterListener {
    void onTransactionRegisterSuccess(Transaction transaction);

    void onTransactionRegisterFailure(MposError error);
}
