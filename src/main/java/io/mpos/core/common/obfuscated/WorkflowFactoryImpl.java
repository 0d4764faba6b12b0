/*
 * Adapts an UpdateCheckWorkflowFactory to the AccessoryComponentFactory interface, forwarding the
 * accessory provider and payment accessory unchanged so each call yields a new
 * UpdateCheckWorkflow.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.InstanceFactory;

import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;

import javax.inject.Provider;

/**
 * Assisted-injection factory creating update check workflows.
 */
public final class WorkflowFactoryImpl implements AccessoryComponentFactory {
  private final UpdateCheckWorkflowFactory factory;

  WorkflowFactoryImpl(UpdateCheckWorkflowFactory factory) {
    this.factory = factory;
  }

  public static Provider<AccessoryComponentFactory> createProvider(
      UpdateCheckWorkflowFactory factory) {
    // InstanceFactory returns this single adapter every time the provider is asked.
    return InstanceFactory.create(new WorkflowFactoryImpl(factory));
  }

  @Override
  public UpdateCheckWorkflow create(
      AbstractAccessoryProvider transactionContext, AbstractPaymentAccessory accessory) {
    return factory.newWorkflow(transactionContext, accessory);
  }
}
