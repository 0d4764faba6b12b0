package io.mpos.transactionprovider;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.barcode.BarcodeDetails;

/** A running barcode scan on an accessory. */
public interface BarcodeScanProcess {
    boolean canBeAborted();

    boolean requestAbort();

    Accessory getAccessory();

    BarcodeDetails getBarcodeDetails();

    BarcodeScanProcessDetails getDetails();
}
