package io.mpos.core.common.obfuscated;

import io.mpos.mock.MockConfiguration;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;

import java.util.EnumSet;

/** The processing options the mock backend sends with its whitelist: the mock's workflow behaviours, no optional feature. */
class MockProcessingOptionsFactory {
    ProcessingOptionsContainer createContainer(MockConfiguration mockConfiguration) {
        return new ProcessingOptionsContainer(mockConfiguration.getProcessingWorkflowBehaviors(), EnumSet.noneOf(ProcessingOptions.Feature.class));
    }
}
