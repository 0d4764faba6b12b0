package io.mpos.android.shared

import android.content.Context
import io.mpos.platform.AssetsLoader
import java.io.InputStream

/**
 * Reads the SDK's files from the app's assets.
 */
class AndroidAssetsLoader(private val context: Context) : AssetsLoader {
    override fun resolveAsset(path: String): InputStream = context.assets.open(path)
}
