package io.mpos.shared.provider.configuration;

/** The configuration received from the backend while online. */
public class OnlineConfiguration extends AbstractConfiguration {
}
