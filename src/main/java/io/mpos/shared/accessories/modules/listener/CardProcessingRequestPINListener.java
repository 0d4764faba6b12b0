/*
 * Callbacks for a PIN request tied to a transaction: bypass, cancel, timeout and failure each
 * carry the accessory and the transaction, failure also its error.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.errors.MposError;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;

/** Hears a PIN entry on the reader. */
public interface CardProcessingRequestPINListener {
    /**
     * Hands over the PIN block with its key serial number, plus MAC data with a separate key
     * serial number of its own.
     */
    void success(PaymentAccessory accessory, DefaultTransaction transaction, byte[] pinBlock, byte[] ksn, byte[] macData, byte[] macKsn);

    void bypass(PaymentAccessory accessory, DefaultTransaction transaction);

    void cancel(PaymentAccessory accessory, DefaultTransaction transaction);

    void timeout(PaymentAccessory accessory, DefaultTransaction transaction);

    void failure(PaymentAccessory accessory, DefaultTransaction transaction, MposError error);
}
