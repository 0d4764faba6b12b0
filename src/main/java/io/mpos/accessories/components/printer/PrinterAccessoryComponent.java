/*
 * Printer capability: getState says whether it can print, and printReceipt reports that receipt's
 * success or failure through the listener.
 */
package io.mpos.accessories.components.printer;

import io.mpos.accessories.components.AccessoryComponent;
import io.mpos.transactions.receipts.Receipt;

/** A receipt printer built into an accessory. */
public interface PrinterAccessoryComponent extends AccessoryComponent {
    PrinterAccessoryComponentState getState();

    void printReceipt(Receipt receipt, ReceiptPrintingListener listener);
}
