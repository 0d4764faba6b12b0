package io.mpos.transactions;

import java.util.List;

/** Whether a transaction was refunded, and the refunds made on it. */
public interface RefundDetails {
    RefundDetailsStatus getStatus();

    List<RefundTransaction> getRefundTransactions();
}
