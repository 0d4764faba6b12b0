/*
 * Serves transaction-processor requests in offline mode by running local offline task objects
 * instead of contacting a backend. Each supported method starts a bolts background task that
 * builds one task object over the shared storage and data access, runs its execute(), and routes
 * its ResultCallback onSuccess or onFailure to the caller's callback. A continuation then reports
 * a cancelled or faulted background task to the same callback as a DefaultMposError. The remaining
 * operations either throw MposRuntimeException on the calling thread or report a failure straight
 * to the given callback. getTransactionDetailsForLocale branches on transaction state, sending
 * transactions awaiting execution through getTransactionForLocale and all others through an
 * updater.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.accessories.AccessoryDetails;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.errors.MposRuntimeException;
import io.mpos.provider.Provider;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.List;
import java.util.Locale;

/**
 * All fields are final and set once in the constructor, and requests keep no state in the instance
 * beyond these shared references.
 */
public class OfflineTransactionProvider extends TransactionProcessor2 {

    /**
     * Read only by initializeWithAccessory, which hands it to the accessory transaction starter.
     */
    private final Configuration configuration;
    /**
     * Source of the sub-stores: metricsStorage() for reportMetrics and transactionStorage() for
     * every transaction task.
     */
    private final OfflineStorage storage;
    private final DataAccess dataAccess;
    /**
     * Passed on only to OfflineTransactionStarter, when getTransactionForLocale starts a
     * transaction.
     */
    private final ProviderMode providerMode;
    /**
     * Handed only to OfflineInitializeTask in reportMetrics.
     */
    private final Profiler profiler;

    public OfflineTransactionProvider(final Configuration configuration, final OfflineStorage storage, final DataAccess dataAccess, final ProviderMode providerMode, final Provider provider, final Profiler profiler) {
        // The provider goes to TransactionProcessor2; every other argument is kept for the offline
        // tasks.
        super(provider);
        this.configuration = configuration;
        this.storage = storage;
        this.dataAccess = dataAccess;
        this.providerMode = providerMode;
        this.profiler = profiler;
    }

    @Override
    public void reportMetrics(final GenericOperationSuccessFailureListener<TransactionProcessor2, Void> listener) {
        // The metrics task runs on a bolts background thread, so the listener is notified from
        // that thread or the continuation, not from the caller's.
        Task.callInBackground(() -> {
            new OfflineInitializeTask(profiler, storage.metricsStorage(), new ResultCallback() {
                public void handleResult() {
                    // The operation has a Void result, so null is the only value passed on
                    // success.
                    listener.onOperationSuccess(OfflineTransactionProvider.this, null);
                }

                @Override
                public void onFailure(final MposError error) {
                    listener.onOperationFailure(OfflineTransactionProvider.this, error);
                }

                @Override
                public void onSuccess(final Object result) {
                    // The result object from the task is ignored; only completion matters here.
                    handleResult();
                }
            }).execute();
            // The callable must return something; null fills the outer task's result, which
            // nothing reads.
            return null;
        }).continueWith(task -> {
            // Exceptions escaping execute() or a callback on the background thread fault the bolts
            // task and reach the listener here, wrapped in a DefaultMposError; a normal completion
            // leaves the outcome to the ResultCallback alone.
            if (task.isCancelled() || task.isFaulted()) {
                listener.onOperationFailure(OfflineTransactionProvider.this, new DefaultMposError(task.getError()));
            }
            return null;
        });
    }

    @Override
    public void refreshTransaction(final Transaction transaction, final DccListener listener) {
        // Throws on the caller's thread instead of calling the listener, so callers must catch
        // MposRuntimeException rather than wait for a callback.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
    }

    @Override
    public void getTransactionByAccount(final Transaction transaction, final AccountParameters parameters, final AccountTransactionCallback callback) {
        // Account-based lookups, plain or localized, likewise throw before any callback is made.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
    }

    @Override
    public void getTransactionByAccountLocalized(final Transaction transaction, final AccountParameters parameters, final Locale locale, final AccountTransactionCallback callback) {
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
    }

    @Override
    public void getTransactionForLocale(final Transaction transaction, Locale locale, final AccountTransactionCallback callback) {
        Task.callInBackground(() -> {
            // The starter receives the transaction, provider mode, transaction storage and data
            // access; its success result is expected to be a Transaction.
            new OfflineTransactionStarter(transaction, providerMode, storage.transactionStorage(), dataAccess, new ResultCallback() {
                public void handleResult(final Transaction transaction) {
                    callback.success(transaction);
                }

                @Override
                public void onFailure(final MposError error) {
                    // Failures report the original request transaction, not one produced by the
                    // starter.
                    callback.failure(transaction, error);
                }

                @Override
                public void onSuccess(final Object result) {
                    // A non-Transaction result would fail this cast with a ClassCastException.
                    handleResult((Transaction) result);
                }
            }).execute();
            return null;
        }).continueWith(task -> {
            if (task.isCancelled() || task.isFaulted()) {
                // Background faults are also reported against the request transaction.
                callback.failure(transaction, new DefaultMposError(task.getError()));
            }
            return null;
        });
    }

    @Override
    public void getTransactionDetailsForLocale(final Transaction transaction, final Locale locale, final FinalizeListener listener) {
        // The workflow's execution step starts (stores) the offline transaction; its later steps finalize it.
        if (transaction.getState() == TransactionState.AWAITING_EXECUTION) {
            // Adapts the AccountTransactionCallback to the FinalizeListener, so the caller
            // receives the started transaction as the finalize result.
            getTransactionForLocale(transaction, locale, new AccountTransactionCallback() {
                @Override
                public void success(final Transaction started) {
                    listener.success(started);
                }

                @Override
                public void failure(final Transaction failed, final MposError error) {
                    listener.failure(failed, error);
                }
            });
            // Without this return the updater below would also run on the transaction that was
            // just handed to the starter.
            return;
        }
        Task.callInBackground(() -> {
            // Every state other than AWAITING_EXECUTION goes to OfflineTransactionUpdater over the
            // same transaction storage and data access.
            new OfflineTransactionUpdater(transaction, storage.transactionStorage(), dataAccess, new ResultCallback() {
                public void handleResult(final Transaction transaction) {
                    listener.success(transaction);
                }

                @Override
                public void onFailure(final MposError error) {
                    listener.failure(transaction, error);
                }

                @Override
                public void onSuccess(final Object result) {
                    handleResult((Transaction) result);
                }
            }).execute();
            return null;
        }).continueWith(task -> {
            if (task.isCancelled() || task.isFaulted()) {
                listener.failure(transaction, new DefaultMposError(task.getError()));
            }
            return null;
        });
    }

    @Override
    public void getTransactionStatus(final Transaction transaction, final Locale locale, final TransactionStatusCallback callback) {
        Task.callInBackground(() -> {
            // Same callback wiring as the updater path, using OfflineTransactionStatusUpdater
            // instead.
            new OfflineTransactionStatusUpdater(transaction, storage.transactionStorage(), dataAccess, new ResultCallback() {
                public void handleResult(final Transaction transaction) {
                    callback.success(transaction);
                }

                @Override
                public void onFailure(final MposError error) {
                    callback.failure(transaction, error);
                }

                @Override
                public void onSuccess(final Object result) {
                    handleResult((Transaction) result);
                }
            }).execute();
            return null;
        }).continueWith(task -> {
            if (task.isCancelled() || task.isFaulted()) {
                callback.failure(transaction, new DefaultMposError(task.getError()));
            }
            return null;
        });
    }

    @Override
    public void initializeWithAccessory(final TransactionParameters parameters, final AccessoryDetails accessoryDetails, final AccessoryTransactionCallback transactionStatusCallback) {
        Task.callInBackground(() -> {
            // Only the parameters and configuration feed this starter; no storage or data access
            // is passed.
            new OfflineAccessoryTransactionStarter(parameters, configuration, new ResultCallback() {
                public void handleResult(final Transaction transaction) {
                    // Every success carries an AdditionalAccessoryCapabilities built with false.
                    transactionStatusCallback.success(transaction, new AdditionalAccessoryCapabilities(false));
                }

                @Override
                public void onFailure(final MposError error) {
                    transactionStatusCallback.failure(error);
                }

                @Override
                public void onSuccess(final Object result) {
                    handleResult((Transaction) result);
                }
            }).execute();
            return null;
        }).continueWith(task -> {
            if (task.isCancelled() || task.isFaulted()) {
                transactionStatusCallback.failure(new DefaultMposError(task.getError()));
            }
            return null;
        });
    }

    @Override
    public void processTransaction(final TransactionParameters transactionParameters, final Locale languageCode, final ProcessTransactionCallback callback) {
        // Both processing variants throw synchronously in this provider.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
    }

    @Override
    public void processTransactionExtended(final TransactionParameters transactionParameters, final Locale languageCode, final ExtendedTransactionCallback callback) {
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
    }

    @Override
    public void startTransaction(final TransactionParameters parameters, final Locale languageCode, final RefundListener refundListener) {
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
    }

    @Override
    public void startTransactionAlternate(final TransactionParameters template, final Locale languageCode, final AlternateTransactionCallback callback) {
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
    }

    @Override
    public void retrieveTransactionById(final String refrenceIdentifier, final AccessoryOperationListener accessoryOperationCallback) {
        // Unlike the throwing methods, this reports failure through the callback, on the caller's
        // thread, echoing the identifier.
        accessoryOperationCallback.failure(refrenceIdentifier, new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "Cannot lookup online transaction in offline mode"));
    }

    @Override
    public void abortTransaction(final String sessionIdentifier, final AbortReason reason, final TransactionStatusCallback transactionCallback) {
        // There is no transaction to hand back for a session identifier, so the callback receives
        // null as the transaction.
        transactionCallback.failure(null, new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "Offline transactions cannot be voided by session identifier!"));
    }

    @Override
    public void initializeTerminal(final String identifier, final String sessionIdentifier, final AccessoryOperationListener listener) {
        // Reports the same failure message as retrieveTransactionById, keyed by the given
        // identifier.
        listener.failure(identifier, new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "Cannot lookup online transaction in offline mode"));
    }

    @Override
    public void submitOfflineTransactions(final String paymentDetails, final List<Transaction> transactions, final BatchSubmitListener transactionListener) {
        // Batch submission throws here rather than calling the listener.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
    }

    @Override
    public void sendBackendMetrics(final List<BackendMetricsDTO> metricsDtos, final GenericOperationSuccessFailureListener<TransactionProcessor2, Void> listener) {
        // Uploading metrics throws; in this provider only reportMetrics deals with metrics.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
    }

    @Override
    public void fetchMerchantDetails(final Locale languageCode, final MerchantDetailsCallback merchantDetailsCallback) {
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
    }

    @Override
    public void startTransactionV21(final TransactionParameters parameters, final Locale languageCode, final RefundListener refundListener) {
        Task.callInBackground(() -> {
            // Unlike startTransaction, which throws, this builds an OfflineTransactionRefunder
            // from the parameters and reports to the RefundListener.
            new OfflineTransactionRefunder(parameters, storage.transactionStorage(), dataAccess, new ResultCallback() {
                public void handleResult(final Transaction transaction) {
                    refundListener.success(transaction);
                }

                @Override
                public void onFailure(final MposError error) {
                    // RefundListener failures carry only the error, with no transaction.
                    refundListener.failure(error);
                }

                @Override
                public void onSuccess(final Object result) {
                    handleResult((Transaction) result);
                }
            }).execute();
            return null;
        }).continueWith(task -> {
            if (task.isCancelled() || task.isFaulted()) {
                refundListener.failure(new DefaultMposError(task.getError()));
            }
            return null;
        });
    }
}
