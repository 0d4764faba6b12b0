package io.mpos.shared.accessories.payment;

import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.AccessoryDetails;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.shared.accessories.PaymentAccessoryRequirement;
import io.mpos.accessories.components.AccessoryComponent;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.accessories.payment.PaymentAccessoryFeatures;
import io.mpos.shared.accessories.DefaultAccessoryUpdateRequirement;
import io.mpos.shared.accessories.EncryptionDetails;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.AbstractInteractionModule;
import io.mpos.shared.accessories.modules.AbstractLogModule;
import io.mpos.shared.accessories.modules.AbstractSecurityModule;
import io.mpos.shared.accessories.modules.AbstractStatusModule;
import io.mpos.shared.accessories.modules.AbstractSystemModule;
import io.mpos.shared.accessories.modules.GenericNotificationDisplayModule;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.workflows.WorkflowInteraction;
import io.mpos.shared.workflows.accessory.ConfigurationItem;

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
    private EncryptionDetails encryptionDetails;
    private AccessoryState accessoryState = AccessoryState.IDLE;
    private DefaultAccessoryUpdateRequirement updateRequirement;
    private WhitelistAccessory whitelistAccessory;
    private Set<ConfigurationItem> currentConfiguration;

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

    public EncryptionDetails getEncryptionDetails() {
        return encryptionDetails;
    }

    public void setEncryptionDetails(EncryptionDetails encryptionDetails) {
        this.encryptionDetails = encryptionDetails;
    }

    /** How this reader gets its keys; a reader that takes keys overrides this. */
    public EncryptionKeyInjectionStrategy getEncryptionKeyInjectionStrategy() {
        return EncryptionKeyInjectionStrategy.NOT_SUPPORTED;
    }

    /** What the reader is busy with (an update, an authentication), as its workflows say. */
    public AccessoryState getAccessoryState() {
        return accessoryState;
    }

    public void propagateAccessoryState(AccessoryState accessoryState) {
        this.accessoryState = accessoryState;
    }

    /** The outcome of the last update check; null before the first. */
    public DefaultAccessoryUpdateRequirement getUpdateRequirement() {
        return updateRequirement;
    }

    public void setUpdateRequirement(DefaultAccessoryUpdateRequirement updateRequirement) {
        this.updateRequirement = updateRequirement;
    }

    /** The whitelist entry the last update check matched; null before the first. */
    public WhitelistAccessory getWhitelistAccessory() {
        return whitelistAccessory;
    }

    public void setWhitelistAccessory(WhitelistAccessory whitelistAccessory) {
        this.whitelistAccessory = whitelistAccessory;
    }

    /** The configuration items the reader last reported. */
    public void setCurrentConfiguration(Set<ConfigurationItem> currentConfiguration) {
        this.currentConfiguration = currentConfiguration;
    }

    /** The reader runs other firmware (its OS version) than the whitelist names. */
    public boolean firmwareUpdateRequired(WhitelistAccessory whitelistAccessory) {
        return differs(whitelistAccessory.getFirmwareVersion(), getAccessoryDetails().getOsVersion());
    }

    public boolean softwareUpdateRequired(WhitelistAccessory whitelistAccessory) {
        return differs(whitelistAccessory.getSoftwareVersion(), getAccessoryDetails().getSoftwareVersion());
    }

    /** None of the reader's configuration items has the whitelist's configuration version. */
    public boolean configurationUpdateRequired(WhitelistAccessory whitelistAccessory) {
        String version = whitelistAccessory.getConfigurationVersion();
        if (version == null || currentConfiguration == null) {
            return false;
        }
        for (ConfigurationItem item : currentConfiguration) {
            if (version.equals(item.getVersion())) {
                return false;
            }
        }
        return true;
    }

    private static boolean differs(String required, String current) {
        return required != null && !required.equals(current);
    }

    /** The parts the reader itself reports as out of date; a reader that knows overrides this. */
    public Iterable<AccessoryUpdateRequirementComponent> getComponentsToUpdate() {
        return EnumSet.noneOf(AccessoryUpdateRequirementComponent.class);
    }

    /** How keys reach the reader: from the backend, generated on the reader, or not at all. */
    public enum EncryptionKeyInjectionStrategy {
        KEY_LOADING,
        KEY_GENERATION,
        NOT_SUPPORTED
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

    @Override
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

    /** The reader family the accessory was connected as. */
    public AccessoryFamily getFamily() {
        return accessoryParameters.getAccessoryFamily();
    }

    /** Keypad behaviours the payment workflows adapt to; a reader with any overrides this. */
    public EnumSet<PaymentAccessoryRequirement> getPaymentAccessoryRequirements() {
        return EnumSet.noneOf(PaymentAccessoryRequirement.class);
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
