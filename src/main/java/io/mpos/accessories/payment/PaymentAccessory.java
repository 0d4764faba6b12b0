package io.mpos.accessories.payment;

import io.mpos.accessories.Accessory;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.AbstractInteractionModule;
import io.mpos.shared.accessories.modules.GenericNotificationDisplayModule;
import io.mpos.shared.workflows.WorkflowInteraction;

import java.util.Set;

/**
 * A card reader with a display.
 */
public interface PaymentAccessory extends Accessory {
    GenericNotificationDisplayModule getDisplayModule();

    AbstractCardProcessingModule getCardProcessingModule();

    AbstractInteractionModule getInteractionModule();

    /** The workflow running on this accessory, which takes the questions its modules raise. */
    WorkflowInteraction getWorkflowInteraction();

    Set<PaymentAccessoryFeatures> getPaymentAccessoryFeatures();
}
