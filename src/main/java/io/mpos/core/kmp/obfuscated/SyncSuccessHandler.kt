/*
 * Success callback given to the backend sync. It passes the toggle list from the response to the
 * gateway as ServerSyncFinished.
 */
package io.mpos.core.kmp.obfuscated

import io.mpos.backend.api.SdkStartupResponseWrapper

class SyncSuccessHandler(private val gateway: ServerGateway) :
    (SdkStartupResponseWrapper) -> Unit {

    override fun invoke(response: SdkStartupResponseWrapper) {
        gateway.sendResponse(
            FeatureToggleAction.SyncAction.ServerSyncFinished(
                response.data.featureToggles
            )
        )
    }
}
