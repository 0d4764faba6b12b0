/*
 * Coroutine exception handler that logs each uncaught exception with the PaymentFeature tag and
 * swallows it rather than rethrowing. The caller chooses the context key it is registered under.
 */
package io.mpos.core.common.obfuscated

import io.mpos.logger.logError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoggingExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        logError("Error happened", "PaymentFeature", exception)
    }
}
