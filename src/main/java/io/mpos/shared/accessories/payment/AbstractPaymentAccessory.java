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

import io.mpos.accessories.AccessoryType;

import io.mpos.accessories.Accessory;
import io.mpos.shared.accessories.modules.DisplayHtmlData;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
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

    // used by the payment workflows
    private boolean cardPresent;
    private boolean idleScreenAfterCardRemoval;

    public AccessoryType getType() {
        return accessoryDetails != null ? accessoryDetails.getAccessoryType() : AccessoryType.UNKNOWN;
    }

    /** Whether a card sits in the reader's chip slot; the card processing module keeps it current. */
    public boolean isCardPresent() {
        return cardPresent;
    }

    /** A removed card brings the idle screen back when the workflow asked for it. */
    public void setCardPresent(boolean cardPresent) {
        this.cardPresent = cardPresent;
        if (!cardPresent && idleScreenAfterCardRemoval) {
            idleScreenAfterCardRemoval = false;
            displayModule.displayIdleScreenAfterTimeout();
        }
    }

    /** With {@code true} the idle screen waits until the card is taken out. */
    public void showIdleScreenTimerAfterCardRemoval(boolean afterCardRemoval) {
        this.idleScreenAfterCardRemoval = afterCardRemoval;
    }

    /** A text display shows the screen's lines, the footer under them. */
    @Override
    public void displayText(DisplayHtmlData htmlData, GenericOperationSuccessFailureListener<Accessory, String[]> listener) {
        displayModule.displayText(htmlData.getTextLines(), listener);
    }

    /** Ends a transaction on the reader's side: nothing waits for the card any more. */
    public void resetModules() {
        idleScreenAfterCardRemoval = false;
    }

    /** Readers switch their own prompts to English only, unless a subclass says otherwise. */
    public boolean isLanguageSwitchSupported(Locale locale) {
        return Locale.ENGLISH.getLanguage().equals(locale.getLanguage());
    }

    /** Whether the shopper confirms the amount on the reader, so prompts need not repeat it. */
    public boolean amountConfirmationRequired() {
        return false;
    }

    /**
     * Issuer response codes (tag 8A) that ask for strong customer authentication which this
     * reader performs itself; none unless a subclass lists them.
     */
    public List<byte[]> nativelySupportedStrongCustomerAuthenticationARCs() {
        return Collections.emptyList();
    }
}
