/*
 * Keeps the feature toggle list in sync with the server and saves each fresh result to file
 * storage. handleAction dispatches every action to a state update. A refresh asks the server
 * gateway for a sync only when no sync is running and the last one either failed or is at least
 * SYNC_INTERVAL old. A finished sync is accepted only while the state is SYNCING; the toggles are
 * then stored and the timestamp is updated.
 */
package io.mpos.core.kmp.obfuscated

import io.mpos.core.kmp.obfuscated.FeatureToggleAction.StorageAction
import io.mpos.core.kmp.obfuscated.FeatureToggleAction.SyncAction
import io.mpos.feature.BaseFeature
import io.mpos.feature.Gateway
import io.mpos.featuretoggles.internal.gateway.storage.StorageRecords
import io.mpos.utils.exhaustive
import kotlinx.coroutines.CoroutineScope

internal class FeatureToggleSyncFeature(
    initialState: State,
    private val storageGateway: Gateway<StorageCommand, FeatureToggleAction.StorageAction>,
    private val serverGateway: Gateway<StorageRequest, FeatureToggleAction.SyncAction>,
    private val currentTimestamp: () -> Long,
    scope: CoroutineScope
): BaseFeature<State, FeatureToggleAction>(initialState, scope, "FeatureToggle") {

    companion object {
        /**
         * With the millisecond clock that DefaultCoreComponent passes in, this is 3,600,000 ms, or
         * one hour.
         */
        private const val SYNC_INTERVAL = 1000*3600
    }

    init { start(listOf(storageGateway, serverGateway)) }

    override suspend fun handleAction(action: FeatureToggleAction) {
        when(action) {
            is StorageAction.StorageCleared -> resetState()
            is SyncAction.ServerSyncFailed -> markSyncFailed()
            is SyncAction.ServerSyncFinished -> storeServerFeatureToggles(action)
            is FeatureToggleAction.RefreshRequested -> refreshFeatureToggles()
        }.exhaustive
    }

    private suspend fun resetState() {
        updateState { it.copy(storageState = State.StorageState.IDLE) }
    }

    private suspend fun markSyncFailed() {
        updateState { it.copy(serverState = State.ServerState.SYNC_FAILED) }
    }

    private suspend fun refreshFeatureToggles() {
        val before = getState()
        if(before.serverState == State.ServerState.SYNCING) {
            // a sync is already running
            tag
            return
        }
        val now = currentTimestamp()
        // Example: with lastSyncTimestamp 1,000,000 and now 4,600,000, the check is 4,600,000 <=
        // 4,600,000, so a sync starts. A failed last sync skips the age check.
        if(before.serverState == State.ServerState.SYNC_FAILED || before.lastSyncTimestamp + SYNC_INTERVAL <= now) {
            updateState {
                it.copy(serverState = State.ServerState.SYNCING)
            }
            serverGateway.sendRequest(StorageRequest.Sync)
            return
        }
        // the last sync is still recent enough
        tag
    }

    private suspend fun storeServerFeatureToggles(action: SyncAction.ServerSyncFinished) {
        val state = getState()
        // Results that arrive while no sync is marked as running, such as a late finish after
        // markSyncFailed, are dropped without touching the state or storage.
        if(state.serverState != State.ServerState.SYNCING) return

        updateState {
            it.copy(
                featureToggles = action.featureToggles,
                storageLoadDisabled = true,
                serverState = State.ServerState.READY_TO_SYNC,
                lastSyncTimestamp = currentTimestamp()
            )
        }
        storageGateway.sendRequest(
            StorageCommand.Save(
                StorageRecords(action.featureToggles)
            )
        )
    }

}
