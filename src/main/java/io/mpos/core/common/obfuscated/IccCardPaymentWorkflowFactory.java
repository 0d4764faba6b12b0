/*
 * Builds an IccCardPaymentWorkflow from eight injected providers, in the style of a Dagger
 * factory. newWorkflow, and get() through it, calls each provider once per call and passes the
 * results in order to the static createWorkflow, which calls the workflow constructor. The static
 * create builds the factory itself. createWorkflow always uses new, so every get() returns a new
 * workflow.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.Factory;

import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;

import java.util.Locale;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, which is why get() is declared to return Object rather than
 * IccCardPaymentWorkflow.
 */
public final class IccCardPaymentWorkflowFactory implements Factory {
    private final Provider<TransactionProcessor2> contextProvider;

    private final Provider<Configuration> configurationProvider;

    private final Provider<Locale> localeProvider;

    private final Provider<DefaultTransaction> transactionProvider;

    private final Provider<TransactionFlowFactory> processorProvider;

    private final Provider<AbstractImageHelper> imageHelperProvider;

    /**
     * Supplies the PaymentTextDisplayer that the workflow stores as cardHelper.
     */
    private final Provider<PaymentTextDisplayer> helperProvider;

    private final Provider<Profiler> profilerProvider;

    /**
     * Only stores the providers; no provider is called until newWorkflow runs.
     */
    public IccCardPaymentWorkflowFactory(Provider<TransactionProcessor2> contextProvider, Provider<Configuration> configurationProvider, Provider<Locale> localeProvider, Provider<DefaultTransaction> transactionProvider, Provider<TransactionFlowFactory> processorProvider, Provider<AbstractImageHelper> imageHelperProvider, Provider<PaymentTextDisplayer> helperProvider, Provider<Profiler> profilerProvider) {
        this.contextProvider = contextProvider;
        this.configurationProvider = configurationProvider;
        this.localeProvider = localeProvider;
        this.transactionProvider = transactionProvider;
        this.processorProvider = processorProvider;
        this.imageHelperProvider = imageHelperProvider;
        this.helperProvider = helperProvider;
        this.profilerProvider = profilerProvider;
    }

    /**
     * Builds a workflow from values already in hand, without providers; the arguments go to the
     * constructor in the same order.
     */
    public static IccCardPaymentWorkflow createWorkflow(TransactionProcessor2 context, Configuration configuration, Locale locale, DefaultTransaction transaction, TransactionFlowFactory processor, AbstractImageHelper imageHelper, PaymentTextDisplayer helper, Profiler profiler) {
        return new IccCardPaymentWorkflow(context, configuration, locale, transaction, processor, imageHelper, helper, profiler);
    }

    public static IccCardPaymentWorkflowFactory create(Provider<TransactionProcessor2> contextProvider, Provider<Configuration> configurationProvider, Provider<Locale> localeProvider, Provider<DefaultTransaction> transactionProvider, Provider<TransactionFlowFactory> processorProvider, Provider<AbstractImageHelper> imageHelperProvider, Provider<PaymentTextDisplayer> helperProvider, Provider<Profiler> profilerProvider) {
        return new IccCardPaymentWorkflowFactory(contextProvider, configurationProvider, localeProvider, transactionProvider, processorProvider, imageHelperProvider, helperProvider, profilerProvider);
    }

    public IccCardPaymentWorkflow newWorkflow() {
        // Each provider's get() is called for every workflow, so whether two workflows share a
        // transaction, configuration or helper depends entirely on what those providers return.
        return createWorkflow(contextProvider.get(), configurationProvider.get(), localeProvider.get(), transactionProvider.get(), processorProvider.get(), imageHelperProvider.get(), helperProvider.get(), profilerProvider.get());
    }

    @Override
    public Object get() {
        return newWorkflow();
    }
}
