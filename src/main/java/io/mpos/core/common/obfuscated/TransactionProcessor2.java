/*
 * Abstract base for the backend's transaction operations. Subclasses implement every call, and the
 * only state they share here is the provider given at construction. Each operation returns void
 * and hands its result to a callback type chosen for that call, so callers wait on the listener
 * rather than on a return value. Several calls come in pairs that differ only by a Locale argument
 * or a variant name, such as V21, Alternate or Extended.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.AccessoryDetails;
import io.mpos.provider.Provider;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.List;
import java.util.Locale;

/**
 * The transaction operations of the payment backend the workflows run through: start, process,
 * look up, abort transactions, initialize terminals, submit offline batches and metrics, fetch the
 * merchant's details. Each answers once through its callback.
 */
public abstract class TransactionProcessor2 {

    /**
     * Final and set once, so a processor stays bound to the provider it was built with.
     */
    protected final Provider provider;

    public TransactionProcessor2(Provider provider) {
        this.provider = provider;
    }

    /** Hands the profiled metrics to the backend. */
    public abstract void reportMetrics(GenericOperationSuccessFailureListener<TransactionProcessor2, Void> callback);

    /** Fetches the currency conversion offer for a transaction. */
    public abstract void refreshTransaction(Transaction transaction, DccListener callback);

    /**
     * Pairs with the next method, which only adds a Locale. Both answer through
     * AccountTransactionCallback.
     */
    public abstract void getTransactionByAccount(Transaction localTransaction, AccountParameters accountParameters, AccountTransactionCallback callback);

    public abstract void getTransactionByAccountLocalized(Transaction localTransaction, AccountParameters accountParameters, Locale locale, AccountTransactionCallback callback);

    public abstract void getTransactionForLocale(Transaction transaction, Locale locale, AccountTransactionCallback callback);

    /**
     * Unlike getTransactionForLocale, this one answers through a FinalizeListener.
     */
    public abstract void getTransactionDetailsForLocale(Transaction transaction, Locale locale, FinalizeListener callback);

    /**
     * Answers through TransactionStatusCallback, whose failure hands back a transaction together
     * with the error.
     */
    public abstract void getTransactionStatus(Transaction localTransaction, Locale locale, TransactionStatusCallback callback);

    /** Registers a transaction for an accessory; the answer also carries the merchant's configuration. */
    public abstract void initializeWithAccessory(TransactionParameters transactionParameters, AccessoryDetails accessoryDetails, AccessoryTransactionCallback callback);

    public abstract void processTransaction(TransactionParameters transactionParameters, Locale locale, ProcessTransactionCallback callback);

    public abstract void processTransactionExtended(TransactionParameters transactionParameters, Locale locale, ExtendedTransactionCallback callback);

    /**
     * startTransaction and startTransactionV21 take the same arguments and the same
     * RefundListener. The method the caller picks decides the variant.
     */
    public abstract void startTransaction(TransactionParameters transactionParameters, Locale locale, RefundListener refundListener);

    public abstract void startTransactionV21(TransactionParameters transactionParameters, Locale locale, RefundListener refundListener);

    public abstract void startTransactionAlternate(TransactionParameters transactionParameters, Locale locale, AlternateTransactionCallback callback);

    public abstract void retrieveTransactionById(String transactionIdentifier, AccessoryOperationListener callback);

    /**
     * Takes only the identifier, not a Transaction, yet reports through the same
     * TransactionStatusCallback as getTransactionStatus.
     */
    public abstract void abortTransaction(String identifier, AbortReason abortReason, TransactionStatusCallback callback);

    public abstract void initializeTerminal(String terminalIdentifier, String accessoryName, AccessoryOperationListener callback);

    /**
     * Sends a whole list for one terminal in a single call, with one BatchSubmitListener for the
     * batch.
     */
    public abstract void submitOfflineTransactions(String terminalIdentifier, List<Transaction> transactions, BatchSubmitListener callback);

    /**
     * Uses the same listener type as reportMetrics: typed with this processor as source and
     * carrying no result value.
     */
    public abstract void sendBackendMetrics(List<BackendMetricsDTO> backendMetricsDTOs, GenericOperationSuccessFailureListener<TransactionProcessor2, Void> callback);

    public abstract void fetchMerchantDetails(Locale locale, MerchantDetailsCallback callback);
}
