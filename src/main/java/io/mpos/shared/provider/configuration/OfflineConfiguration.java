package io.mpos.shared.provider.configuration;

/**
 * The configuration offline transactions run with, downloaded ahead and kept in the offline store:
 * the merchant's details, the accessories allowed and the processing options.
 */
public class OfflineConfiguration extends AbstractConfiguration {
    private MerchantDetails merchantDetails;

    public MerchantDetails getMerchantDetails() {
        return merchantDetails;
    }

    public void setMerchantDetails(MerchantDetails merchantDetails) {
        this.merchantDetails = merchantDetails;
    }

    /** Configured once the merchant's details and the processing options are there. */
    public boolean isConfigured() {
        return merchantDetails != null && getProcessingOptionsContainer() != null;
    }

    /** Takes over what the other configuration holds. */
    public void setWith(Configuration configuration) {
        if (configuration instanceof OfflineConfiguration) {
            setMerchantDetails(((OfflineConfiguration) configuration).getMerchantDetails());
        }
        if (configuration instanceof AbstractConfiguration) {
            setWhitelistAccessories(((AbstractConfiguration) configuration).getWhitelistAccessories());
        }
        setProcessingOptionsContainer(configuration.getProcessingOptionsContainer());
    }
}
