package io.mpos.accessories.components.barcode;

/** SINGLE: the first code ends the scan; CONTINUOUS: the scanner keeps scanning until aborted. */
public enum BarcodeScanMode {
    SINGLE,
    CONTINUOUS
}
