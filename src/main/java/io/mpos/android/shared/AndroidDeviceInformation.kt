package io.mpos.android.shared

import android.content.Context
import io.mpos.android.core.obfuscated.AndroidDeviceInfoContext
import io.mpos.platform.DeviceInformation
import io.mpos.platform.SdkInformation

/**
 * The device is identified by its Android id, or by the app's package name where it has none.
 */
class AndroidDeviceInformation(private val context: Context, private val infoContext: AndroidDeviceInfoContext) : DeviceInformation {
    override fun getDeviceIdentifier(): String = infoContext.androidId ?: context.packageName

    override fun getOperatingSystem(): String = "Android"

    override fun getVersion(): String = infoContext.osVersion

    override fun getSdkInformation(): SdkInformation = SdkInformation.CURRENT
}
