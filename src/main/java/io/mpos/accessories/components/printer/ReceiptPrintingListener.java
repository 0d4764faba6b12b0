package io.mpos.accessories.components.printer;

import io.mpos.errors.MposError;
import io.mpos.transactions.receipts.Receipt;

/** Hears a receipt printed or not. */
public interface ReceiptPrintingListener {
    void success(Receipt receipt);

    void failure(Receipt receipt, MposError error);
}
