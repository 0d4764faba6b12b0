package io.mpos.transactionprovider;

import io.mpos.errors.MposError;

/** A snapshot of a read-card process. */
public interface CardProcessDetails {
    CardProcessDetailsState getProcessState();

    CardProcessDetailsStateDetails getProcessStateDetails();

    String[] getInformation();

    MposError getError();
}
