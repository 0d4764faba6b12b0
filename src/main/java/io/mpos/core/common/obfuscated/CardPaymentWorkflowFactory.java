/*
 * Supplies CardPaymentWorkflow objects for dependency injection. It holds one Provider per
 * constructor argument, and each get or provideWorkflow call pulls a value from every provider and
 * builds a new workflow. The static newInstance builds from concrete values passed in the
 * constructor's order, and create wraps a set of providers in a new factory.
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
 * Implements the raw Factory type, so get returns Object; callers that need the typed workflow use
 * provideWorkflow.
 */
public final class CardPaymentWorkflowFactory implements Factory {
  /**
   * Supplies the TransactionProcessor2 passed as the workflow's transactionProcessor argument.
   */
  private final Provider<TransactionProcessor2> workflowDependencyProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<DefaultTransaction> transactionProvider;

  /**
   * Supplies the TransactionFlowFactory passed as the workflow's fragmentFactory argument, which
   * builds every fragment step.
   */
  private final Provider<TransactionFlowFactory> paymentDetailsProvider;

  private final Provider<AbstractImageHelper> imageHelperProvider;

  /**
   * Supplies the resolver the workflow uses for its supported-scheme check.
   */
  private final Provider<PaymentSchemeResolver> schemeResolverProvider;

  private final Provider<Profiler> profilerProvider;

  private final Provider<PaymentTextDisplayer> paymentTextDisplayerProvider;

  public CardPaymentWorkflowFactory(Provider<TransactionProcessor2> workflowDependencyProvider,
      Provider<Configuration> configurationProvider, Provider<Locale> localeProvider,
      Provider<DefaultTransaction> transactionProvider,
      Provider<TransactionFlowFactory> paymentDetailsProvider,
      Provider<AbstractImageHelper> imageHelperProvider,
      Provider<PaymentSchemeResolver> schemeResolverProvider,
      Provider<Profiler> profilerProvider,
      Provider<PaymentTextDisplayer> paymentTextDisplayerProvider) {
    this.workflowDependencyProvider = workflowDependencyProvider;
    this.configurationProvider = configurationProvider;
    this.localeProvider = localeProvider;
    this.transactionProvider = transactionProvider;
    this.paymentDetailsProvider = paymentDetailsProvider;
    this.imageHelperProvider = imageHelperProvider;
    this.schemeResolverProvider = schemeResolverProvider;
    this.profilerProvider = profilerProvider;
    this.paymentTextDisplayerProvider = paymentTextDisplayerProvider;
  }

  /**
   * Arguments go to the CardPaymentWorkflow constructor in the same order, so any change to that
   * constructor's parameters must be mirrored here and in provideWorkflow.
   */
  public static CardPaymentWorkflow newInstance(TransactionProcessor2 workflowDependency,
      Configuration configuration, Locale locale, DefaultTransaction transaction,
      TransactionFlowFactory paymentDetails, AbstractImageHelper imageHelper,
      PaymentSchemeResolver schemeResolver, Profiler profiler,
      PaymentTextDisplayer paymentTextDisplayer) {
    return new CardPaymentWorkflow(workflowDependency, configuration, locale, transaction, paymentDetails, imageHelper, schemeResolver, profiler, paymentTextDisplayer);
  }

  /**
   * Only stores the providers; no provider is queried until a workflow is requested.
   */
  public static CardPaymentWorkflowFactory create(
      Provider<TransactionProcessor2> workflowDependencyProvider,
      Provider<Configuration> configurationProvider, Provider<Locale> localeProvider,
      Provider<DefaultTransaction> transactionProvider,
      Provider<TransactionFlowFactory> paymentDetailsProvider,
      Provider<AbstractImageHelper> imageHelperProvider,
      Provider<PaymentSchemeResolver> schemeResolverProvider,
      Provider<Profiler> profilerProvider,
      Provider<PaymentTextDisplayer> paymentTextDisplayerProvider) {
    return new CardPaymentWorkflowFactory(workflowDependencyProvider, configurationProvider, localeProvider, transactionProvider, paymentDetailsProvider, imageHelperProvider, schemeResolverProvider, profilerProvider, paymentTextDisplayerProvider);
  }

  /**
   * Calls get on every provider once per invocation, so repeated calls each build a separate
   * workflow object.
   */
  public CardPaymentWorkflow provideWorkflow() {
    return newInstance(workflowDependencyProvider.get(), configurationProvider.get(), localeProvider.get(), transactionProvider.get(), paymentDetailsProvider.get(), imageHelperProvider.get(), schemeResolverProvider.get(), profilerProvider.get(), paymentTextDisplayerProvider.get());
  }

  @Override
  public Object get() {
    // Delegates to provideWorkflow so the untyped and typed entry points build the same way.
    return provideWorkflow();
  }
}
