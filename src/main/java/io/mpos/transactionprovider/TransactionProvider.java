package io.mpos.transactionprovider;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.parameters.TransactionParameters;

/** The SDK's entry for card-present transactions of one merchant. */
public interface TransactionProvider {
    /** Connects the accessory, runs the process steps (e.g. tipping), registers and runs the transaction, disconnects. */
    TransactionProcess startTransaction(TransactionParameters transactionParameters, AccessoryParameters accessoryParameters,
                                        TransactionProcessParameters processParameters, TransactionProcessListener listener);

    TransactionProcess startTransaction(TransactionParameters transactionParameters, AccessoryParameters accessoryParameters,
                                        TransactionProcessListener listener);

    /** Runs a transaction registered before (e.g. by the merchant's server) by its session identifier. */
    TransactionProcess startTransaction(String sessionIdentifier, AccessoryParameters accessoryParameters, TransactionProcessListener listener);

    AccessoryModule getAccessoryModule();
}
