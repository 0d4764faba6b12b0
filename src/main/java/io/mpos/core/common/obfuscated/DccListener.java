package io.mpos.core.common.obfuscated;

import io.mpos.transactions.DccDetails;
import io.mpos.transactions.Transaction;

/** The transaction with its currency conversion offer, or no offer. */
public interface DccListener {
    void success(Transaction transaction, DccDetails dccDetails);

    void failure();
}
