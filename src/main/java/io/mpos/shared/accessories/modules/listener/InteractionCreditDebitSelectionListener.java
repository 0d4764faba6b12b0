/*
 * Success gives the chosen credit-or-debit type from the action response; aborted means the choice
 * was dropped, and failure carries the error.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.errors.MposError;
import io.mpos.accessories.Accessory;
import io.mpos.shared.transactions.actionresponse.TransactionActionCreditDebitSelectionResponse;
import io.mpos.transactions.Transaction;

/** Hears credit or debit chosen. */
public interface InteractionCreditDebitSelectionListener {
    void success(Accessory accessory, TransactionActionCreditDebitSelectionResponse.Type type);

    void aborted(Accessory accessory);

    void failure(Accessory accessory, MposError error);
}
