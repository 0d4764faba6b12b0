/*
 * Provides Android device information built from the Context and an AndroidDeviceInfoContext
 * wrapping the same Context. A new instance is created per call.
 */
package io.mpos.android.core.obfuscated

import android.content.Context
import io.mpos.android.shared.AndroidDeviceInformation
import io.mpos.platform.DeviceInformation
import io.mpos.shared.provider.di.module.DeviceInformationModule

class AndroidDeviceInformationModule(val context: Context) : DeviceInformationModule() {
	override fun deviceInformation(): DeviceInformation {
		return AndroidDeviceInformation(context, AndroidDeviceInfoContext(context))
	}
}
