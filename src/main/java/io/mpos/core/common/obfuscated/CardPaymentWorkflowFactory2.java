package io.mpos.core.common.obfuscated;

import dagger.internal.Factory;

import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;

import java.util.Locale;

import javax.inject.Provider;

/**
 * Dagger factory that builds a MotoTransactionFlow. Each get() resolves all eight providers again
 * and returns a new flow instance.
 */
public final class CardPaymentWorkflowFactory2 implements Factory {
    private final Provider<TransactionProcessor2> contextProvider;

    private final Provider<Configuration> configurationProvider;

    private final Provider<Locale> localeProvider;

    private final Provider<DefaultTransaction> transactionProvider;

    private final Provider<TransactionFlowFactory> processorProvider;

    private final Provider<Profiler> profilerProvider;

    private final Provider<PaymentTextDisplayer> helperProvider;

    private final Provider<AccessoryPromptModule> optionsProvider;

    public CardPaymentWorkflowFactory2(Provider<TransactionProcessor2> contextProvider, Provider<Configuration> configurationProvider, Provider<Locale> localeProvider, Provider<DefaultTransaction> transactionProvider, Provider<TransactionFlowFactory> processorProvider, Provider<Profiler> profilerProvider, Provider<PaymentTextDisplayer> helperProvider, Provider<AccessoryPromptModule> optionsProvider) {
        this.contextProvider = contextProvider;
        this.configurationProvider = configurationProvider;
        this.localeProvider = localeProvider;
        this.transactionProvider = transactionProvider;
        this.processorProvider = processorProvider;
        this.profilerProvider = profilerProvider;
        this.helperProvider = helperProvider;
        this.optionsProvider = optionsProvider;
    }

    /**
     * Builds the flow from dependencies that are already resolved, bypassing the providers.
     * Arguments must keep the MotoTransactionFlow constructor's order.
     */
    public static MotoTransactionFlow createWorkflow(TransactionProcessor2 context, Configuration configuration, Locale locale, DefaultTransaction transaction, TransactionFlowFactory processor, Profiler profiler, PaymentTextDisplayer helper, AccessoryPromptModule options) {
        return new MotoTransactionFlow(context, configuration, locale, transaction, processor, profiler, helper, options);
    }

    /**
     * Static entry point used in place of the constructor. It only stores the providers and
     * resolves nothing until newWorkflow runs.
     */
    public static CardPaymentWorkflowFactory2 create(Provider<TransactionProcessor2> contextProvider, Provider<Configuration> configurationProvider, Provider<Locale> localeProvider, Provider<DefaultTransaction> transactionProvider, Provider<TransactionFlowFactory> processorProvider, Provider<Profiler> profilerProvider, Provider<PaymentTextDisplayer> helperProvider, Provider<AccessoryPromptModule> optionsProvider) {
        return new CardPaymentWorkflowFactory2(contextProvider, configurationProvider, localeProvider, transactionProvider, processorProvider, profilerProvider, helperProvider, optionsProvider);
    }

    /**
     * Providers are resolved in field order on every call, so whether two flows share an instance
     * depends on each binding's scope.
     */
    public MotoTransactionFlow newWorkflow() {
        return createWorkflow(contextProvider.get(), configurationProvider.get(), localeProvider.get(), transactionProvider.get(), processorProvider.get(), profilerProvider.get(), helperProvider.get(), optionsProvider.get());
    }

    /**
     * Factory is used as a raw type here, so callers receive Object and must cast it to
     * MotoTransactionFlow.
     */
    @Override
    public Object get() {
        return newWorkflow();
    }
}
