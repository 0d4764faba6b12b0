/*
 * Each method casts the given support to the interface asked for, so the caller must pass a
 * support of that kind. Another kind throws ClassCastException, and null passes through as null.
 */
package io.mpos.shared.transactions.actionsupport;

import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.ApplicationSelectionTransactionActionSupport;
import io.mpos.transactions.actionsupport.DccSelectionTransactionActionSupport;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

/** Reads an action's support as the kind its action says. */
public class DefaultTransactionActionSupportFactory {
    /**
     * For example, a DefaultDccSelectionTransactionActionSupport passes this cast.
     */
    public DccSelectionTransactionActionSupport createDcc(TransactionAction action, TransactionActionSupport support) {
        return (DccSelectionTransactionActionSupport) support;
    }

    public ApplicationSelectionTransactionActionSupport createApplications(TransactionAction action, TransactionActionSupport support) {
        return (ApplicationSelectionTransactionActionSupport) support;
    }
}
