/*
 * A dependency-injection factory for the refund workflow that holds one Provider for each
 * constructor argument. Each call to get or newWorkflow asks every provider for a value and builds
 * a new workflow from those values. createWorkflow is the static constructor call that both paths
 * share.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.Factory;

import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;

import java.util.Locale;

import javax.inject.Provider;

public final class PaymentQuickChipIccRefundWorkflowFactory implements Factory<PaymentQuickChipIccRefundWorkflow> {
    private final Provider<TransactionProcessor2> workflowServicesProvider;

    private final Provider<Configuration> configurationProvider;

    private final Provider<Locale> localeProvider;

    private final Provider<DefaultTransaction> transactionProvider;

    /**
     * Despite its name, it supplies the TransactionFlowFactory that the workflow uses as its
     * fragment factory.
     */
    private final Provider<TransactionFlowFactory> transactionProcessorProvider;

    private final Provider<PaymentTextDisplayer> promptControllerProvider;

    private final Provider<Profiler> profilerProvider;

    public PaymentQuickChipIccRefundWorkflowFactory(Provider<TransactionProcessor2> workflowServicesProvider, Provider<Configuration> configurationProvider,
            Provider<Locale> localeProvider, Provider<DefaultTransaction> transactionProvider, Provider<TransactionFlowFactory> transactionProcessorProvider,
            Provider<PaymentTextDisplayer> promptControllerProvider, Provider<Profiler> profilerProvider) {
        this.workflowServicesProvider = workflowServicesProvider;
        this.configurationProvider = configurationProvider;
        this.localeProvider = localeProvider;
        this.transactionProvider = transactionProvider;
        this.transactionProcessorProvider = transactionProcessorProvider;
        this.promptControllerProvider = promptControllerProvider;
        this.profilerProvider = profilerProvider;
    }

    /**
     * Passes the arguments in the constructor's order. The TransactionFlowFactory goes in fifth
     * place, where the workflow expects its fragment factory.
     */
    public static PaymentQuickChipIccRefundWorkflow createWorkflow(TransactionProcessor2 workflowServices, Configuration configuration, Locale locale,
            DefaultTransaction transaction, TransactionFlowFactory transactionProcessor, PaymentTextDisplayer promptController,
            Profiler profiler) {
        return new PaymentQuickChipIccRefundWorkflow(workflowServices, configuration, locale, transaction, transactionProcessor, promptController,
                profiler);
    }

    /**
     * Static entry point that only wraps the seven providers. No provider is called until get or
     * newWorkflow runs.
     */
    public static PaymentQuickChipIccRefundWorkflowFactory create(Provider<TransactionProcessor2> workflowServicesProvider,Provider<Configuration> configurationProvider, Provider<Locale> localeProvider,Provider<DefaultTransaction> transactionProvider, Provider<TransactionFlowFactory> transactionProcessorProvider,Provider<PaymentTextDisplayer> promptControllerProvider, Provider<Profiler> profilerProvider) {
        return new PaymentQuickChipIccRefundWorkflowFactory(workflowServicesProvider, configurationProvider, localeProvider, transactionProvider, transactionProcessorProvider, promptControllerProvider, profilerProvider);
    }

    @Override
    public PaymentQuickChipIccRefundWorkflow get() {
        return newWorkflow();
    }
    /**
     * Calls get() on each provider at that moment, so repeated calls may see different values if a
     * provider returns new ones.
     */
    public PaymentQuickChipIccRefundWorkflow newWorkflow() {
        return createWorkflow(workflowServicesProvider.get(), configurationProvider.get(), localeProvider.get(), transactionProvider.get(), transactionProcessorProvider.get(), promptControllerProvider.get(), profilerProvider.get());
    }
}
