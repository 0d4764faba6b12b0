/*
 * Holds the outcome of a batch submission and sorts the submitted transactions by status code.
 * getAllTransactions returns the stored list itself. The three filters each build a new list that
 * keeps the original order.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessDetails;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.offline.SubmittedTransaction;

import java.util.ArrayList;
import java.util.List;

public class DefaultSubmitTransactionsBatchProcessDetails implements SubmitTransactionsBatchProcessDetails {

    private final List<SubmittedTransaction> submittedTransactions;
    private final MposError error;

    public DefaultSubmitTransactionsBatchProcessDetails(List<SubmittedTransaction> submittedTransactions, MposError error) {
        this.submittedTransactions = submittedTransactions;
        this.error = error;
    }

    /**
     * A null code makes this switch throw NullPointerException, as switching on a null enum always
     * does.
     */
    private boolean isSuccessfulCode(TransactionStatusDetailsCodes code) {
        switch (code) {
            case APPROVED:
            case PENDING_WAITING_FOR_EXECUTION:
                return true;
            default:
                return false;
        }
    }

    /**
     * Together the filters cover every code. APPROVED and PENDING_WAITING_FOR_EXECUTION are
     * successful, ERROR_TRANSACTION_PENDING_MANUAL_REVIEW forms its own group, and any code not
     * named here counts as failed.
     */
    private boolean isFailedCode(TransactionStatusDetailsCodes code) {
        switch (code) {
            case APPROVED:
            case PENDING_WAITING_FOR_EXECUTION:
            case ERROR_TRANSACTION_PENDING_MANUAL_REVIEW:
                return false;
            default:
                return true;
        }
    }

    @Override
    public List<SubmittedTransaction> getAllTransactions() {
        return submittedTransactions;
    }

    @Override
    public MposError getError() {
        return error;
    }

    @Override
    public List<SubmittedTransaction> getFailedTransactions() {
        // Every entry needs non-null status details, or getStatusDetails().getCode() throws. A
        // null submittedTransactions list also throws here.
        List<SubmittedTransaction> transactions = new ArrayList<>();
        for (SubmittedTransaction submittedTransaction : submittedTransactions) {
            if (isFailedCode(submittedTransaction.getStatusDetails().getCode())) {
                transactions.add(submittedTransaction);
            }
        }
        return transactions;
    }

    @Override
    public List<SubmittedTransaction> getSuccessfulTransactions() {
        List<SubmittedTransaction> transactions = new ArrayList<>();
        for (SubmittedTransaction submittedTransaction : submittedTransactions) {
            if (isSuccessfulCode(submittedTransaction.getStatusDetails().getCode())) {
                transactions.add(submittedTransaction);
            }
        }
        return transactions;
    }

    @Override
    public List<SubmittedTransaction> getTransactionsPendingManualReview() {
        List<SubmittedTransaction> transactions = new ArrayList<>();
        for (SubmittedTransaction submittedTransaction : submittedTransactions) {
            // Reference comparison is exact for enum constants. This is the one code that both
            // other filters exclude.
            if (submittedTransaction.getStatusDetails().getCode() == TransactionStatusDetailsCodes.ERROR_TRANSACTION_PENDING_MANUAL_REVIEW) {
                transactions.add(submittedTransaction);
            }
        }
        return transactions;
    }
}
