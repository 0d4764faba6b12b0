package io.mpos.accessories.components.barcode;

import io.mpos.accessories.components.AccessoryComponent;

/** A barcode scanner built into an accessory. */
public interface BarcodeAccessoryComponent extends AccessoryComponent {
    void startScanner(StartScanParameters parameters, StartScanListener listener);
}
