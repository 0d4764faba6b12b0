package io.mpos.provider.listener;

import io.mpos.errors.MposError;

/** Hears whether an abort (void) by session identifier went through. */
public interface AbortTransactionListener {
    void onTransactionAbortSuccess();

    void onTransactionAbortFailure(MposError error);
}
