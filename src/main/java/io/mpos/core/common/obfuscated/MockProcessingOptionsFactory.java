package io.mpos.core.common.obfuscated;

import io.mpos.mock.MockConfiguration;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;

import java.util.EnumSet;

/** The processing options the mock backend sends with its whitelist: no optional feature. */
class MockProcessingOptionsFactory {
    ProcessingOptionsContainer createContainer(MockConfiguration mockConfiguration) {
        return new ProcessingOptionsContainer(EnumSet.noneOf(ProcessingOptions.Feature.class));
    }
}
