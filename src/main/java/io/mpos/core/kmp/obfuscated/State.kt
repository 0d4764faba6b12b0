/*
 * Immutable snapshot of the toggle feature: enabled toggle names, storage and server progress,
 * last sync time, and whether loading from storage is off.
 */
package io.mpos.core.kmp.obfuscated

data class State(
    val featureToggles: List<String> = emptyList(),
    val storageState: StorageState = StorageState.IDLE,
    val serverState: ServerState = ServerState.READY_TO_SYNC,
    val lastSyncTimestamp: Long = 0,
    val storageLoadDisabled: Boolean = false,
) {
    enum class StorageState {
        IDLE,
        SAVING
    }

    enum class ServerState {
        READY_TO_SYNC,
        SYNCING,
        SYNC_FAILED
    }
}
