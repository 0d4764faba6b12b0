/*
 * Builds CardPaymentFlow objects by combining nine injected providers with caller-supplied
 * ComponentParameters. The constructor only stores the providers; nothing is resolved until
 * createComponent, which calls get() on each provider and hands the results, in a fixed order, to
 * the static create method that calls the CardPaymentFlow constructor. createFactory is a static
 * alternative to the constructor with the same parameter order, and ComponentProviderImpl wraps an
 * instance to serve the ProcessorFactory interface.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;

import java.util.Locale;

import javax.inject.Provider;

public final class ComponentFactory {
    private final Provider<TransactionProcessor2> transactionProcessorProvider;
    private final Provider<Configuration> configurationProvider;
    private final Provider<Locale> localeProvider;
    private final Provider<DefaultTransaction> transactionProvider;
    private final Provider<TransactionFlowFactory> contextProvider;
    /**
     * Feeds the create parameter named reconciliationService, while secondServerServiceProvider
     * has the same PaymentTextDisplayer type and feeds transactionStatusService, so swapping the
     * two anywhere in this class still compiles but wires the services the other way round.
     */
    private final Provider<PaymentTextDisplayer> serverServiceProvider;
    private final Provider<Profiler> profilerProvider;
    private final Provider<PaymentTextDisplayer> secondServerServiceProvider;
    private final Provider<AccessoryPromptModule> calculatorProvider;

    public ComponentFactory(Provider<TransactionProcessor2> transactionProcessorProvider,
                            Provider<Configuration> configurationProvider,
                            Provider<Locale> localeProvider,
                            Provider<DefaultTransaction> transactionProvider,
                            Provider<TransactionFlowFactory> contextProvider,
                            Provider<PaymentTextDisplayer> serverServiceProvider,
                            Provider<Profiler> profilerProvider,
                            Provider<PaymentTextDisplayer> secondServerServiceProvider,
                            Provider<AccessoryPromptModule> calculatorProvider) {
        this.transactionProcessorProvider = transactionProcessorProvider;
        this.configurationProvider = configurationProvider;
        this.localeProvider = localeProvider;
        this.transactionProvider = transactionProvider;
        this.contextProvider = contextProvider;
        this.serverServiceProvider = serverServiceProvider;
        this.profilerProvider = profilerProvider;
        this.secondServerServiceProvider = secondServerServiceProvider;
        this.calculatorProvider = calculatorProvider;
    }

    /**
     * Resolves every provider anew on each call, so each returned flow gets whatever the bindings
     * supply at that moment; componentParameters is the only per-call input and goes in seventh
     * position, between the first PaymentTextDisplayer and the profiler.
     */
    public CardPaymentFlow createComponent(ComponentParameters componentParameters) {
        return create(transactionProcessorProvider.get(),
                configurationProvider.get(),
                localeProvider.get(),
                transactionProvider.get(),
                contextProvider.get(),
                serverServiceProvider.get(), componentParameters, profilerProvider.get(), secondServerServiceProvider.get(), calculatorProvider.get());
    }

    /**
     * Passes its ten arguments straight to the CardPaymentFlow constructor in the same order; the
     * two PaymentTextDisplayer parameters are told apart only by position, so keep this order in
     * step with both createComponent and that constructor.
     */
    public static CardPaymentFlow create(TransactionProcessor2 transactionProcessor,
                                         Configuration configuration,
                                         Locale locale,
                                         DefaultTransaction transaction,
                                         TransactionFlowFactory transactionFlowFactory,
                                         PaymentTextDisplayer reconciliationService,
                                         ComponentParameters componentParameters,
                                         Profiler profiler,
                                         PaymentTextDisplayer transactionStatusService,
                                         AccessoryPromptModule calculator) {
        return new CardPaymentFlow(transactionProcessor, configuration, locale, transaction,
                transactionFlowFactory, reconciliationService, componentParameters,
                profiler, transactionStatusService, calculator);
    }

    /**
     * Lets callers build the factory through a static method; any change to the constructor's
     * parameters must be repeated here in the same order.
     */
    public static ComponentFactory createFactory(Provider<TransactionProcessor2> transactionProcessorProvider,
                                                 Provider<Configuration> configurationProvider,
                                                 Provider<Locale> localeProvider,
                                                 Provider<DefaultTransaction> transactionProvider,
                                                 Provider<TransactionFlowFactory> contextProvider,
                                                 Provider<PaymentTextDisplayer> serverServiceProvider,
                                                 Provider<Profiler> profilerProvider,
                                                 Provider<PaymentTextDisplayer> secondServerServiceProvider,
                                                 Provider<AccessoryPromptModule> calculatorProvider) {
        return new ComponentFactory(transactionProcessorProvider,
                configurationProvider,
                localeProvider,
                transactionProvider,
                contextProvider,
                serverServiceProvider,
                profilerProvider,
                secondServerServiceProvider,
                calculatorProvider);
    }
}
