/*
 * Finishes one incremental authorisation process for the transaction its parameters reference.
 * Each callback first drops answers whose referenced identifier differs. A match is reported
 * through the notifier, as APPROVED or DECLINED details or as a failure, and the profiler's
 * measurement for the category is closed. Both paths then call end, which removes this listener
 * from the provider, lowers the tracker's count of ongoing non-card processes and completes the
 * notifier.
 */
package io.mpos.provider.listener;

import io.mpos.core.common.obfuscated.ProcessDetailsNotifier;
import io.mpos.errors.MposError;
import io.mpos.provider.Provider;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters;

/**
 * Ends an incremental authorisation process with the provider's answer for its referenced
 * transaction: approved, declined or failed, then the process is completed and let go.
 */
public class DefaultIncrementalAuthorizationTransactionListener implements IncrementalAuthorizationTransactionListener {
    private final ProcessDetailsNotifier notifier;
    private final TransactionParameters parameters;
    private final Profiler profiler;
    private final Provider provider;
    private final ProcessTracker processTracker;

    public DefaultIncrementalAuthorizationTransactionListener(ProcessDetailsNotifier notifier, TransactionParameters parameters, Profiler profiler, Provider provider, ProcessTracker processTracker) {
        this.notifier = notifier;
        this.parameters = parameters;
        this.profiler = profiler;
        this.provider = provider;
        this.processTracker = processTracker;
    }

    @Override
    public void onIncrementalAuthorizationCompleted(String referencedTransactionIdentifier, Transaction transaction) {
        // A null argument just fails to match, but the parameters must hold an identifier, as it
        // is the one dereferenced.
        if (!parameters.getReferencedTransactionIdentifier().equals(referencedTransactionIdentifier)) {
            return;
        }
        notifier.setTransaction(transaction);
        // Only APPROVED maps to APPROVED details; any other status, not just DECLINED, is reported
        // as DECLINED.
        notifier.updateStateDetails(transaction.getStatus() == TransactionStatus.APPROVED
                ? TransactionProcessDetailsStateDetails.APPROVED : TransactionProcessDetailsStateDetails.DECLINED, TransactionType.INCREMENTAL_AUTHORIZATION);
        profiler.endMeasurement(Profiler.Category.TRANSACTION_INCREMENTAL_AUTHORIZATION, profiler.createTransactionMessage("completed", transaction));
        end();
    }

    @Override
    public void onIncrementalAuthorizationFailure(String referencedTransactionIdentifier, MposError error) {
        if (!parameters.getReferencedTransactionIdentifier().equals(referencedTransactionIdentifier)) {
            return;
        }
        notifier.fail(error, false, TransactionType.INCREMENTAL_AUTHORIZATION);
        // The failure path closes the same profiler category, but with an error and a failed
        // message.
        profiler.endMeasurementWithError(Profiler.Category.TRANSACTION_INCREMENTAL_AUTHORIZATION, profiler.createTransactionMessage("failed", error, null));
        end();
    }

    /**
     * Shared by both outcomes, so success and failure tidy up the same way and in the same order.
     */
    private void end() {
        provider.removeIncrementalAuthorizationTransactionListener(this);
        processTracker.decrementNonCardProcessOngoing();
        notifier.notifyCompleted();
    }
}
