package io.mpos.accessories.components.barcode;

/** One code per scan, or codes until stopped. */
public enum BarcodeScanMode {
    SINGLE,
    CONTINUOUS
}
