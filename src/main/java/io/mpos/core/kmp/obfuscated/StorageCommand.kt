/*
 * Commands the storage gateway accepts: save the given records, or clear everything stored.
 */
package io.mpos.core.kmp.obfuscated

import io.mpos.featuretoggles.internal.gateway.storage.StorageRecords

internal sealed class StorageCommand {
    data class Save(val records: StorageRecords) : StorageCommand()
    object ClearRequest : StorageCommand()
}
