/*
 * Callbacks for a currency-choice request on a transaction: converted or original amount chosen,
 * or the request aborted, timed out or failed.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

/** Hears the shopper's currency choice. */
public interface DccSelectionRequestListener {
    void convertedSelected(Transaction transaction);

    void originalSelected(Transaction transaction);

    void aborted(Transaction transaction);

    void timeout(Transaction transaction);

    void failure(Transaction transaction, MposError error);
}
