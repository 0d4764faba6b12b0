package io.mpos.core.common.obfuscated;

import io.mpos.transactions.AbortReason;
import io.mpos.transactions.TransactionStatusDetailsCodes;

/** Why a transaction was aborted, as the status details code the backend records. */
public final class TransactionAborter {

    private TransactionAborter() {
    }

    public static TransactionStatusDetailsCodes toStatusDetailsCodes(AbortReason reason) {
        switch (reason) {
            case USER_ABORTED:
                return TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED;
            case TIMED_OUT:
                return TransactionStatusDetailsCodes.ABORTED_PRESENT_CARD_TIMED_OUT;
            case ACCESSORY_ERROR:
            case ACCESSORY_NOT_WHITELISTED:
                return TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR;
            case MERCHANT_ABORTED:
            default:
                return TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED;
        }
    }
}
