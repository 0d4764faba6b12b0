/*
 * Declares one abstract method that builds the EventDispatcher from a given ExecutorService.
 */
package io.mpos.shared.provider.di.module

import io.mpos.platform.EventDispatcher
import java.util.concurrent.ExecutorService

abstract class EventDispatcherModule {
    abstract fun provideEventDispatcher(executorService: ExecutorService): EventDispatcher
}
