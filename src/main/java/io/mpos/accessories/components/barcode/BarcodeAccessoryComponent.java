package io.mpos.accessories.components.barcode;

import io.mpos.accessories.components.AccessoryComponent;

/** The barcode scanner of an accessory. */
public interface BarcodeAccessoryComponent extends AccessoryComponent {
    void startScanner(StartScanParameters parameters, StartScanListener listener);
}
