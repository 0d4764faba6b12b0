/*
 * Holds one Provider for each injected MagstripeRefundWorkflow argument and combines their values
 * with a MagstripeWrapperProvider given by the caller on each createWorkflow call. The static
 * newInstance builds a workflow from concrete values in the constructor's order, and create wraps
 * a set of providers in a new factory. RefundWorkflowProviderImpl forwards its create calls to
 * createWorkflow.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;

import java.util.Locale;

import javax.inject.Provider;

/**
 * Creates {@link MagstripeRefundWorkflow} instances from the injected providers and an assisted
 * {@link MagstripeRefundWorkflow.MagstripeWrapperProvider}.
 */
public final class RefundWorkflowFactory {
  private final Provider<TransactionProcessor2> workflowDependencyProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<DefaultTransaction> transactionProvider;

  /**
   * Supplies the TransactionFlowFactory that becomes the workflow's fragmentFactory.
   */
  private final Provider<TransactionFlowFactory> paymentDetailsProvider;

  /**
   * Feeds the workflow's own prompt displayer. paymentTextDisplayerProvider has the same type and
   * feeds the base class, so swapping the two would still compile.
   */
  private final Provider<PaymentTextDisplayer> processorProvider;

  private final Provider<PaymentSchemeResolver> schemeResolverProvider;

  private final Provider<Profiler> profilerProvider;

  private final Provider<PaymentTextDisplayer> paymentTextDisplayerProvider;

  /**
   * Supplies the AccessoryPromptModule passed as the last constructor argument.
   */
  private final Provider<AccessoryPromptModule> fragmentProvider;

  public RefundWorkflowFactory(Provider<TransactionProcessor2> workflowDependencyProvider,
      Provider<Configuration> configurationProvider, Provider<Locale> localeProvider,
      Provider<DefaultTransaction> transactionProvider,
      Provider<TransactionFlowFactory> paymentDetailsProvider,
      Provider<PaymentTextDisplayer> processorProvider,
      Provider<PaymentSchemeResolver> schemeResolverProvider,
      Provider<Profiler> profilerProvider,
      Provider<PaymentTextDisplayer> paymentTextDisplayerProvider,
      Provider<AccessoryPromptModule> fragmentProvider) {
    this.workflowDependencyProvider = workflowDependencyProvider;
    this.configurationProvider = configurationProvider;
    this.localeProvider = localeProvider;
    this.transactionProvider = transactionProvider;
    this.paymentDetailsProvider = paymentDetailsProvider;
    this.processorProvider = processorProvider;
    this.schemeResolverProvider = schemeResolverProvider;
    this.profilerProvider = profilerProvider;
    this.paymentTextDisplayerProvider = paymentTextDisplayerProvider;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * The assisted wrapper provider is the eighth argument, between the scheme resolver and the
   * profiler, matching the constructor order.
   */
  public static MagstripeRefundWorkflow newInstance(TransactionProcessor2 workflowDependency,
      Configuration configuration, Locale locale, DefaultTransaction transaction,
      TransactionFlowFactory paymentDetails, PaymentTextDisplayer processor,
      PaymentSchemeResolver schemeResolver,
      MagstripeRefundWorkflow.MagstripeWrapperProvider magstripeWrapperProvider,
      Profiler profiler, PaymentTextDisplayer paymentTextDisplayer, AccessoryPromptModule fragment) {
    return new MagstripeRefundWorkflow(workflowDependency, configuration, locale, transaction, paymentDetails,
            processor, schemeResolver, magstripeWrapperProvider, profiler, paymentTextDisplayer,
            fragment);
  }

  /**
   * Only stores the providers; none is queried until a workflow is created.
   */
  public static RefundWorkflowFactory create(
      Provider<TransactionProcessor2> workflowDependencyProvider,
      Provider<Configuration> configurationProvider, Provider<Locale> localeProvider,
      Provider<DefaultTransaction> transactionProvider,
      Provider<TransactionFlowFactory> paymentDetailsProvider,
      Provider<PaymentTextDisplayer> processorProvider,
      Provider<PaymentSchemeResolver> schemeResolverProvider,
      Provider<Profiler> profilerProvider,
      Provider<PaymentTextDisplayer> paymentTextDisplayerProvider,
      Provider<AccessoryPromptModule> fragmentProvider) {
    return new RefundWorkflowFactory(workflowDependencyProvider, configurationProvider, localeProvider, transactionProvider, paymentDetailsProvider, processorProvider, schemeResolverProvider, profilerProvider, paymentTextDisplayerProvider, fragmentProvider);
  }

  /**
   * Each call asks every provider for a value and builds a new workflow; the wrapper provider is
   * passed straight through and is not kept by the factory.
   */
  public MagstripeRefundWorkflow createWorkflow(
      MagstripeRefundWorkflow.MagstripeWrapperProvider magstripeWrapperProvider) {
    return newInstance(workflowDependencyProvider.get(), configurationProvider.get(), localeProvider.get(), transactionProvider.get(), paymentDetailsProvider.get(), processorProvider.get(), schemeResolverProvider.get(), magstripeWrapperProvider, profilerProvider.get(), paymentTextDisplayerProvider.get(), fragmentProvider.get());
  }
}
