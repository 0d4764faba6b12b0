package io.mpos.core.common.obfuscated;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.parameters.TransactionParameters;

/** Builds the transaction processes a module starts. */
public interface TransactionProcessFactory {
    StartableTransactionProcess createTransactionProcess(TransactionParameters transactionParameters, AccessoryParameters accessoryParameters,
                                                         TransactionProcessParameters processParameters, TransactionProcessListener listener);

    StartableTransactionProcess createAmendTransactionProcess(TransactionParameters transactionParameters, BasicTransactionProcessListener listener);
}
