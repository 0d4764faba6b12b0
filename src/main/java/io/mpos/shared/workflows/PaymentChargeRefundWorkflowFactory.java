package io.mpos.shared.workflows;

import io.mpos.core.common.obfuscated.ActionExecutor;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.ActiveInterface;

import java.util.EnumSet;

/** Builds the workflow of a refund that reads the card again on the given interfaces, as a charge does. */
public interface PaymentChargeRefundWorkflowFactory {
    ActionExecutor create(EnumSet<ActiveInterface> activeInterfaces, boolean quickChipRefundEnabled);
}
