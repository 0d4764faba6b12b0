/*
 * Callback that delivers a looked-up transaction or the error that prevented it.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

public interface TransactionLookupListener {
    void onTransaction(final Transaction transaction);
    void onError(MposError mposError);
}
