/*
 * Copies the start command's transaction parameters, provider mode and merchant id into the
 * current state. Unlike ConnectingStateUpdate, it keeps the accessory, workflow and status fields.
 */
package io.mpos.core.common.obfuscated

internal class ProviderModeUpdate(private val command: TransactionCommand.Start.StartTransaction) : (CardProcessingState) -> CardProcessingState {
    override fun invoke(it: CardProcessingState) = it.withProviderMode()

    private fun CardProcessingState.withProviderMode() =
        copy(
            transactionParameters = command.transactionParameters,
            providerMode = command.providerMode,
            merchantId = command.merchantId
        )
}
