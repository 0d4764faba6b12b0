/*
 * Two outcomes of an abort. Success gives the accessory and transaction, and failure gives the
 * same plus the error. The transaction is typed as plain Transaction.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;

/** Hears the reader abort a transaction. */
public interface CardProcessingAbortTransactionListener {
    void success(PaymentAccessory accessory, Transaction transaction);

    void failure(PaymentAccessory accessory, Transaction transaction, MposError error);
}
