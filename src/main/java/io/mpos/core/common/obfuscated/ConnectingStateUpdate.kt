package io.mpos.core.common.obfuscated

import io.mpos.core.common.obfuscated.CardProcessingState.ConnectionState

/**
 * Sets the same command fields as ProviderModeUpdate, plus accessory id and CONNECTING; keep both
 * in step. The transaction starts from a fresh state: the previous one's workflow, ids and status go.
 */
internal class ConnectingStateUpdate(private val accessoryId: String,
                                    private val command: TransactionCommand.Start.StartTransaction) : (CardProcessingState) -> CardProcessingState {
    override fun invoke(it: CardProcessingState) = it.withConnectingState()

    private fun CardProcessingState.withConnectingState() =
        CardProcessingState(
            accessoryId = this@ConnectingStateUpdate.accessoryId,
            terminalConnectionState = ConnectionState.CONNECTING,
            transactionParameters = command.transactionParameters,
            providerMode = command.providerMode,
            merchantId = command.merchantId
        )
}
