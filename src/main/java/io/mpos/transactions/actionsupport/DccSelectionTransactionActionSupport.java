package io.mpos.transactions.actionsupport;

import io.mpos.transactions.DccDetails;

/** The conversion offered for a DCC selection. */
public interface DccSelectionTransactionActionSupport extends TransactionActionSupport {
    DccDetails getDccInformation();
}
