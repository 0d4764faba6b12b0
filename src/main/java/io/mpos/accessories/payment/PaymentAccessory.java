package io.mpos.accessories.payment;

import io.mpos.accessories.Accessory;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.AbstractInteractionModule;
import io.mpos.shared.accessories.modules.AbstractSystemModule;
import io.mpos.shared.accessories.modules.GenericNotificationDisplayModule;
import io.mpos.shared.workflows.WorkflowInteraction;

import io.mpos.shared.accessories.modules.DisplayHtmlData;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;

import java.util.List;
import java.util.Set;

/**
 * A card reader with a display.
 */
public interface PaymentAccessory extends Accessory {
    GenericNotificationDisplayModule getDisplayModule();

    AbstractCardProcessingModule getCardProcessingModule();

    AbstractInteractionModule getInteractionModule();

    AbstractSystemModule getSystemModule();

    /** The workflow running on this accessory, which takes the questions its modules raise. */
    WorkflowInteraction getWorkflowInteraction();

    Set<PaymentAccessoryFeatures> getPaymentAccessoryFeatures();

    /** Issuer response codes asking for strong customer authentication that the reader performs itself. */
    List<byte[]> nativelySupportedStrongCustomerAuthenticationARCs();

    /** Whether a card sits in the reader's chip slot. */
    boolean isCardPresent();

    /** Shows a screen on the reader's display. */
    void displayText(DisplayHtmlData htmlData, GenericOperationSuccessFailureListener<Accessory, String[]> listener);
}
