package io.mpos.accessories.components.barcode;

import io.mpos.errors.MposError;

/** Hears a scanner: ready, each code scanned, aborted, failed. */
public interface StartScanListener {
    void ready();

    void scan(BarcodeDetails details);

    void aborted();

    void failure(MposError error);
}
