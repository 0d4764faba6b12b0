/*
 * Declares one abstract factory method for the PlatformToolkit. An implementation receives
 * everything the toolkit is built from as arguments: the mock configuration and delay, the delay
 * config, device information, assets loader, event dispatcher, profiler and build type.
 */
package io.mpos.shared.provider.di.module

import io.mpos.mock.MockConfiguration
import io.mpos.mock.MockDelay
import io.mpos.platform.AssetsLoader
import io.mpos.platform.DeviceInformation
import io.mpos.platform.EventDispatcher
import io.mpos.platform.PlatformToolkit
import io.mpos.shared.config.DelayConfig
import io.mpos.shared.helper.Profiler
import io.mpos.shared.helper.SdkBuildType

abstract class PlatformToolkitModule {
    abstract fun platformToolkit(
        mockConfiguration: MockConfiguration,
        mockDelay: MockDelay,
        delayConfig: DelayConfig,
        deviceInformation: DeviceInformation,
        assetsLoader: AssetsLoader,
        eventDispatcher: EventDispatcher,
        profiler: Profiler,
        sdkBuildType: SdkBuildType
    ): PlatformToolkit
}
