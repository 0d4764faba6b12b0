/*
 * Dagger factory that builds a GiftCardPaymentWorkflow from nine providers, calling get on each
 * provider every time an instance is requested. The providers are passed to the constructor by
 * position, in constructor-parameter order. Several field names differ from what they supply:
 * contextProvider gives the TransactionProcessor2, transactionProcessorProvider the
 * TransactionFlowFactory, fragmentFactoryProvider the PaymentTextDisplayer, and stateProvider the
 * AccessoryPromptModule. Go by the types when reordering.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.Factory;

import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;

import java.util.Locale;

import javax.inject.Provider;

public final class GiftCardPaymentWorkflow_Factory implements Factory {
  private final Provider<TransactionProcessor2> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<DefaultTransaction> transactionProvider;

  private final Provider<TransactionFlowFactory> transactionProcessorProvider;

  private final Provider<Profiler> profilerProvider;

  private final Provider<PaymentTextDisplayer> fragmentFactoryProvider;

  private final Provider<AccessoryPromptModule> stateProvider;

  private final Provider<DelayConfig> delayConfigProvider;

  public GiftCardPaymentWorkflow_Factory(Provider<TransactionProcessor2> contextProvider,
      Provider<Configuration> configurationProvider, Provider<Locale> localeProvider,
      Provider<DefaultTransaction> transactionProvider,
      Provider<TransactionFlowFactory> transactionProcessorProvider,
      Provider<Profiler> profilerProvider, Provider<PaymentTextDisplayer> fragmentFactoryProvider,
      Provider<AccessoryPromptModule> stateProvider, Provider<DelayConfig> delayConfigProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.localeProvider = localeProvider;
    this.transactionProvider = transactionProvider;
    this.transactionProcessorProvider = transactionProcessorProvider;
    this.profilerProvider = profilerProvider;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.stateProvider = stateProvider;
    this.delayConfigProvider = delayConfigProvider;
  }

  /**
   * Static entry point with the same arguments and order as the constructor.
   */
  public static GiftCardPaymentWorkflow_Factory create(
      Provider<TransactionProcessor2> contextProvider,
      Provider<Configuration> configurationProvider, Provider<Locale> localeProvider,
      Provider<DefaultTransaction> transactionProvider,
      Provider<TransactionFlowFactory> transactionProcessorProvider,
      Provider<Profiler> profilerProvider, Provider<PaymentTextDisplayer> fragmentFactoryProvider,
      Provider<AccessoryPromptModule> stateProvider, Provider<DelayConfig> delayConfigProvider) {
    return new GiftCardPaymentWorkflow_Factory(contextProvider, configurationProvider, localeProvider, transactionProvider, transactionProcessorProvider, profilerProvider, fragmentFactoryProvider, stateProvider, delayConfigProvider);
  }

  /**
   * Builds a workflow directly from already resolved values, bypassing the providers.
   */
  public static GiftCardPaymentWorkflow newInstance(TransactionProcessor2 transactionProcessor,
      Configuration configuration, Locale locale, DefaultTransaction transaction,
      TransactionFlowFactory transactionFlowFactory, Profiler profiler,
      PaymentTextDisplayer paymentTextDisplayer, AccessoryPromptModule state,
      DelayConfig delayConfig) {
    return new GiftCardPaymentWorkflow(transactionProcessor, configuration, locale, transaction, transactionFlowFactory, profiler, paymentTextDisplayer, state, delayConfig);
  }

  /**
   * Resolves every provider afresh, so the values passed depend on each provider's own scoping.
   */
  public GiftCardPaymentWorkflow provideInstance() {
    return newInstance(contextProvider.get(), configurationProvider.get(), localeProvider.get(), transactionProvider.get(), transactionProcessorProvider.get(), profilerProvider.get(), fragmentFactoryProvider.get(), stateProvider.get(), delayConfigProvider.get());
  }

  /**
   * Declared to return Object because the raw Factory type is implemented; the result is always a
   * GiftCardPaymentWorkflow.
   */
  @Override
  public Object get() {
    return provideInstance();
  }
}
