/*
 * Passes the DCC details to whoever must choose between the converted and the original amount. The
 * details object is held by reference, so later changes to it show here.
 */
package io.mpos.shared.transactions.actionsupport;

import io.mpos.transactions.DccDetails;
import io.mpos.transactions.actionsupport.DccSelectionTransactionActionSupport;

/** The conversion to offer. */
public class DefaultDccSelectionTransactionActionSupport implements DccSelectionTransactionActionSupport {
    private final DccDetails dccInformation;

    public DefaultDccSelectionTransactionActionSupport(DccDetails dccInformation) {
        this.dccInformation = dccInformation;
    }

    @Override
    public DccDetails getDccInformation() {
        return dccInformation;
    }
}
