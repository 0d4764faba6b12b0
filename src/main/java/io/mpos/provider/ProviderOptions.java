package io.mpos.provider;

/** Who the provider works for and against which backend. */
public class ProviderOptions {
    private final ProviderMode providerMode;
    private final String merchantIdentifier;
    private final String merchantSecretKey;

    public ProviderOptions(ProviderMode providerMode, String merchantIdentifier, String merchantSecretKey) {
        this.providerMode = providerMode;
        this.merchantIdentifier = merchantIdentifier;
        this.merchantSecretKey = merchantSecretKey;
    }

    public ProviderMode getProviderMode() {
        return providerMode;
    }

    public String getMerchantIdentifier() {
        return merchantIdentifier;
    }

    public String getMerchantSecretKey() {
        return merchantSecretKey;
    }
}
