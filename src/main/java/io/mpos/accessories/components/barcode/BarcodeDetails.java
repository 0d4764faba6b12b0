package io.mpos.accessories.components.barcode;

/** A scanned code; the empty one stands for "nothing scanned yet". */
public class BarcodeDetails {
    private final String barcode;

    public BarcodeDetails(String barcode) {
        this.barcode = barcode;
    }

    public static BarcodeDetails createEmpty() {
        return new BarcodeDetails("");
    }

    public String getBarcode() {
        return barcode;
    }
}
