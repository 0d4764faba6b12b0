package io.mpos.accessories.components.barcode;

import io.mpos.errors.MposError;

public interface StartScanListener {
    /** The scanner is on and waits for a code. */
    void ready();

    void scan(BarcodeDetails details);

    void aborted();

    void failure(MposError error);
}
