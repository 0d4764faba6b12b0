/*
 * Answers transaction queries in offline mode from the local transaction storage. Listing and
 * single lookup each run a task object on a bolts background thread and forward its ResultCallback
 * outcome to the caller. A continuation turns a cancelled or faulted background task into a
 * DefaultMposError for the same callback. Cancelling throws MposRuntimeException on the calling
 * thread.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.errors.MposRuntimeException;
import io.mpos.provider.Provider;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactions.Transaction;

import java.util.List;

public class OfflineTransactionQueryProvider extends BaseTransactionQueryProcessor {

    private final OfflineStorage storage;
    private final DataAccess dataAccess;

    public OfflineTransactionQueryProvider(final Provider provider, final OfflineStorage storage, final DataAccess dataAccess) {
        super(provider);
        this.storage = storage;
        this.dataAccess = dataAccess;
    }

    @Override
    public void listTransactions(final FilterParameters filter, final boolean detailedTransactions, final int offset, final int limit, final TransactionListCallback transactionsCallback) {
        Task.callInBackground(() -> {
            // The loader gets offset, limit and the detail flag, and each callback echoes filter,
            // detail flag, offset and limit so the caller can match a response to its request.
            new OfflineTransactionListLoader(storage.transactionStorage(), offset, limit, detailedTransactions, dataAccess, new ResultCallback() {
                public void handleResult(final List<Transaction> transactions) {
                    transactionsCallback.success(filter, detailedTransactions, offset, limit, transactions);
                }

                @Override
                public void onFailure(final MposError error) {
                    transactionsCallback.failure(filter, detailedTransactions, offset, limit, error);
                }

                @Override
                public void onSuccess(final Object result) {
                    // Raw List cast: element types are not checked here, so a wrong element type
                    // only shows up where the list is read.
                    handleResult((List) result);
                }
            }).execute();
            return null;
        }).continueWith(task -> {
            if (task.isCancelled() || task.isFaulted()) {
                transactionsCallback.failure(filter, detailedTransactions, offset, limit, new DefaultMposError(task.getError()));
            }
            return null;
        });
    }

    @Override
    public void getTransactionWithAccessory(final String identifier, final String sessionIdentifier, final AccessoryOperationListener accessoryOperationCallback) {
        Task.callInBackground(() -> {
            // The lookup is keyed by the identifier alone, over transaction storage and data
            // access.
            new OfflineTransactionLookup(identifier, storage.transactionStorage(), dataAccess, new ResultCallback() {
                public void handleResult(final Transaction transaction) {
                    // Success and failure both report the identifier first; capabilities are
                    // always built with false.
                    accessoryOperationCallback.success(identifier, transaction, new AdditionalAccessoryCapabilities(false));
                }

                @Override
                public void onFailure(final MposError error) {
                    accessoryOperationCallback.failure(identifier, error);
                }

                @Override
                public void onSuccess(final Object result) {
                    handleResult((Transaction) result);
                }
            }).execute();
            return null;
        }).continueWith(task -> {
            if (task.isCancelled() || task.isFaulted()) {
                // Exceptions escaping the lookup on the background thread reach the listener here,
                // under the same identifier.
                accessoryOperationCallback.failure(identifier, new DefaultMposError(task.getError()));
            }
            return null;
        });
    }

    @Override
    public void cancelTransaction(final String identifier, final String sessionIdentifier, final CancelCallback callback) {
        // Throws synchronously, so no CancelCallback method is called.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
    }
}
