package io.mpos.core.common.obfuscated;

import io.mpos.mock.MockConfiguration;
import io.mpos.shared.provider.ProcessingOptionsContainer;

/** The processing options the mock backend sends with its whitelist: the mock's workflow behaviours and features. */
class MockProcessingOptionsFactory {
    ProcessingOptionsContainer createContainer(MockConfiguration mockConfiguration) {
        return new ProcessingOptionsContainer(mockConfiguration.getProcessingWorkflowBehaviors(), mockConfiguration.getProcessingWorkflowFeatures());
    }
}
