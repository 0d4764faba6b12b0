/*
 * Says whether a scan starts on a button press or automatically.
 */
package io.mpos.accessories.components.barcode;

public enum BarcodeScanTriggerType {
    BUTTON_PRESSED,
    AUTOMATIC
}
