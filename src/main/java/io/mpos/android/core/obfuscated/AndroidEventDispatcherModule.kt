/*
 * Builds the Android event dispatcher from the injected ExecutorService and a Handler bound to the
 * main looper. The Handler targets the main thread whichever thread calls this.
 */
package io.mpos.android.core.obfuscated

import android.os.Handler
import android.os.Looper
import io.mpos.platform.EventDispatcher
import io.mpos.shared.provider.di.module.EventDispatcherModule
import java.util.concurrent.ExecutorService

class AndroidEventDispatcherModule : EventDispatcherModule() {
	override fun provideEventDispatcher(executorService: ExecutorService): EventDispatcher {
		return AndroidEventDispatcher(Handler(Looper.getMainLooper()), executorService)
	}
}
