/*
 * Declares one abstract method that supplies the AssetsLoader.
 */
package io.mpos.shared.provider.di.module

import io.mpos.platform.AssetsLoader

abstract class AssetsHandlerModule {
    abstract fun assetsLoader(): AssetsLoader
}
