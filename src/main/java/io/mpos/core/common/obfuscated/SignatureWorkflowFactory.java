/*
 * Produces a new SignatureWorkflowImpl from five collaborators, each resolved from its provider at
 * every get call. create builds the factory from the five providers, and newInstance calls the
 * constructor directly with collaborators that are already resolved. This lets code holding
 * concrete instances bypass the providers.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignatureWorkflowFactory implements Factory<SignatureWorkflowImpl> {
  private final Provider<PaymentAccessoryPresenterFactory> presenterFactoryProvider;

  private final Provider<AccessoryComponentFactory> componentFactoryProvider;

  private final Provider<TransactionProcessorFactory> processorFactoryProvider;

  private final Provider<PaymentWorkflowFactory> workflowFactoryProvider;

  private final Provider<PaymentAccessoryHandlerFactory> handlerFactoryProvider;

  public SignatureWorkflowFactory(Provider<PaymentAccessoryPresenterFactory> presenterFactoryProvider,
      Provider<AccessoryComponentFactory> componentFactoryProvider,
      Provider<TransactionProcessorFactory> processorFactoryProvider,
      Provider<PaymentWorkflowFactory> workflowFactoryProvider, Provider<PaymentAccessoryHandlerFactory> handlerFactoryProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
    this.componentFactoryProvider = componentFactoryProvider;
    this.processorFactoryProvider = processorFactoryProvider;
    this.workflowFactoryProvider = workflowFactoryProvider;
    this.handlerFactoryProvider = handlerFactoryProvider;
  }

  @Override
  public SignatureWorkflowImpl get() {
    // Providers are resolved left to right; if one throws, the later ones are not asked and no
    // instance is built.
    return newInstance(presenterFactoryProvider.get(), componentFactoryProvider.get(), processorFactoryProvider.get(), workflowFactoryProvider.get(), handlerFactoryProvider.get());
  }

  public static SignatureWorkflowFactory create(Provider<PaymentAccessoryPresenterFactory> presenterFactoryProvider,
      Provider<AccessoryComponentFactory> componentFactoryProvider,
      Provider<TransactionProcessorFactory> processorFactoryProvider,
      Provider<PaymentWorkflowFactory> workflowFactoryProvider, Provider<PaymentAccessoryHandlerFactory> handlerFactoryProvider) {
    // The providers are stored unresolved, so nothing is fetched until get is called.
    return new SignatureWorkflowFactory(presenterFactoryProvider, componentFactoryProvider, processorFactoryProvider, workflowFactoryProvider, handlerFactoryProvider);
  }

  public static SignatureWorkflowImpl newInstance(PaymentAccessoryPresenterFactory presenterFactory,
      AccessoryComponentFactory componentFactory, TransactionProcessorFactory processorFactory,
      PaymentWorkflowFactory workflowFactory,
      PaymentAccessoryHandlerFactory handlerFactory) {
    // Collaborators are passed in the same order as the constructor's parameters, with no null
    // check here, unlike provideInstance in ActionExecutorFactory.
    return new SignatureWorkflowImpl(presenterFactory, componentFactory, processorFactory, workflowFactory, handlerFactory);
  }
}
