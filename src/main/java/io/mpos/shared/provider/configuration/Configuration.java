package io.mpos.shared.provider.configuration;

import io.mpos.shared.provider.ProcessingOptionsContainer;

/** The merchant's configuration from the backend. */
public interface Configuration {
    ProcessingOptionsContainer getProcessingOptionsContainer();
}
