/*
 * Builds MotoTransactionFlow instances for Dagger-style injection from eight providers: the
 * transaction processor, configuration, locale, transaction, flow factory, profiler, text
 * displayer and prompt module. The factory stores the providers, and each call to get goes through
 * newWorkflow, which takes one value from each provider and hands them to createWorkflow to
 * construct the flow.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.Factory;

import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;

import java.util.Locale;

import javax.inject.Provider;

public final class MotoTransactionFlow_Factory implements Factory {
    /**
     * No provider is read when the factory is built, only when a flow is made, so each flow gets
     * whatever its provider returns at that moment.
     */
    private final Provider<TransactionProcessor2> transactionProcessorProvider;

    private final Provider<Configuration> configurationProvider;

    private final Provider<Locale> localeProvider;

    private final Provider<DefaultTransaction> transactionProvider;

    private final Provider<TransactionFlowFactory> flowFactoryProvider;

    private final Provider<Profiler> profilerProvider;

    private final Provider<PaymentTextDisplayer> textDisplayerProvider;

    private final Provider<AccessoryPromptModule> promptModuleProvider;

    /**
     * The providers are only stored here, so building the factory has no side effects on them.
     */
    public MotoTransactionFlow_Factory(Provider<TransactionProcessor2> transactionProcessorProvider, Provider<Configuration> configurationProvider, Provider<Locale> localeProvider, Provider<DefaultTransaction> transactionProvider, Provider<TransactionFlowFactory> flowFactoryProvider, Provider<Profiler> profilerProvider, Provider<PaymentTextDisplayer> textDisplayerProvider, Provider<AccessoryPromptModule> promptModuleProvider) {
        this.transactionProcessorProvider = transactionProcessorProvider;
        this.configurationProvider = configurationProvider;
        this.localeProvider = localeProvider;
        this.transactionProvider = transactionProvider;
        this.flowFactoryProvider = flowFactoryProvider;
        this.profilerProvider = profilerProvider;
        this.textDisplayerProvider = textDisplayerProvider;
        this.promptModuleProvider = promptModuleProvider;
    }

    /**
     * Builds a flow straight from ready values without any provider, passing the arguments to the
     * MotoTransactionFlow constructor in the same order.
     */
    public static MotoTransactionFlow createWorkflow(TransactionProcessor2 transactionProcessor, Configuration configuration, Locale locale, DefaultTransaction transaction, TransactionFlowFactory flowFactory, Profiler profiler, PaymentTextDisplayer textDisplayer, AccessoryPromptModule promptModule) {
        return new MotoTransactionFlow(transactionProcessor, configuration, locale, transaction, flowFactory, profiler, textDisplayer, promptModule);
    }

    public static MotoTransactionFlow_Factory create(Provider<TransactionProcessor2> transactionProcessorProvider, Provider<Configuration> configurationProvider, Provider<Locale> localeProvider, Provider<DefaultTransaction> transactionProvider, Provider<TransactionFlowFactory> flowFactoryProvider, Provider<Profiler> profilerProvider, Provider<PaymentTextDisplayer> textDisplayerProvider, Provider<AccessoryPromptModule> promptModuleProvider) {
        return new MotoTransactionFlow_Factory(transactionProcessorProvider, configurationProvider, localeProvider, transactionProvider, flowFactoryProvider, profilerProvider, textDisplayerProvider, promptModuleProvider);
    }

    /**
     * Calls each provider exactly once per flow, in parameter order, so providers that create or
     * count instances do so once each time this runs.
     */
    public MotoTransactionFlow newWorkflow() {
        return createWorkflow(transactionProcessorProvider.get(), configurationProvider.get(), localeProvider.get(), transactionProvider.get(), flowFactoryProvider.get(), profilerProvider.get(), textDisplayerProvider.get(), promptModuleProvider.get());
    }

    /**
     * The untyped Factory interface returns Object; each call yields a newly built flow, never a
     * cached one.
     */
    @Override
    public Object get() {
        return newWorkflow();
    }
}
