/*
 * Maps a TransactionStatus to a pair of process state and state details. Each listed status gets
 * the state and details of the same name, and everything else counts as a failure.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.util.Pair;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.TransactionStatus;

/** The final process state for a transaction's status. */
public final class TransactionStatusMapper {
    private TransactionStatusMapper() {
    }

    /**
     * For example, DECLINED gives (DECLINED, DECLINED), while any status not listed falls to
     * (FAILED, FAILED). A null status throws NullPointerException at the switch.
     */
    public static Pair<TransactionProcessDetailsState, TransactionProcessDetailsStateDetails> map(TransactionStatus status) {
        switch (status) {
            case APPROVED:
                return new Pair<>(TransactionProcessDetailsState.APPROVED, TransactionProcessDetailsStateDetails.APPROVED);
            case ACCEPTED:
                return new Pair<>(TransactionProcessDetailsState.ACCEPTED, TransactionProcessDetailsStateDetails.ACCEPTED);
            case DECLINED:
                return new Pair<>(TransactionProcessDetailsState.DECLINED, TransactionProcessDetailsStateDetails.DECLINED);
            case ABORTED:
                return new Pair<>(TransactionProcessDetailsState.ABORTED, TransactionProcessDetailsStateDetails.ABORTED);
            case INCONCLUSIVE:
                return new Pair<>(TransactionProcessDetailsState.INCONCLUSIVE, TransactionProcessDetailsStateDetails.INCONCLUSIVE);
            default:
                return new Pair<>(TransactionProcessDetailsState.FAILED, TransactionProcessDetailsStateDetails.FAILED);
        }
    }
}
