package io.mpos.transactionprovider;

import io.mpos.errors.MposError;

/** A snapshot of an accessory process. */
public interface AccessoryProcessDetails {
    AccessoryProcessDetailsState getState();

    AccessoryProcessDetailsStateDetails getStateDetails();

    String[] getInformation();

    MposError getError();
}
