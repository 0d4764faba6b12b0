/*
 * Events the toggle sync feature handles: a refresh request, storage being cleared, and a server
 * sync that either fails or finishes with a toggle list.
 */
package io.mpos.core.kmp.obfuscated

sealed class FeatureToggleAction {

    object RefreshRequested: FeatureToggleAction()

    sealed class StorageAction: FeatureToggleAction() {
        object StorageCleared: StorageAction()
    }
    sealed class SyncAction: FeatureToggleAction() {
        object ServerSyncFailed: SyncAction()
        data class ServerSyncFinished(val featureToggles: List<String>): SyncAction()
    }

}
