/*
 * Adapts the creator to TransactionProcessorFactory, with each create call producing a new update
 * workflow. The static create wraps one adapter in a Dagger InstanceFactory, so the same adapter
 * instance is provided every time.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.InstanceFactory;

import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;

import javax.inject.Provider;

public final class UpdateWorkflowFactoryImpl implements TransactionProcessorFactory {

    private final UpdateWorkflowCreator creator;

    UpdateWorkflowFactoryImpl(UpdateWorkflowCreator creator) {

        this.creator = creator;
    }

    public static Provider<TransactionProcessorFactory> create(UpdateWorkflowCreator creator) {

        return InstanceFactory.create(new UpdateWorkflowFactoryImpl(creator));
    }

    @Override
    public AccessoryUpdateWorkflow create(AbstractAccessoryProvider updater, AbstractPaymentAccessory accessory, UpdateCheckWorkflow updateStarter) {

        return creator.createWorkflow(updater, accessory, updateStarter);
    }
}
