/*
 * Turns an abort reason into a status detail code and stamps a transaction with the aborted
 * outcome. applyAbortReason uses toStatusDetailsCodes, so both always map a reason the same way.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.DefaultTransactionStatusDetails;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;

/** What an abort makes of a transaction: ABORTED, with the code of its reason, ended. */
public final class TransactionAborter {
    private TransactionAborter() {
    }

    /** The merchant's abort when no reason is given. */
    public static TransactionStatusDetailsCodes toStatusDetailsCodes(AbortReason reason) {
        // A null reason is handled before the switch, because switching on a null enum throws
        // NullPointerException.
        if (reason == null) {
            return TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED;
        }
        switch (reason) {
            case USER_ABORTED:
                return TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED;
            case TIMED_OUT:
                return TransactionStatusDetailsCodes.ABORTED_PRESENT_CARD_TIMED_OUT;
            // Both accessory reasons share one terminal error code, so the stored code alone
            // cannot tell them apart.
            case ACCESSORY_ERROR:
            case ACCESSORY_NOT_WHITELISTED:
                return TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR;
            // Any reason not listed above gets the same merchant abort code as a null reason.
            default:
                return TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED;
        }
    }

    /**
     * For example, TIMED_OUT leaves the transaction ABORTED, with ABORTED_PRESENT_CARD_TIMED_OUT
     * and empty texts in its details, and ENDED.
     */
    public static void applyAbortReason(AbortReason reason, DefaultTransaction transaction) {
        transaction.setStatus(TransactionStatus.ABORTED);
        transaction.setStatusDetails(new DefaultTransactionStatusDetails(toStatusDetailsCodes(reason), "", ""));
        transaction.setState(TransactionState.ENDED);
    }
}
