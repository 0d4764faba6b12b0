package io.mpos.accessories.displayupdate;

import io.mpos.transactionprovider.TransactionInformation;

/** What comes with a display update besides its lines. */
public interface DisplayUpdateSupport {
    TransactionInformation getTransactionInformation();
}
