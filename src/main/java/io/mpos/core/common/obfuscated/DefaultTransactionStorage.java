/*
 * Persists offline transactions through a Dao of LocalOfflineTransactionDTO records. Two
 * converters, sharing one conversion helper and the given date format, translate between
 * Transaction and DTO. Every operation runs on a bolts background task, reports to its
 * ResultCallback from that task and maps storage errors to MposError. Each task is then chained to
 * a ResultContinuation with a label. Inserts and updates key each record by the transaction's
 * identifier, which lookup uses later.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.offline.OfflineTransactionDtoToTransactionConverter;
import io.mpos.shared.offline.TransactionToOfflineTransactionDtoConverter;
import io.mpos.shared.offline.dto.LocalOfflineTransactionDTO;
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class DefaultTransactionStorage implements TransactionStorage {

    private final Dao<LocalOfflineTransactionDTO> dao;
    private final OfflineTransactionDtoToTransactionConverter dtoToTransactionConverter;
    private final TransactionToOfflineTransactionDtoConverter transactionToDtoConverter;

    public DefaultTransactionStorage(Dao<LocalOfflineTransactionDTO> dao, DateFormat dateFormat) {
        this.dao = dao;
        // One helper serves both directions, so reading and writing use the same conversions and
        // date format.
        DTOConversionHelper conversionHelper = new DTOConversionHelper();
        dtoToTransactionConverter = new OfflineTransactionDtoToTransactionConverter(conversionHelper, dateFormat);
        transactionToDtoConverter = new TransactionToOfflineTransactionDtoConverter(conversionHelper, dateFormat);
    }

    /**
     * NOT_FOUND and INVALID_PARAMETER get specific error types with the message; every other type
     * wraps the exception itself.
     */
    private MposError toMposError(StorageException e) {
        switch (e.getErrorType()) {
            case NOT_FOUND:
                return new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, e.getMessage());
            case INVALID_PARAMETER:
                return new DefaultMposError(ErrorType.PARAMETER_INVALID, e.getMessage());
            case INSERT_FAILED:
            case READ_FAILED:
            case DELETE_FAILED:
                return new DefaultMposError(e);
            case UPDATE_FAILED:
                return new DefaultMposError(e);
            default:
                return new DefaultMposError(e);
        }
    }

    @Override
    public void deleteTransactions(final int offset, final int limit, final ResultCallback<Void> resultCallback) {
        Log.i("TransactionsStorage", "deleteTransactionsOffset:" + offset + " limit:" + limit);

        Task.callInBackground(() -> {
            try {
                // Which records offset and limit select is decided by the Dao's paging.
                dao.deletePage(offset, limit);
                resultCallback.onSuccess(null);
            } catch (StorageException e) {
                e.getMessage();
                resultCallback.onFailure(toMposError(e));
            }

            return null;
        }).continueWith(ResultContinuation.create("Delete transactions", resultCallback));
    }

    @Override
    public void queryTransactions(final int offset, final int limit, final boolean completeDetail,
                                  final ResultCallback<List<Transaction>> resultCallback) {
        Log.i("TransactionsStorage", "queryTransaction");

        Task.callInBackground(() -> {
            try {
                ResultList<LocalOfflineTransactionDTO> queryResult = dao.getPage(offset, limit);
                List<Transaction> result = new ArrayList<Transaction>();
                for (ValueHolder<LocalOfflineTransactionDTO> value : queryResult.getItems()) {
                    // completeDetail is passed to the converter for each record and decides how
                    // much of the transaction is rebuilt; an empty page gives an empty list.
                    result.add(dtoToTransactionConverter.createTransaction(value.getValue(), completeDetail));
                }
                resultCallback.onSuccess(result);
            } catch (StorageException e) {
                resultCallback.onFailure(toMposError(e));
            }

            return null;
        }).continueWith(ResultContinuation.create("Query transaction", resultCallback));
    }

    @Override
    public void deleteAllTransactions(final ResultCallback<Void> resultCallback) {
        Log.i("TransactionsStorage", "deleteAllTransactions");

        Task.callInBackground(() -> {
            try {
                // Clears every stored record, without paging.
                dao.deleteAll();
                resultCallback.onSuccess(null);
            } catch (StorageException e) {
                e.getMessage();
                resultCallback.onFailure(toMposError(e));
            }

            return null;
        }).continueWith(ResultContinuation.create("Delete all transactions", resultCallback));
    }

    @Override
    public void insertTransaction(final Transaction transaction, final ResultCallback<Void> resultCallback) {
        Log.i("TransactionsStorage", "insertTransaction");

        Task.callInBackground(() -> {
            try {
                // The cast requires a DefaultTransaction. The DTO is stored under
                // transaction.getIdentifier(), so a lookup with that identifier finds it.
                LocalOfflineTransactionDTO converterTransaction = transactionToDtoConverter.createLocalOfflineTransactionDTO((DefaultTransaction) transaction);
                ValueHolder<LocalOfflineTransactionDTO> offlineTransaction = new ValueHolder<>(converterTransaction);
                dao.insert(transaction.getIdentifier(), offlineTransaction);
                resultCallback.onSuccess(null);
            } catch (StorageException e) {
                e.getMessage();
                resultCallback.onFailure(toMposError(e));
            }

            return null;
        }).continueWith(ResultContinuation.create("Insert transaction", resultCallback));
    }

    @Override
    public void lookupTransaction(final String identifier, final boolean completeDetail, final ResultCallback<Transaction> resultCallback) {
        Log.i("TransactionsStorage", "lookupTransaction");

        Task.callInBackground(() -> {
            try {
                ResultList<LocalOfflineTransactionDTO> queryResult = dao.getById(identifier);
                // Only the first item of the result is converted and returned.
                Transaction result = dtoToTransactionConverter.createTransaction(queryResult.getFirst().getValue(), completeDetail);
                resultCallback.onSuccess(result);
            } catch (StorageException e) {
                resultCallback.onFailure(toMposError(e));
            }

            return null;
        }).continueWith(ResultContinuation.create("Lookup transaction", resultCallback));
    }

    @Override
    public void updateTransaction(final Transaction transaction, final ResultCallback<Void> resultCallback) {
        Log.i("TransactionsStorage", "updateTransaction");

        Task.callInBackground(() -> {
            try {
                // Same conversion as insert; the Dao updates the record stored under the
                // transaction's identifier.
                LocalOfflineTransactionDTO converterTransaction = transactionToDtoConverter.createLocalOfflineTransactionDTO((DefaultTransaction) transaction);
                ValueHolder<LocalOfflineTransactionDTO> offlineTransaction = new ValueHolder<>(converterTransaction);
                dao.update(transaction.getIdentifier(), offlineTransaction);
                resultCallback.onSuccess(null);
            } catch (StorageException e) {
                e.getMessage();
                resultCallback.onFailure(toMposError(e));
            }

            return null;
        }).continueWith(ResultContinuation.create("Update transaction", resultCallback));
    }
}
