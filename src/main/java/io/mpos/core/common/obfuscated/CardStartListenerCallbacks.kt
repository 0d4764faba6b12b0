package io.mpos.core.common.obfuscated

import io.mpos.errors.MposError
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener

/**
 * Extends [CardProcessingStartTransactionListener] with callbacks that each receive a
 * continuation lambda [done]. The default implementations invoke [done] immediately.
 */
interface CardStartListenerCallbacks : CardProcessingStartTransactionListener {

    /**
     * Each default only calls done, so an implementation that overrides nothing continues
     * immediately.
     */
    fun onStarted(done: () -> Unit) {
        done()
    }

    /**
     * @param error The error that caused the failure.
     */
    fun onFailed(
        error: MposError,
        done: () -> Unit,
    ) {
        // The default ignores error and continues.
        done()
    }

    fun onCompleted(done: () -> Unit) {
        done()
    }
}
