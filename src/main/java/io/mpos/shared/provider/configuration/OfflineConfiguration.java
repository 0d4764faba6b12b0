package io.mpos.shared.provider.configuration;

/**
 * The configuration offline transactions run with, downloaded ahead and kept in the offline store.
 */
public class OfflineConfiguration extends AbstractConfiguration {
}
