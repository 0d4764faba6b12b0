/*
 * Turns a list of transactions into submitted-transaction records without looking at their actual
 * outcome. Every transaction and every refund is marked ERROR_TRANSACTION_PENDING_MANUAL_REVIEW,
 * with that code's name used for both text fields. Refund details are carried over only when the
 * transaction's refund status is REFUNDED. In that case each refund transaction becomes a
 * submitted refund record with its identifier and the same status. mapAll walks the list in order
 * and produces one record per transaction.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.transactions.DefaultTransactionStatusDetails;
import io.mpos.shared.transactions.offline.DefaultSubmittedRefundDetails;
import io.mpos.shared.transactions.offline.DefaultSubmittedRefundTransaction;
import io.mpos.shared.transactions.offline.DefaultSubmittedTransaction;
import io.mpos.transactions.RefundDetailsStatus;
import io.mpos.transactions.RefundTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.offline.SubmittedRefundDetails;
import io.mpos.transactions.offline.SubmittedRefundTransaction;
import io.mpos.transactions.offline.SubmittedTransaction;

import java.util.ArrayList;
import java.util.List;

public class SubmittedTransactionsMapper {

    private final List<Transaction> transactions;

    public SubmittedTransactionsMapper(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    private SubmittedRefundTransaction mapRefundTransaction(RefundTransaction refundTransaction) {
        // A fresh status details object is built for each record, so no two records share one.
        DefaultTransactionStatusDetails transactionStatusDetails = new DefaultTransactionStatusDetails(TransactionStatusDetailsCodes.ERROR_TRANSACTION_PENDING_MANUAL_REVIEW,
                TransactionStatusDetailsCodes.ERROR_TRANSACTION_PENDING_MANUAL_REVIEW.name(), TransactionStatusDetailsCodes.ERROR_TRANSACTION_PENDING_MANUAL_REVIEW.name());

        return new DefaultSubmittedRefundTransaction(refundTransaction.getIdentifier(), transactionStatusDetails);
    }

    private SubmittedTransaction mapTransaction(Transaction transaction) {
        DefaultTransactionStatusDetails transactionStatusDetails = new DefaultTransactionStatusDetails(TransactionStatusDetailsCodes.ERROR_TRANSACTION_PENDING_MANUAL_REVIEW,
                TransactionStatusDetailsCodes.ERROR_TRANSACTION_PENDING_MANUAL_REVIEW.name(), TransactionStatusDetailsCodes.ERROR_TRANSACTION_PENDING_MANUAL_REVIEW.name());

        SubmittedRefundDetails refundDetails = mapRefundDetails(transaction);

        return new DefaultSubmittedTransaction(transaction.getIdentifier(), transactionStatusDetails, refundDetails);
    }

    private List<SubmittedRefundTransaction> mapRefundTransactions(List<RefundTransaction> srcRefundTransactions) {
        // A null refund list stays null instead of becoming empty, so consumers of the details
        // must handle both null and empty.
        if (srcRefundTransactions == null) {
            return null;
        }
        List<SubmittedRefundTransaction> refundTransactions = new ArrayList<>();
        for (RefundTransaction refundTransaction : srcRefundTransactions) {
            refundTransactions.add(mapRefundTransaction(refundTransaction));
        }
        return refundTransactions;
    }

    private SubmittedRefundDetails mapRefundDetails(Transaction transaction) {
        // For example, a transaction with status REFUNDED and two refund transactions yields
        // details with status REFUNDED and two records. Any other status, or no refund details at
        // all, yields null.
        if (transaction.getRefundDetails() != null && transaction.getRefundDetails().getStatus() == RefundDetailsStatus.REFUNDED) {
            RefundDetailsStatus status = transaction.getRefundDetails().getStatus();
            List<SubmittedRefundTransaction> refundTransactions = mapRefundTransactions(transaction.getRefundDetails().getRefundTransactions());
            return new DefaultSubmittedRefundDetails(status, refundTransactions);
        }
        return null;
    }

    public List<SubmittedTransaction> mapAll() {
        List<SubmittedTransaction> submittedTransactions = new ArrayList<>();
        // A null transactions list throws NullPointerException here, and a null element throws
        // inside mapTransaction.
        for (Transaction transaction : transactions) {
            submittedTransactions.add(mapTransaction(transaction));
        }
        return submittedTransactions;
    }
}
