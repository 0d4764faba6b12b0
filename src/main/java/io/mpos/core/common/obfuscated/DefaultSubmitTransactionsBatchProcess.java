/*
 * Runs one submission of the stored transaction batch through the provider and reports the result
 * to a details listener. startSubmission resets the profiler, opens a measurement and asks the
 * provider to submit using batchListener. When the provider answers with a list and an error, they
 * are wrapped in a DefaultSubmitTransactionsBatchProcessDetails and delivered by firing a task on
 * the platform event dispatcher taken from the provider's toolkit.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.platform.EventDispatcher;
import io.mpos.provider.Provider;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.listener.SubmitTransactionsBatchListener;
import io.mpos.transactionprovider.SubmitTransactionsBatchProcess;
import io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessDetails;
import io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessListener;

public class DefaultSubmitTransactionsBatchProcess implements SubmitTransactionsBatchProcess {

    private final DefaultProvider provider;
    private final SubmitTransactionsBatchProcessListener detailsListener;
    private final EventDispatcher eventDispatcher;
    private final Profiler profiler;

    /**
     * The list and error from the provider are stored as given, with no checks or copying here.
     */
    private SubmitTransactionsBatchListener batchListener = (list, error) -> notifyCompleted(new DefaultSubmitTransactionsBatchProcessDetails(list, error));

    public DefaultSubmitTransactionsBatchProcess(Provider provider,
                                                 SubmitTransactionsBatchProcessListener detailsListener,
                                                 Profiler profiler) {
        // Any Provider that is not a DefaultProvider makes this cast throw ClassCastException
        // before the dispatcher is looked up.
        this.provider = (DefaultProvider) provider;
        this.detailsListener = detailsListener;
        this.eventDispatcher = this.provider.getPlatformToolkit().getEventDispatcher();
        this.profiler = profiler;
    }

    private void notifyCompleted(final SubmitTransactionsBatchProcessDetails details) {
        eventDispatcher.fire(() -> {
            detailsListener.onCompleted(details);
        });
    }

    private void submitBatch() {
        this.provider.submitTransactionsBatch(batchListener);
    }

    public void startSubmission() {
        this.profiler.resetFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
        profiler.beginMeasurement(Profiler.Category.TRANSACTION_PROVIDER_SUBMIT_TRANSACTIONS_PROCESS, "submitting transaction using process DefaultSubmitTransactionsBatchProcess");

        this.submitBatch();
    }
}
