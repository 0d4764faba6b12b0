/*
 * Declares three ways to build a StartableTransactionProcess. The first uses fresh parameters and
 * the full process listener. The second amends with only a basic listener. The third builds around
 * an existing transaction, and its caller passes in the provider and tracking services.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;

/** Builds the transaction processes a module starts, and the one that carries on a transaction found by its session identifier. */
public interface TransactionProcessFactory {
    /**
     * Takes the transaction, accessory and process parameters separately, and reports progress to
     * the full TransactionProcessListener.
     */
    StartableTransactionProcess createTransactionProcess(TransactionParameters transactionParameters, AccessoryParameters accessoryParameters,
                                                         TransactionProcessParameters processParameters, TransactionProcessListener listener);

    /**
     * Needs no accessory or process parameters, and reports only through the
     * BasicTransactionProcessListener.
     */
    StartableTransactionProcess createAmendTransactionProcess(TransactionParameters transactionParameters, BasicTransactionProcessListener listener);

    /**
     * Starts from an existing Transaction rather than parameters, so the caller supplies the
     * provider, accessory module, process tracker and local registration service itself.
     */
    StartableTransactionProcess createProcess(Transaction transaction, AccessoryParameters accessoryParameters, AccessoryModule accessoryModule,
                                              DefaultProvider provider, ProcessTracker processTracker, TransactionLocalRegistrationService localRegistrationService,
                                              TransactionProcessListener processListener, TransactionProcessParameters processParameters);
}
