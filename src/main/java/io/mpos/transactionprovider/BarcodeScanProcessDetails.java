package io.mpos.transactionprovider;

import io.mpos.errors.MposError;

public interface BarcodeScanProcessDetails {
    /** A {@link BarcodeScanState}. */
    Enum getState();

    /** A {@link BarcodeScanStateDetails}. */
    Enum getStateDetails();

    String[] getInformation();

    MposError getError();
}
