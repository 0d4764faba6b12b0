package io.mpos.shared.provider;

import io.mpos.core.common.obfuscated.AidConstraints;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.transactions.TransactionType;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The processing options the backend sent: behaviours and features for the accessory, the AID
 * preferences, and per card scheme and source the verification asked for and the transaction
 * types allowed. A scheme and source without options of its own takes every type and leaves the
 * verification to the card.
 */
public class ProcessingOptionsContainer {

    private static final ProcessingOptions DEFAULT_OPTIONS =
            new ProcessingOptions(ProcessingOptions.CVM.DEFAULT, EnumSet.allOf(TransactionType.class));

    private final EnumSet<ProcessingOptions.Behavior> accessoryBehaviors;
    private final EnumSet<ProcessingOptions.Feature> features;
    private final AidConstraints aidConstraints;
    private final Map<String, ProcessingOptions> options = new HashMap<>();

    public ProcessingOptionsContainer(EnumSet<ProcessingOptions.Behavior> accessoryBehaviors) {
        this(accessoryBehaviors, EnumSet.noneOf(ProcessingOptions.Feature.class), new AidConstraints());
    }

    public ProcessingOptionsContainer(EnumSet<ProcessingOptions.Behavior> accessoryBehaviors, EnumSet<ProcessingOptions.Feature> features) {
        this(accessoryBehaviors, features, new AidConstraints());
    }

    public ProcessingOptionsContainer(EnumSet<ProcessingOptions.Behavior> accessoryBehaviors, EnumSet<ProcessingOptions.Feature> features, AidConstraints aidConstraints) {
        this.accessoryBehaviors = accessoryBehaviors;
        this.features = features;
        this.aidConstraints = aidConstraints;
    }

    public void putProcessingOptions(PaymentDetailsScheme scheme, PaymentDetailsSource source, ProcessingOptions processingOptions) {
        options.put(scheme + "/" + source, processingOptions);
    }

    public ProcessingOptions getProcessingOptions(PaymentDetailsScheme scheme, PaymentDetailsSource source) {
        ProcessingOptions found = options.get(scheme + "/" + source);
        return found != null ? found : DEFAULT_OPTIONS;
    }

    public EnumSet<ProcessingOptions.Behavior> getAccessoryBehaviors() {
        return accessoryBehaviors;
    }

    public AidConstraints getAidConstraints() {
        return aidConstraints;
    }

    public EnumSet<ProcessingOptions.Feature> getFeatures() {
        return features;
    }

    public boolean isFeatureEnabled(ProcessingOptions.Feature feature) {
        return features.contains(feature);
    }

    /** The US magstripe workflow's own behaviour turns it on as well. */
    public boolean isUSMagstripeEnabled() {
        return features.contains(ProcessingOptions.Feature.US_MAGSTRIPE)
                || accessoryBehaviors.contains(ProcessingOptions.Behavior.US_MAGSTRIPE_REQUIRES_CREDIT_DEBIT_SELECTION_BY_MERCHANT);
    }

    public boolean isQuickChipRefundEnabled() {
        return features.contains(ProcessingOptions.Feature.QUICK_CHIP_REFUND);
    }

    public boolean isFullEmvRefundEnabled() {
        return features.contains(ProcessingOptions.Feature.FULL_EMV_REFUND);
    }

    public boolean isTransactionAllowed(PaymentDetailsScheme scheme, PaymentDetailsSource source, TransactionType type) {
        return getProcessingOptions(scheme, source).getAllowedTransactionTypes().contains(type);
    }

    /** Typed-in card data of this scheme may not be used for this transaction type. */
    public boolean isTransactionTypeBlockedForScheme(PaymentDetailsScheme scheme, TransactionType type) {
        return !isTransactionAllowed(scheme, PaymentDetailsSource.MANUAL, type);
    }

    /** A source is allowed unless options exist for it and none of them allows any type. */
    public boolean isSourceAllowed(PaymentDetailsSource source) {
        boolean hasOptions = false;
        for (Map.Entry<String, ProcessingOptions> entry : options.entrySet()) {
            if (entry.getKey().endsWith("/" + source)) {
                hasOptions = true;
                if (!entry.getValue().getAllowedTransactionTypes().isEmpty()) {
                    return true;
                }
            }
        }
        return !hasOptions;
    }

    /** A co-branded scheme is taken when the merchant may accept it for this source. */
    public boolean isCoBrandingSupported(PaymentDetailsScheme scheme, PaymentDetailsSource source) {
        return !getProcessingOptions(scheme, source).getAllowedTransactionTypes().isEmpty();
    }

    public boolean shouldUseDefaultCvm(PaymentDetailsScheme scheme, PaymentDetailsSource source) {
        return getProcessingOptions(scheme, source).getCvm() == ProcessingOptions.CVM.DEFAULT;
    }
}
