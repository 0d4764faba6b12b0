package io.mpos.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

/** Hears the outcome of an incremental authorisation of a pre-authorised transaction. */
public interface IncrementalAuthorizationTransactionListener {
    /** The increment, APPROVED or DECLINED. */
    void onIncrementalAuthorizationCompleted(String referencedTransactionIdentifier, Transaction transaction);

    void onIncrementalAuthorizationFailure(String referencedTransactionIdentifier, MposError error);
}
