package io.mpos.shared.accessories.payment;

import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.AccessoryDetails;
import io.mpos.accessories.components.AccessoryComponent;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.accessories.payment.PaymentAccessoryFeatures;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.AbstractInteractionModule;
import io.mpos.shared.accessories.modules.AbstractLogModule;
import io.mpos.shared.accessories.modules.AbstractSecurityModule;
import io.mpos.shared.accessories.modules.AbstractStatusModule;
import io.mpos.shared.accessories.modules.AbstractSystemModule;
import io.mpos.shared.accessories.modules.GenericNotificationDisplayModule;
import io.mpos.shared.workflows.WorkflowInteraction;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A payment accessory made of modules (display, card processing, interaction, security, system,
 * status, log) and components (tipping, printer, ...); a concrete reader sets them when it is built.
 */
public abstract class AbstractPaymentAccessory implements PaymentAccessory {
    private final Locale locale;
    private AccessoryParameters accessoryParameters;
    private AccessoryDetails accessoryDetails;
    private AccessoryConnectionState connectionState = AccessoryConnectionState.DISCONNECTED;
    private final Set<PaymentAccessoryFeatures> paymentAccessoryFeatures = EnumSet.noneOf(PaymentAccessoryFeatures.class);
    private final Map<AccessoryComponentType, AccessoryComponent> components = new EnumMap<>(AccessoryComponentType.class);
    private WorkflowInteraction workflowInteraction;
    private Object encryptionDetails;

    protected GenericNotificationDisplayModule displayModule;
    protected AbstractCardProcessingModule cardProcessingModule;
    protected AbstractInteractionModule interactionModule;
    protected AbstractSecurityModule securityModule;
    protected AbstractSystemModule systemModule;
    protected AbstractStatusModule statusModule;
    protected AbstractLogModule logModule;

    protected AbstractPaymentAccessory(Locale locale) {
        this.locale = locale;
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    @Override
    public AccessoryConnectionState getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(AccessoryConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    @Override
    public AccessoryParameters getAccessoryParameters() {
        return accessoryParameters;
    }

    public void setAccessoryParameters(AccessoryParameters accessoryParameters) {
        this.accessoryParameters = accessoryParameters;
    }

    @Override
    public AccessoryDetails getAccessoryDetails() {
        return accessoryDetails;
    }

    public void setAccessoryDetails(AccessoryDetails accessoryDetails) {
        this.accessoryDetails = accessoryDetails;
    }

    @Override
    public AccessoryComponent getAccessoryComponent(AccessoryComponentType type) {
        return components.get(type);
    }

    protected void addAccessoryComponent(AccessoryComponent component) {
        components.put(component.getType(), component);
    }

    @Override
    public Set<PaymentAccessoryFeatures> getPaymentAccessoryFeatures() {
        return paymentAccessoryFeatures;
    }

    @Override
    public WorkflowInteraction getWorkflowInteraction() {
        return workflowInteraction;
    }

    /** The workflow now running on this accessory; the interaction module hands it its questions. */
    public void setWorkflowInteraction(WorkflowInteraction workflowInteraction) {
        this.workflowInteraction = workflowInteraction;
    }

    public Object getEncryptionDetails() {
        return encryptionDetails;
    }

    @Override
    public GenericNotificationDisplayModule getDisplayModule() {
        return displayModule;
    }

    @Override
    public AbstractCardProcessingModule getCardProcessingModule() {
        return cardProcessingModule;
    }

    @Override
    public AbstractInteractionModule getInteractionModule() {
        return interactionModule;
    }

    public AbstractSecurityModule getSecurityModule() {
        return securityModule;
    }

    public AbstractSystemModule getSystemModule() {
        return systemModule;
    }

    public AbstractStatusModule getStatusModule() {
        return statusModule;
    }

    public AbstractLogModule getLogModule() {
        return logModule;
    }
}
