/*
 * Builds the Android PlatformToolkit for the dependency graph. It hands the application Context
 * and the injected mock, delay, device information, dispatcher, profiler and build-type
 * dependencies to AndroidPlatformToolkit.
 */
package io.mpos.android.core.obfuscated

import android.content.Context
import io.mpos.android.shared.AndroidPlatformToolkit
import io.mpos.mock.MockConfiguration
import io.mpos.mock.MockDelay
import io.mpos.platform.AssetsLoader
import io.mpos.platform.DeviceInformation
import io.mpos.platform.EventDispatcher
import io.mpos.platform.PlatformToolkit
import io.mpos.shared.config.DelayConfig
import io.mpos.shared.helper.Profiler
import io.mpos.shared.helper.SdkBuildType
import io.mpos.shared.provider.di.module.PlatformToolkitModule

internal class AndroidPlatformToolkitModule(private val context: Context) : PlatformToolkitModule() {

	/**
	 * Each call constructs a new toolkit rather than reusing one. Arguments are positional, so
	 * their order here must track the AndroidPlatformToolkit constructor whenever either side
	 * changes.
	 */
	override fun platformToolkit(
		mockConfiguration: MockConfiguration,
		mockDelay: MockDelay,
		delayConfig: DelayConfig,
		deviceInformation: DeviceInformation,
		assetsLoader: AssetsLoader,
		eventDispatcher: EventDispatcher,
		profiler: Profiler,
		sdkBuildType: SdkBuildType
	): PlatformToolkit {
		return AndroidPlatformToolkit(
			context,
			mockConfiguration,
			mockDelay,
			delayConfig,
			deviceInformation,
			eventDispatcher,
			profiler,
			sdkBuildType
		)
	}
}
