package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;

/** Hears a PIN entry on the reader. */
public interface CardProcessingRequestPINListener {
    void success(PaymentAccessory accessory, DefaultTransaction transaction, byte[] pinBlock, byte[] ksn, Object first, Object second);

    void bypass(PaymentAccessory accessory, DefaultTransaction transaction);

    void cancel(PaymentAccessory accessory, DefaultTransaction transaction);
}
