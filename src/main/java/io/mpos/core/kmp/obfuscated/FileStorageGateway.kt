/*
 * Carries out storage commands. Save writes the records as JSON to the file named for the codec's
 * merchant and provider mode. ClearRequest deletes the whole folder and then reports
 * StorageCleared.
 */
package io.mpos.core.kmp.obfuscated

import io.mpos.feature.BaseGateway
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class FileStorageGateway(
    private val storage: StorageRecordsCodec,
    scope: CoroutineScope,
) : BaseGateway<StorageCommand, FeatureToggleAction.StorageAction>(
    scope,
    "StorageGateway",
) {
    override suspend fun handleRequest(request: StorageCommand) {
        when (request) {
            is StorageCommand.Save -> {
                // No response is sent after a save, so the feature gets no action back for this
                // command.
                storage.storage.writeText(
                    storage.fileName(
                        storage.merchantId,
                        storage.providerMode
                    ), Json.encodeToString(request.records)
                )
            }

            StorageCommand.ClearRequest -> {
                storage.storage.deleteAll()
                sendResponse(FeatureToggleAction.StorageAction.StorageCleared)
            }
        }
    }
}
