/*
 * Holds the whitelist and processing options from the backend, can take both from another
 * configuration at once, and finds the whitelist entries that match a reader's model. The
 * whitelist starts empty and the options start null, so the object counts as unconfigured until
 * the options are set. A lookup against an empty whitelist gives ACCESSORY_NOT_WHITELISTED.
 */
package io.mpos.shared.provider.configuration;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.util.Pair;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** A configuration the backend's answers update: the accessories it allows and the processing options. */
public abstract class AbstractConfiguration implements Configuration {
    /**
     * Starts as an immutable empty set, so a lookup before the whitelist arrives finds no entries
     * instead of failing on null.
     */
    private Set<WhitelistAccessory> whitelistAccessories = Collections.emptySet();
    private ProcessingOptionsContainer processingOptionsContainer;

    public Set<WhitelistAccessory> getWhitelistAccessories() {
        return whitelistAccessories;
    }

    public void setWhitelistAccessories(Set<WhitelistAccessory> whitelistAccessories) {
        this.whitelistAccessories = whitelistAccessories;
    }

    @Override
    public ProcessingOptionsContainer getProcessingOptionsContainer() {
        return processingOptionsContainer;
    }

    public void setProcessingOptionsContainer(ProcessingOptionsContainer processingOptionsContainer) {
        this.processingOptionsContainer = processingOptionsContainer;
    }

    /** The backend's processing options have been received (with its whitelist). */
    public boolean isConfigured() {
        return processingOptionsContainer != null;
    }

    public void setWith(Configuration configuration) {
        // Throws ClassCastException if the argument is not an AbstractConfiguration. Both fields
        // then share the other object's references and are not copied.
        AbstractConfiguration other = (AbstractConfiguration) configuration;
        this.whitelistAccessories = other.whitelistAccessories;
        this.processingOptionsContainer = other.processingOptionsContainer;
    }

    /**
     * The whitelist entries for the reader's model, or ACCESSORY_NOT_WHITELISTED when the whitelist
     * has none.
     */
    public Pair<Set<WhitelistAccessory>, MposError> getWhitelistAccessoryForAccessory(AbstractPaymentAccessory accessory) {
        // A LinkedHashSet keeps the whitelist's order. Each entry whose model equals the reader's
        // type is kept, so two entries for one model both come back.
        Set<WhitelistAccessory> entries = new LinkedHashSet<>();
        for (WhitelistAccessory whitelistAccessory : whitelistAccessories) {
            if (whitelistAccessory.getModel().equals(accessory.getAccessoryDetails().getType())) {
                entries.add(whitelistAccessory);
            }
        }
        if (entries.isEmpty()) {
            return new Pair<>(null, new DefaultMposError(ErrorType.ACCESSORY_NOT_WHITELISTED, "accessory model " + accessory.getAccessoryDetails().getType() + " is not whitelisted"));
        }
        return new Pair<>(entries, null);
    }
}
