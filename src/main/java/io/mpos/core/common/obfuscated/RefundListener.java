package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

/** The transaction a backend start answered with, or why it failed. */
public interface RefundListener {
    void success(Transaction transaction);

    void failure(MposError error);
}
