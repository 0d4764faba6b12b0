package io.mpos.accessories.components.barcode;

/** One scanned code. */
public class BarcodeDetails {
    private final String barcode;

    public BarcodeDetails(String barcode) {
        this.barcode = barcode;
    }

    /** No code scanned (yet). */
    public static BarcodeDetails createEmpty() {
        return new BarcodeDetails("");
    }

    public String getBarcode() {
        return barcode;
    }
}
