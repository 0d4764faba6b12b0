/*
 * Builds UpdateStatusWorkflow instances from a per-call payment accessory and two injected
 * dependencies. newWorkflow resolves both providers on every call and delegates to the static
 * create, which calls the constructor directly.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.helper.Profiler;

import javax.inject.Provider;

/**
 * Creates update status workflows from injected dependencies.
 */
public final class UpdateStatusWorkflowFactory {
  private final Provider<TransactionFlowFactory> dependenciesProvider;
  private final Provider<Profiler> profilerProvider;

  public UpdateStatusWorkflowFactory(Provider<TransactionFlowFactory> dependenciesProvider,
      Provider<Profiler> profilerProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.profilerProvider = profilerProvider;
  }

  public static UpdateStatusWorkflow create(PaymentAccessory accessory,
      TransactionFlowFactory dependencies, Profiler profiler) {
    return new UpdateStatusWorkflow(accessory, dependencies, profiler);
  }

  public static UpdateStatusWorkflowFactory createFactory(
      Provider<TransactionFlowFactory> dependenciesProvider, Provider<Profiler> profilerProvider) {
    return new UpdateStatusWorkflowFactory(dependenciesProvider, profilerProvider);
  }

  /**
   * Every call yields a new workflow with its own listener field.
   */
  public UpdateStatusWorkflow newWorkflow(PaymentAccessory accessory) {
    return create(accessory, dependenciesProvider.get(), profilerProvider.get());
  }
}
