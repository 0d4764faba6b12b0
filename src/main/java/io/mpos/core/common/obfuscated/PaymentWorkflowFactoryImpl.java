/*
 * Adapts an UpdateStatusWorkflowFactory to the PaymentAccessoryHandlerFactory interface, so a
 * caller holding that interface gets a new UpdateStatusWorkflow for each payment accessory it
 * passes in.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.InstanceFactory;

import io.mpos.accessories.payment.PaymentAccessory;

import javax.inject.Provider;

/**
 * Assisted-injection factory creating update status workflows.
 */
public final class PaymentWorkflowFactoryImpl implements PaymentAccessoryHandlerFactory {
  private final UpdateStatusWorkflowFactory factory;

  PaymentWorkflowFactoryImpl(UpdateStatusWorkflowFactory factory) {
    this.factory = factory;
  }

  public static Provider<PaymentAccessoryHandlerFactory> createProvider(
      UpdateStatusWorkflowFactory factory) {
    // InstanceFactory hands back this same adapter on every get, so all users of the provider
    // share one wrapper.
    return InstanceFactory.create(new PaymentWorkflowFactoryImpl(factory));
  }

  @Override
  public UpdateStatusWorkflow create(PaymentAccessory accessory) {
    return factory.newWorkflow(accessory);
  }
}
