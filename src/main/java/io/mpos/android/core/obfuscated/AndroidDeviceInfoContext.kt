package io.mpos.android.core.obfuscated

import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * Where Android keeps the facts about the device.
 */
class AndroidDeviceInfoContext(private val context: Context) {
    val androidId: String?
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    val osVersion: String
        get() = Build.VERSION.RELEASE
}
