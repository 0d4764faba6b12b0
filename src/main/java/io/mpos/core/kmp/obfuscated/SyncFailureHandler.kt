/*
 * Failure callback given to the backend sync, which reports ServerSyncFailed through the gateway.
 */
package io.mpos.core.kmp.obfuscated

class SyncFailureHandler(private val gateway: ServerGateway) : () -> Unit {

    override fun invoke() {
        gateway.sendResponse(
            FeatureToggleAction.SyncAction.ServerSyncFailed
        )
    }
}
