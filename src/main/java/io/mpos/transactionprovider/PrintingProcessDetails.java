package io.mpos.transactionprovider;

import io.mpos.errors.MposError;

/** A snapshot of a printing process. */
public interface PrintingProcessDetails {
    PrintingProcessDetailsState getState();

    PrintingProcessDetailsStateDetails getStateDetails();

    String[] getInformation();

    MposError getError();
}
