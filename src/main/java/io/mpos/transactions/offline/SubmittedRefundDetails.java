package io.mpos.transactions.offline;

import io.mpos.transactions.RefundDetailsStatus;

import java.util.List;

/** The refunds of a submitted offline transaction, with what the backend made of them. */
public interface SubmittedRefundDetails {
    RefundDetailsStatus getStatus();

    List<SubmittedRefundTransaction> getRefundTransactions();
}
