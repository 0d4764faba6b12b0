package io.mpos.shared.provider.configuration;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.util.Pair;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The backend's whitelist of readers and its processing options, as last received (online) or as
 * downloaded for offline use.
 */
public abstract class AbstractConfiguration implements Configuration {
    private Set<WhitelistAccessory> whitelistAccessories;
    private ProcessingOptionsContainer processingOptionsContainer;

    public void setWhitelistAccessories(Set<WhitelistAccessory> whitelistAccessories) {
        this.whitelistAccessories = whitelistAccessories;
    }

    public ProcessingOptionsContainer getProcessingOptionsContainer() {
        return processingOptionsContainer;
    }

    public void setProcessingOptionsContainer(ProcessingOptionsContainer processingOptionsContainer) {
        this.processingOptionsContainer = processingOptionsContainer;
    }

    /** Both the whitelist and the processing options have been received. */
    public boolean isConfigured() {
        return whitelistAccessories != null && processingOptionsContainer != null;
    }

    public void setWith(Configuration configuration) {
        AbstractConfiguration other = (AbstractConfiguration) configuration;
        this.whitelistAccessories = other.whitelistAccessories;
        this.processingOptionsContainer = other.processingOptionsContainer;
    }

    /**
     * The whitelist entries for the reader's serial number, or ACCESSORY_NOT_WHITELISTED when the
     * whitelist has none.
     */
    public Pair<Set<WhitelistAccessory>, MposError> getWhitelistAccessoryForAccessory(AbstractPaymentAccessory accessory) {
        Set<WhitelistAccessory> entries = new LinkedHashSet<>();
        if (whitelistAccessories != null) {
            for (WhitelistAccessory whitelistAccessory : whitelistAccessories) {
                if (whitelistAccessory.getIdentifier().equals(accessory.getAccessoryDetails().getSerialNumber())) {
                    entries.add(whitelistAccessory);
                }
            }
        }
        if (entries.isEmpty()) {
            return new Pair<>(null, new DefaultMposError(ErrorType.ACCESSORY_NOT_WHITELISTED, "accessory " + accessory.getAccessoryDetails().getSerialNumber() + " is not whitelisted"));
        }
        return new Pair<>(entries, null);
    }
}
