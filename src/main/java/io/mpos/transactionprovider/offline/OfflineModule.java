/*
 * Declares the offline counterpart of the transaction entry points. startTransaction,
 * amendTransaction and submitTransactionsBatch return process handles. Lookup, query and the two
 * deletions return void and take a listener for their outcome. Stored transactions are sent later
 * through submitTransactionsBatch, whose listener receives details split into successful, failed
 * and pending-review lists.
 */
package io.mpos.transactionprovider.offline;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.DeleteStoredConfigurationsListener;
import io.mpos.transactionprovider.DeleteStoredTransactionsListener;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactionprovider.LookupTransactionListener;
import io.mpos.transactionprovider.QueryTransactionsListener;
import io.mpos.transactionprovider.SubmitTransactionsBatchProcess;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.parameters.TransactionParameters;

/** Offline transactions: taken and kept on the device, looked up, listed, deleted, and submitted later in a batch. */
public interface OfflineModule {
    TransactionProcess amendTransaction(TransactionParameters transactionParameters, BasicTransactionProcessListener listener);

    void deleteStoredConfigurations(DeleteStoredConfigurationsListener listener);

    void deleteStoredTransactions(DeleteStoredTransactionsListener listener);

    void lookupTransaction(String transactionIdentifier, LookupTransactionListener listener);

    /**
     * Paged listing: pageIndex and itemCount choose the page and its size, and sortDescending
     * reverses the order.
     */
    void queryTransactions(FilterParameters filterParameters, boolean sortDescending, int pageIndex, int itemCount, QueryTransactionsListener listener);

    /**
     * Has the same shape as the four-argument online startTransaction, with accessory parameters
     * and process parameters.
     */
    TransactionProcess startTransaction(TransactionParameters transactionParameters, AccessoryParameters accessoryParameters,
                                        TransactionProcessParameters processParameters, TransactionProcessListener listener);

    /**
     * Returns a handle at once; the final SubmitTransactionsBatchProcessDetails arrives later in
     * the listener's onCompleted.
     */
    SubmitTransactionsBatchProcess submitTransactionsBatch(SubmitTransactionsBatchProcessListener listener);
}
