/*
 * Supplies the Android assets loader built from the Context. It also registers that same loader
 * with the static AssetsHandler on each call.
 */
package io.mpos.android.core.obfuscated

import android.content.Context
import io.mpos.android.shared.AndroidAssetsLoader
import io.mpos.platform.AssetsLoader
import io.mpos.shared.helper.AssetsHandler
import io.mpos.shared.provider.di.module.AssetsHandlerModule

class AndroidAssetsModule(val context: Context) : AssetsHandlerModule() {
	override fun assetsLoader(): AssetsLoader {
		val loader = AndroidAssetsLoader(context)
		AssetsHandler.init(loader)
		return loader
	}
}
