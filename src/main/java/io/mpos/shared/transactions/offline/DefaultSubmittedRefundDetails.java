package io.mpos.shared.transactions.offline;

import io.mpos.transactions.RefundDetailsStatus;
import io.mpos.transactions.offline.SubmittedRefundDetails;
import io.mpos.transactions.offline.SubmittedRefundTransaction;

import java.util.List;

/** The refunds of a submitted offline transaction. */
public class DefaultSubmittedRefundDetails implements SubmittedRefundDetails {
    private final RefundDetailsStatus status;
    private final List<SubmittedRefundTransaction> refundTransactions;

    public DefaultSubmittedRefundDetails(RefundDetailsStatus status, List<SubmittedRefundTransaction> refundTransactions) {
        this.status = status;
        this.refundTransactions = refundTransactions;
    }

    @Override
    public RefundDetailsStatus getStatus() {
        return status;
    }

    @Override
    public List<SubmittedRefundTransaction> getRefundTransactions() {
        return refundTransactions;
    }
}
