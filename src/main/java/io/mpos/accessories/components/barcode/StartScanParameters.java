package io.mpos.accessories.components.barcode;

/** How a barcode scan is started. */
public class StartScanParameters {
}
