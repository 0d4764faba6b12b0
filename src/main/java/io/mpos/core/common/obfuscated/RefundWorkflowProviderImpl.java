/*
 * Adapts RefundWorkflowFactory to ComponentProcessorFactory. The static create wraps one adapter
 * in an InstanceFactory provider, and each create call with a MagstripeWrapperProvider forwards to
 * createWorkflow.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RefundWorkflowProviderImpl implements ComponentProcessorFactory {
  private final RefundWorkflowFactory delegate;

  RefundWorkflowProviderImpl(RefundWorkflowFactory delegate) {
    this.delegate = delegate;
  }

  public static Provider<ComponentProcessorFactory> create(RefundWorkflowFactory delegate) {
    return InstanceFactory.create(new RefundWorkflowProviderImpl(delegate));
  }

  @Override
  public MagstripeRefundWorkflow create(
      MagstripeRefundWorkflow.MagstripeWrapperProvider magstripeWrapperProvider) {
    return delegate.createWorkflow(magstripeWrapperProvider);
  }
}
