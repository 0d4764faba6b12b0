/*
 * Offers offline operations: starting and amending transactions, looking up and querying stored
 * transactions, deleting stored configurations or transactions, and submitting the stored batch.
 * Starting and amending delegate to the process factory and start the process before returning it.
 * Deletions, lookups and queries raise the shared ProcessTracker's non-card counter before work
 * begins and lower it in their completion path, before the caller's listener runs. Batch
 * submission uses its own tracker flag instead. Lookups and queries register a listener on the
 * provider, react only to events for their own request, and reset then persist the profiler around
 * the work.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.errors.MposRuntimeException;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.TransactionLookupWithTransactionIdentifierListener;
import io.mpos.shared.helper.ParameterValidator;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.DeleteStoredConfigurationsListener;
import io.mpos.transactionprovider.DeleteStoredTransactionsListener;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactionprovider.LookupTransactionListener;
import io.mpos.transactionprovider.QueryTransactionsListener;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.SubmitTransactionsBatchProcess;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.offline.OfflineModule;
import io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessDetails;
import io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessListener;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.Arrays;
import java.util.List;

public class DefaultOfflineModule implements OfflineModule {

    private final DefaultProvider provider;
    private final ProcessTracker processTracker;
    private final TransactionProcessFactory processFactory;
    private final Profiler profiler;

    public DefaultOfflineModule(Provider provider,
                                ProcessTracker processTracker,
                                TransactionProcessFactory processFactory,
                                Profiler profiler) {
        // Any Provider that is not a DefaultProvider makes this cast throw ClassCastException at
        // construction.
        this.provider = (DefaultProvider) provider;
        this.processTracker = processTracker;
        this.processFactory = processFactory;
        this.profiler = profiler;
    }

    @Override
    public TransactionProcess amendTransaction(final TransactionParameters transactionParameters, final BasicTransactionProcessListener listener) {
        // The value and name lists are paired by position, so adding an argument means adding its
        // name at the same index.
        ParameterValidator.checkNull(
                Arrays.asList(new Object[]{transactionParameters, listener}),
                Arrays.asList(new String[]{"transactionParameters", "listener"})
        );

        // The process is started before it is returned, so callers always receive one that is
        // already running.
        StartableTransactionProcess process = this.processFactory.createAmendTransactionProcess(transactionParameters, listener);
        process.start();
        return process;
    }

    @Override
    public void deleteStoredConfigurations(final DeleteStoredConfigurationsListener listener) {
        ParameterValidator.checkNull(Arrays.asList(new Object[]{listener}), Arrays.asList(new String[]{"listener"}));

        // The counter is raised before the process starts and lowered only in the wrapped
        // listener, so it counts deletions whose completion has not yet been delivered.
        this.processTracker.incrementNonCardProcessOngoing();
        // The wrapper lowers the counter before forwarding, so the caller's listener already sees
        // the tracker updated.
        DeleteStoredConfigurationsProcess process = new DeleteStoredConfigurationsProcess(provider, new DeleteStoredConfigurationsListener() {
            @Override
            public void onCompleted(MposError error) {
                DefaultOfflineModule.this.processTracker.decrementNonCardProcessOngoing();
                listener.onCompleted(error);
            }
        });
        process.start();
    }

    @Override
    public void deleteStoredTransactions(final DeleteStoredTransactionsListener listener) {
        ParameterValidator.checkNull(Arrays.asList(new Object[]{listener}), Arrays.asList(new String[]{"listener"}));

        this.processTracker.incrementNonCardProcessOngoing();
        // Same counter pattern as deleteStoredConfigurations: raise before start, lower in the
        // wrapper before forwarding.
        DeleteStoredTransactionsProcess process = new DeleteStoredTransactionsProcess(provider, new DeleteStoredTransactionsListener() {
            @Override
            public void onCompleted(MposError error) {
                DefaultOfflineModule.this.processTracker.decrementNonCardProcessOngoing();
                listener.onCompleted(error);
            }
        });
        process.start();
    }

    @Override
    public void lookupTransaction(final String transactionIdentifier, final LookupTransactionListener listener) {
        ParameterValidator.checkNullOrEmpty(Arrays.asList(new String[]{transactionIdentifier}),
                Arrays.asList(new String[]{"transactionIdentifier"}));
        this.processTracker.incrementNonCardProcessOngoing();
        // This reset is paired with persistFromTriggerSource in whichever callback matches this
        // lookup.
        this.profiler.resetFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER, TransactionMode.OFFLINE);

        // The listener stays registered until a result for this identifier arrives, and results
        // for other identifiers pass through untouched. It removes itself on its first matching
        // result, before the caller is told.
        this.provider.addTransactionLookupWithTransactionIdentifierListener(
                new TransactionLookupWithTransactionIdentifierListener() {

                    @Override
                    public void onTransactionLookupWithTransactionIdentifierFailure(String tId, MposError error) {
                        // Matching is by string value, so two concurrent lookups for the same
                        // identifier both react to the first result that arrives.
                        if (tId != null && tId.equals(transactionIdentifier)) {
                            DefaultOfflineModule.this.processTracker.decrementNonCardProcessOngoing();
                            DefaultOfflineModule.this.provider.removeTransactionLookupWithTransactionIdentifierListener(this);
                            DefaultOfflineModule.this.profiler.persistFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
                            listener.onCompleted(transactionIdentifier, null, error);
                        }
                    }

                    @Override
                    public void onTransactionLookupWithTransactionIdentifierSuccess(String tId, Transaction transaction) {
                        if (tId != null && tId.equals(transactionIdentifier)) {
                            DefaultOfflineModule.this.processTracker.decrementNonCardProcessOngoing();
                            DefaultOfflineModule.this.provider.removeTransactionLookupWithTransactionIdentifierListener(this);
                            DefaultOfflineModule.this.profiler.persistFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
                            listener.onCompleted(transactionIdentifier, transaction, null);
                        }
                    }
                });

        // The listener is registered before the lookup is issued, so a result delivered while this
        // call runs is still caught.
        this.provider.lookupTransactionWithTransactionIdentifierOffline(transactionIdentifier);
    }

    @Override
    public void queryTransactions(final FilterParameters filterParameters, final boolean sortDescending, final int pageIndex,
                                  final int itemCount, final QueryTransactionsListener listener) {

        // A null filter is replaced by a default-built one. That same object is sent to the
        // provider and used to match the echoed result.
        final FilterParameters filterParametersFinal = filterParameters == null ? new FilterParameters.Builder().build() : filterParameters;
        // These copies let the anonymous listener reach the request values, because its own
        // callback parameters shadow the method's parameter names.
        final boolean sortDescendingFinal = sortDescending;
        final int pageIndexFinal = pageIndex;
        final int itemCountFinal = itemCount;

        this.processTracker.incrementNonCardProcessOngoing();
        this.profiler.resetFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER, TransactionMode.OFFLINE);

        // Like lookupTransaction, this listener ignores results whose echoed parameters differ from
        // this query's, and the caller receives the provider's parameters, not filterParametersFinal.
        this.provider.addQueryTransactionsListener(new io.mpos.provider.listener.QueryTransactionsListener() {

            @Override
            public void onQueryTransactionsFailure(FilterParameters filterParameters, boolean sortDescending, int pageIndex,
                                                   int itemCount, MposError error) {
                // For example, a query for page 2 with 20 items ignores an echoed result for page
                // 3. The listener stays registered and the counter stays raised.
                if (!isSameQuery(filterParametersFinal, sortDescendingFinal, pageIndexFinal, itemCountFinal,
                        filterParameters, sortDescending, pageIndex, itemCount)) {
                    return;
                }
                DefaultOfflineModule.this.processTracker.decrementNonCardProcessOngoing();
                DefaultOfflineModule.this.provider.removeQueryTransactionsListener(this);
                DefaultOfflineModule.this.profiler.persistFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
                listener.onCompleted(filterParameters, sortDescending, pageIndex, itemCount, null, error);
            }

            @Override
            public void onQueryTransactionsSuccess(FilterParameters filterParameters, boolean sortDescending, int pageIndex,
                                                   int itemCount, List<Transaction> transactions) {
                if (!isSameQuery(filterParametersFinal, sortDescendingFinal, pageIndexFinal, itemCountFinal,
                        filterParameters, sortDescending, pageIndex, itemCount)) {
                    return;
                }
                DefaultOfflineModule.this.processTracker.decrementNonCardProcessOngoing();
                DefaultOfflineModule.this.provider.removeQueryTransactionsListener(this);
                DefaultOfflineModule.this.profiler.persistFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
                listener.onCompleted(filterParameters, sortDescending, pageIndex, itemCount, transactions, null);
            }
        });

        this.provider.queryTransactionsOffline(filterParametersFinal, sortDescending, pageIndex, itemCount);
    }

    /**
     * Filters count as equal when they are the same reference, including both null, or when
     * expectedFilter.equals(filter) holds. The sort flag, page and count must match exactly.
     */
    private static boolean isSameQuery(FilterParameters expectedFilter, boolean expectedSort, int expectedPage, int expectedCount,
                                       FilterParameters filter, boolean sort, int page, int count) {
        boolean sameFilter = expectedFilter == filter || (expectedFilter != null && expectedFilter.equals(filter));
        return sameFilter && expectedSort == sort && expectedPage == page && expectedCount == count;
    }

    @Override
    public TransactionProcess startTransaction(TransactionParameters transactionParameters,
                                               AccessoryParameters accessoryParameters,
                                               TransactionProcessParameters processParameters,
                                               TransactionProcessListener listener) {

        ParameterValidator.checkNull(
                Arrays.asList(new Object[]{transactionParameters, accessoryParameters, listener}),
                Arrays.asList(new String[]{"transactionParameters", "accessoryParameters", "listener"})
        );


        // The busy check consults only isCardProcessOngoing and throws TRANSACTION_BUSY before any
        // process is built.
        if (this.processTracker.isCardProcessOngoing()) {
            throw new MposRuntimeException(ErrorType.TRANSACTION_BUSY, "A process is already ongoing!");
        }

        StartableTransactionProcess process = this.processFactory.createTransactionProcess(transactionParameters, accessoryParameters,
                processParameters, listener);
        process.start();
        return process;
    }

    @Override
    public SubmitTransactionsBatchProcess submitTransactionsBatch(final SubmitTransactionsBatchProcessListener listener) {

        ParameterValidator.checkNull(Arrays.asList(new Object[]{listener}), Arrays.asList(new String[]{"listener"}));

        // Batch submission has its own flag, so a second submission while one is pending throws
        // TRANSACTION_BUSY. The non-card counter is not touched by this method.
        if (this.processTracker.isBatchSubmissionProcessOngoing()) {
            throw new MposRuntimeException(ErrorType.TRANSACTION_BUSY, "A process is already ongoing!");
        }


        DefaultSubmitTransactionsBatchProcess batchProcess = new DefaultSubmitTransactionsBatchProcess(provider, new SubmitTransactionsBatchProcessListener() {
            @Override
            public void onCompleted(SubmitTransactionsBatchProcessDetails details) {

                // The flag is lowered before the caller is told, so the caller may start a new
                // batch from inside onCompleted.
                DefaultOfflineModule.this.processTracker.setBatchSubmissionProcessOngoing(false);
                listener.onCompleted(details);
            }
        }, this.profiler);

        // The flag is raised only after the process is built, so a failing constructor leaves it
        // down. It is raised before startSubmission, so the completion that lowers it comes later.
        this.processTracker.setBatchSubmissionProcessOngoing(true);
        batchProcess.startSubmission();
        return batchProcess;
    }

}
