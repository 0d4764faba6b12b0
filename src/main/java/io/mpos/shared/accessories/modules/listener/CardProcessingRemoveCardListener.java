/*
 * Callbacks for a card-removal request: success once the card is out, cancel with a reason, or
 * failure with an error; each gets the payment accessory that ran it.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;

/** Hears the card taken out of the reader. */
public interface CardProcessingRemoveCardListener {
    void success(PaymentAccessory accessory);

    void cancel(PaymentAccessory accessory, AbstractCardProcessingModule.CancelReason reason);

    void failure(PaymentAccessory accessory, MposError error);
}
