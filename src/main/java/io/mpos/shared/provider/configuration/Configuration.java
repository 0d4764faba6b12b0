package io.mpos.shared.provider.configuration;

/**
 * What the SDK is configured with for a merchant.
 */
public interface Configuration {
}
