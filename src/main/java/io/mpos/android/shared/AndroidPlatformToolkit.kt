/*
 * Bundles the Android context, mock and delay settings, profiler and build type for the SDK. Only
 * the event dispatcher and device information are reached through PlatformToolkit; the other
 * values are read as public properties.
 */
package io.mpos.android.shared

import android.content.Context
import io.mpos.mock.MockConfiguration
import io.mpos.mock.MockDelay
import io.mpos.platform.DeviceInformation
import io.mpos.platform.EventDispatcher
import io.mpos.platform.PlatformToolkit
import io.mpos.shared.config.DelayConfig
import io.mpos.shared.helper.Profiler
import io.mpos.shared.helper.SdkBuildType

/**
 * The Android platform services, handed to the SDK as one object.
 */
class AndroidPlatformToolkit(
    val context: Context,
    val mockConfiguration: MockConfiguration,
    val mockDelay: MockDelay,
    val delayConfig: DelayConfig,
    private val deviceInformation: DeviceInformation,
    private val eventDispatcher: EventDispatcher,
    val profiler: Profiler,
    val sdkBuildType: SdkBuildType,
) : PlatformToolkit {
    override fun getEventDispatcher(): EventDispatcher = eventDispatcher

    override fun getDeviceInformation(): DeviceInformation = deviceInformation
}
